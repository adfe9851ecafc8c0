/*
 * Loads the stored user state into a UserStateInfo, fills four setting rows from it, and owns one
 * setting handler per state type, one of which is current. Row clicks go through
 * PanelClickListener to the current handler. Every change to the state object travels through
 * UserStateForwarder to the SettingStateListener given by the caller. The constructor runs its
 * steps in a fixed order that later steps depend on.
 */
package com.elrara.apps.emmenia.period.setting;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.state.CompleteInfoSettingState;
import com.elrara.apps.emmenia.period.setting.state.HistorySettingState;
import com.elrara.apps.emmenia.period.setting.state.PregnancySettingState;
import com.elrara.apps.emmenia.period.setting.state.RecordPeriodSettingState;
import com.elrara.apps.emmenia.period.setting.state.SettingState;

import java.util.Date;

public class UserStatePanel {

    private UserStateInfo state;

    /**
     * Shared by all four rows; it dispatches by view id.
     */
    private View.OnClickListener rowClickListener = new PanelClickListener(this);

    private TextView titleText;
    private RelativeLayout lastPeriodRow;
    private TextView lastPeriodText;
    private RelativeLayout periodRow;
    private TextView periodText;
    private RelativeLayout cycleStartRow;
    private TextView cycleStartText;
    private RelativeLayout endDateRow;
    private TextView endDateText;

    // 月经 设置状态
    private RecordPeriodSettingState typeZeroHandler;
    // 经期已过 设置状态
    private HistorySettingState typeOneHandler;
    // 怀孕中 设置状态
    private PregnancySettingState typeTwoHandler;
    // 宝宝满月中 设置状态
    private CompleteInfoSettingState typeThreeHandler;

    /**
     * Package-visible so PanelClickListener can call into it on each click; null until
     * selectHandler runs at the end of the constructor.
     */
    SettingState currentHandler;

    /**
     * Read by UserStateForwarder on each change; a null value disables forwarding.
     */
    SettingStateListener listener;

    public UserStatePanel(Activity activity, View view, SettingStateListener listener) {
        super();
        // Assigned before createState because the UserStateInfo constructor notifies at once, and
        // that first notification must already reach this listener.
        this.listener = listener;

        createState();
        // Views are bound before showValues writes to them and before the handlers, which receive
        // this panel, are created.
        bindViews(view);
        showValues();
        createHandlers(activity);
        // Runs last because it needs the handlers created above.
        selectHandler();
    }

    public void activateHandler(SettingState handler) {
        currentHandler = handler;
        // The previously current handler gets no call when it is replaced.
        currentHandler.initState(true);
    }

    private void createState() {
        PeriodManager periodManager = PeriodManager.getInstance();
        int state = periodManager.getUserState();
        // Manager values are treated as seconds and multiplied by 1000L into long milliseconds,
        // the unit Date takes in showValues. For example, 1,500,000,000 becomes 1,500,000,000,000.
        // The L suffix keeps the product in long arithmetic.
        long lastPeriodTime = periodManager.getLastPeriodStart() * 1000L;
        int periodDays = periodManager.getDuration();
        int cycleDays = periodManager.getCycleLength();
        long dueDate = periodManager.getExpectedBirthday() * 1000L;
        long birthDate = periodManager.getBabyBirthday() * 1000l;

        // The forwarder fires during this constructor call, before this.state is assigned.
        // Listeners must therefore use the object passed to them rather than getState().
        this.state = new UserStateInfo(state, lastPeriodTime, periodDays, cycleDays, dueDate, birthDate, new UserStateForwarder(this));
    }

    private void bindViews(View view) {
        titleText = (TextView) view.findViewById(R.id.title_bar);
        
        lastPeriodRow = (RelativeLayout) view.findViewById(R.id.last_period_date);
        lastPeriodText = (TextView) view.findViewById(R.id.last_period_date_text);
        lastPeriodRow.setOnClickListener(rowClickListener);
        
        periodRow = (RelativeLayout) view.findViewById(R.id.period_length);
        periodText = (TextView) view.findViewById(R.id.period_length_text);
        periodRow.setOnClickListener(rowClickListener);
        
        cycleStartRow = (RelativeLayout) view.findViewById(R.id.cycle_date);
        cycleStartText = (TextView) view.findViewById(R.id.cycle_date_text);
        cycleStartRow.setOnClickListener(rowClickListener);
        
        endDateRow = (RelativeLayout) view.findViewById(R.id.end_date);
        endDateText = (TextView) view.findViewById(R.id.end_date_text);
        endDateRow.setOnClickListener(rowClickListener);
    }

    private void showValues() {
        // Each row keeps its layout text unless its value is positive. The period row needs both
        // counts: 5 and 28 produce one combined line, while 5 and 0 leave the row unchanged.
        if (state.getLastPeriodTime() > 0) {
            lastPeriodText.setText(PeriodDateUtil.formatDate(new Date(state.getLastPeriodTime())));
        }

        if (state.getPeriodDays() > 0 && state.getCycleDays() > 0) {
            periodText.setText("经期" + state.getPeriodDays() + "天、周期" + state.getCycleDays() + "天");
        }

        if (state.getDueDate() > 0) {
            cycleStartText.setText(PeriodDateUtil.formatDate(new Date(state.getDueDate())));
        }

        if (state.getBirthDate() > 0) {
            endDateText.setText(PeriodDateUtil.formatDate(new Date(state.getBirthDate())));
        }
    }

    private void createHandlers(Activity activity) {
        // 月经 设置状态
        typeZeroHandler = new RecordPeriodSettingState(activity, this);
        // 经期已过 设置状态
        typeOneHandler = new HistorySettingState(activity, this);
        // 怀孕中 设置状态
        typeTwoHandler = new PregnancySettingState(activity, this);
        // 宝宝满月中 设置状态
        typeThreeHandler = new CompleteInfoSettingState(activity, this);
    }

    private void selectHandler() {
        // Reads the manager's state again rather than this.state; createState read the state from
        // the same call.
        switch (PeriodManager.getInstance().getUserState()) {
        case 0:
            currentHandler = typeZeroHandler;
            break;
        case 1:
            currentHandler = typeOneHandler;
            break;
        case 2:
            currentHandler = typeTwoHandler;
            break;
        case 3:
            currentHandler = typeThreeHandler;
            break;
        // Any state outside 0 to 3 falls back to the type zero handler.
        default:
            currentHandler = typeZeroHandler;
            break;
        }
        // The startup selection initializes with false, while user switches through
        // activateHandler pass true.
        currentHandler.initState(false);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getPeriodText() {
        return periodText;
    }

    public TextView getLastPeriodText() {
        return lastPeriodText;
    }

    public TextView getCycleStartText() {
        return cycleStartText;
    }

    public TextView getEndDateText() {
        return endDateText;
    }

    public RelativeLayout getLastPeriodRow() {
        return lastPeriodRow;
    }

    public RelativeLayout getPeriodRow() {
        return periodRow;
    }

    public RelativeLayout getCycleStartRow() {
        return cycleStartRow;
    }

    public RelativeLayout getEndDateRow() {
        return endDateRow;
    }

    public RecordPeriodSettingState getTypeZeroHandler() {
        return typeZeroHandler;
    }

    public HistorySettingState getTypeOneHandler() {
        return typeOneHandler;
    }

    public PregnancySettingState getTypeTwoHandler() {
        return typeTwoHandler;
    }

    public CompleteInfoSettingState getTypeThreeHandler() {
        return typeThreeHandler;
    }

    public UserStateInfo getState() {
        return state;
    }

}
