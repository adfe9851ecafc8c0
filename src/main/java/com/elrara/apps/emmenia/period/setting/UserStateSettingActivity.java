/*
 * Hosts the user state settings screen. Four type buttons switch the panel's handler, the panel
 * edits a UserStateInfo, and a status view restyled on each change acts as the save button. Saving
 * persists the state through a saver chosen by state number and records the previous state and the
 * pregnancy end in PeriodManager. It then opens the period index only if the manager reports the
 * state as enabled; otherwise it shows a toast and stays.
 */
package com.elrara.apps.emmenia.period.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrara.apps.emmenia.HandleJumpActivity;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.persist.PregnancyStateSaver;
import com.elrara.apps.emmenia.period.setting.persist.BabyStateSaver;
import com.elrara.apps.emmenia.period.setting.persist.PeriodStateSaver;
import com.elrara.dsp.dtdsp.DspIconDescView;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.Logger;

import java.util.Date;

public class UserStateSettingActivity extends HandleJumpActivity {
    
    private TypeClickListener clickListener = new TypeClickListener(this);
    /**
     * Set in initStatusView; StatusViewUpdater writes to it on every state change, including the
     * first one, fired while the panel is built.
     */
    TextView statusView;
    
    UserStatePanel panel;
    
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserStateSettingActivity.class);
        setInitLogic(intent, false);
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_state_setting_layout);
        
        initViews();
        
    }
    
    private void initViews() {
        initTitleBar();
        
        initTypeButtons();
        
        // Must come before initPanel, since building the panel triggers StatusViewUpdater, which
        // needs statusView already bound.
        initStatusView();
        
        initPanel();
        
        initAdView();
    }
    
    private void initAdView() {
        DspIconDescView iconDescView = (DspIconDescView) findViewById(R.id.umeng_icon_desc_view);
        iconDescView.render(10, new AdRenderCallback(this));
        
    }
    
    private void initStatusView() {
        statusView = (TextView) findViewById(R.id.status_text);
        statusView.setOnClickListener(new BackClickListener(this));
    }
    
    private void initTitleBar() {
        com.elrara.libs.common.title.HeadTitleBar titleBar = new com.elrara.libs.common.title.HeadTitleBar(getWindow().getDecorView());
        titleBar.getLeftText().setText("返回");
        // When the state is not enabled, the title bar's back text and button are hidden, though
        // the close listener is still attached below.
        if (!PeriodManager.getInstance().isStateEnabled()) {
            titleBar.getLeftText().setVisibility(View.GONE);
            titleBar.getLeftButton().setVisibility(View.GONE);
        }
        titleBar.setLeftClickListener(new CloseClickListener(this));
        titleBar.getTitleText().setText("设置");
    }
    
    private void initTypeButtons() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        
        findViewById(R.id.type_0).setOnClickListener(clickListener);
        findViewById(R.id.type_1).setOnClickListener(clickListener);
        findViewById(R.id.type_2).setOnClickListener(clickListener);
        findViewById(R.id.type_3).setOnClickListener(clickListener);
        
        // The stored state number is used as the child index, so the radio buttons must sit in the
        // group in order 0 to 3. The panel picks its handler from the same number.
        RadioButton currentButton = (RadioButton) radioGroup.getChildAt(PeriodManager.getInstance().getUserState());
        currentButton.setChecked(true);
    }
    
    private void initPanel() {
        panel = new UserStatePanel(this, findViewById(R.id.content_layout), new StatusViewUpdater(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the save flow; the method always returns false and never calls the
        // superclass handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
        }
        return false;
    }
    
    final void saveAndExit() {
        // Captured before saving because the saver may change the manager's user state.
        int lastState = PeriodManager.getInstance().getUserState();
        applyStateHandler();
        int newState = PeriodManager.getInstance().getUserState();
        if (lastState != newState) {
            PeriodManager.getInstance().setLastUserState(lastState);
        }
        // Leaving state 2 stores the current time in seconds as the pregnancy end; for example,
        // 1,700,000,000,000 ms becomes 1,700,000,000.
        if (lastState == 2 && newState != 2) {
            PeriodManager.getInstance().setPregnantEnd(new Date().getTime() / 1000);
        }
        
        Logger.log("UserStateSettingActivity", "lastUserState = " + PeriodManager.getInstance().getLastUserState() + " currentUserState = " + newState);
        // Saving has already happened even when the toast is shown; only leaving the screen
        // depends on isStateEnabled.
        if (!PeriodManager.getInstance().isStateEnabled()) {
            ToastUtil.show(this, "还没有填完当前页面信息哦");
        } else {
            PeriodIndexActivity.start(this);
            finish();
        }
    }
    
    private void applyStateHandler() {
        UserStateInfo stateInfo = panel.getState();
        // States 0 and 1 share PeriodStateSaver; any other number persists nothing.
        switch (stateInfo.getState()) {
        // 经期中
        case 0:
            new PeriodStateSaver().save(stateInfo);
            break;
        // 经期已过
        case 1:
            new PeriodStateSaver().save(stateInfo);
            break;
        // 怀孕中
        case 2:
            new PregnancyStateSaver().save(stateInfo);
            break;
        // 宝宝满月中
        case 3:
            new BabyStateSaver().save(stateInfo);
            break;
        default:
            break;
        }
    }
}
