/*
 * Configures the panel for state 3. The period and end-date rows are shown, the due-date row is
 * hidden, and the last-period row is visible only while recording is disabled. When a refresh is
 * requested, it posts CompleteInfoDelayRunnable after 300 ms, which starts the chained pickers:
 * last period, then cycle, then birth date. Row clicks open the matching pickers.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.UserStatePanel;
import com.vanchu.libs.common.util.Logger;

/**
 * 显示经期、周期和宝宝出生日的状态
 */
public class CompleteInfoSettingState extends SettingState {

    public CompleteInfoSettingState(Activity activity, UserStatePanel host) {
        super(activity, host);
    }

	@Override
	public void initState(boolean isNeedRefresh) {
		Logger.log("AbsSettingState", "initState");
		int lastPeriodVisibility = PeriodManager.getInstance().isRecordingEnabled() ? View.GONE : View.VISIBLE;
		host.getLastPeriodRow().setVisibility(lastPeriodVisibility);
		host.getPeriodRow().setVisibility(View.VISIBLE);
		host.getCycleStartRow().setVisibility(View.GONE);
		host.getEndDateRow().setVisibility(View.VISIBLE);
		host.getTitleText().setText("完善信息可以更准确地预测经期哦~");
		// Current and original state are both set to 3, so leaving this state does not meet the
		// original-state-2 check that triggers the due-date delete prompt in the record and
		// history states.
		host.getState().setState(3);
		host.getState().setOriginalState(3);

		if (isNeedRefresh) {
			scheduleRefresh();
		}
	}

	@Override
	public void scheduleRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new CompleteInfoDelayRunnable(this), 300L);
	}

    @Override
    public void onLastPeriodClick() {
        showLastPeriodRecordPicker();
    }

    @Override
    public void onCycleClick() {
        showCycleLengthPicker();
    }

    /**
     * The cycle-start row, which DueDateListener fills with the due date, is hidden in this state,
     * so the click does nothing.
     */
    @Override
    public void onDueDateClick() {
    }

    @Override
    public void onBirthDateClick() {
        showBirthDatePicker();
    }
}
