/*
 * Sets the panel for state 0. The period row is shown, the due-date and end-date rows are hidden,
 * and the last-period row is visible only while recording is disabled. Coming from pregnancy with
 * a due date stored triggers the delete prompt before any picker. Otherwise a requested refresh
 * posts RecordPeriodDelayRunnable after 300 ms.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.UserStatePanel;
import com.vanchu.libs.common.util.Logger;

/**
 * 记录经期状态
 */
public class RecordPeriodSettingState extends SettingState {

    public RecordPeriodSettingState (Activity activity, UserStatePanel host) {
        super(activity, host);
    }

	@Override
	public void initState(boolean isNeedRefresh) {
		Logger.log("AbsSettingState", "initState");
		int lastPeriodVisibility = PeriodManager.getInstance().isRecordingEnabled() ? View.GONE : View.VISIBLE;
		host.getLastPeriodRow().setVisibility(lastPeriodVisibility);
		host.getPeriodRow().setVisibility(View.VISIBLE);
		host.getCycleStartRow().setVisibility(View.GONE);
		host.getEndDateRow().setVisibility(View.GONE);
		host.getTitleText().setText("完善信息可以更准确地预测经期哦~");
		host.getState().setState(0);

		// The original state is reset to 0 before prompting so the check fires once. Passing 0
		// selects the record-period wording in showDeleteConfirm.
		if (host.getState().getOriginalState() == 2 && host.getState().getDueDate() > 0){
			host.getState().setOriginalState(0);
			showDeleteConfirm(0);
		}else if (isNeedRefresh){
			scheduleRefresh();
		}
	}

	@Override
	public void scheduleRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new RecordPeriodDelayRunnable(this), 300L);
	}

    @Override
    public void onLastPeriodClick() {
        showLastPeriodPicker();
    }

    @Override
    public void onCycleClick() {
        showPeriodLengthPicker();
    }

    @Override
    public void onDueDateClick() {
    }

    @Override
    public void onBirthDateClick() {
    }
}
