/*
 * Screen for turning reminder switches on and off. On creation it reads the user state from
 * PeriodManager and shows only the rows that apply: period and contraception for states 0 and 3,
 * preparation for state 1. Each shown toggle is set from PeriodPushPrefs and wired to a shared
 * SwitchClickListener that saves changes. For other states the rows keep their layout visibility
 * and no toggle gets a listener.
 */
package com.elrara.apps.emmenia.period.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.libs.common.title.HeadTitleBar;

public class PeriodPushSettingsActivity extends AppBaseActivity {

	/**
	 * Read once in onCreate. The rows do not change if the state changes while the screen is open.
	 */
	private int userState;
	private View.OnClickListener clickListener = new SwitchClickListener(this);
	/**
	 * Package-visible so SwitchClickListener can read the checked state after a click.
	 */
	ToggleButton periodAlarmToggle;
	ToggleButton prepareAlarmToggle;
	ToggleButton avoidPregnancyToggle;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, PeriodPushSettingsActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.period_push_settings_act);
		// The state must be loaded before setupViews, which branches on it.
		loadUserState();
		setupViews();
	}
	
	private void loadUserState() {
		PeriodManager pm = PeriodManager.getInstance();
		pm.ensureReady();
		userState = pm.getUserState();
	}
	
	private void setupViews() {
		setupTitleBar();
		RelativeLayout periodRL = (RelativeLayout)findViewById(R.id.period_push_item_rl);
		RelativeLayout avoidPregnancyRL = (RelativeLayout)findViewById(R.id.period_contraception_push_item_rl);
		RelativeLayout prepareRL = (RelativeLayout)findViewById(R.id.period_prepare_push_item_rl);
		periodAlarmToggle = (ToggleButton)findViewById(R.id.period_push_alarm_settings);
		avoidPregnancyToggle = (ToggleButton) findViewById(R.id.period_contraception_push_alarm_settings);
		prepareAlarmToggle = (ToggleButton)findViewById(R.id.period_prepare_push_alarm_settings);
		if(userState == 0 || userState == 3){
			periodRL.setVisibility(View.VISIBLE);
			avoidPregnancyRL.setVisibility(View.VISIBLE);
			prepareRL.setVisibility(View.GONE);
			periodAlarmToggle.setOnClickListener(clickListener);
			periodAlarmToggle.setChecked(PeriodPushPrefs.isPeriodAlarmEnabled(this));
			avoidPregnancyToggle.setOnClickListener(clickListener);
			avoidPregnancyToggle.setChecked(PeriodPushPrefs.isAvoidPregnancyAlarmEnabled(this));
		}else if(userState == 1){
			periodRL.setVisibility(View.GONE);
			avoidPregnancyRL.setVisibility(View.GONE);
			prepareRL.setVisibility(View.VISIBLE);
			prepareAlarmToggle.setOnClickListener(clickListener);
			prepareAlarmToggle.setChecked(PeriodPushPrefs.isPrepareAlarmEnabled(this));
		}
	} 
	
	private void setupTitleBar() {
		HeadTitleBar helper = new HeadTitleBar(getWindow().getDecorView());
		helper.getLeftText().setText("返回");
		helper.setLeftClickListener(new BackClickListener(this));
		helper.getTitleText().setText("提醒管理");
	}

}
