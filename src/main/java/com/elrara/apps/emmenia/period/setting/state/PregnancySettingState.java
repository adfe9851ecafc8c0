/*
 * Sets the panel for state 2, with only the due-date row visible and a title asking for the due
 * date. A requested refresh opens the due-date picker after 300 ms. Only the due-date click has an
 * action.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.elrara.apps.emmenia.period.setting.UserStatePanel;
import com.vanchu.libs.common.util.Logger;

/**
 * 孕期周期设置
 */
public class PregnancySettingState extends SettingState {

    public PregnancySettingState(Activity activity, UserStatePanel host) {
        super(activity, host);
    }

	@Override
	public void initState(boolean isNeedRefresh) {
		Logger.log("AbsSettingState", "initState");
		host.getLastPeriodRow().setVisibility(View.GONE);
		host.getPeriodRow().setVisibility(View.GONE);
		host.getCycleStartRow().setVisibility(View.VISIBLE);
		host.getEndDateRow().setVisibility(View.GONE);
		host.getTitleText().setText("填写预产期能帮助孕妈了解孕期信息哦");
		host.getState().setState(2);
		// Original state 2 is the marker the record and history states check, together with a due
		// date above 0, to offer deleting the due date.
		host.getState().setOriginalState(2);

		if (isNeedRefresh){
			scheduleRefresh();
		}
	}

	@Override
	public void scheduleRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new PregnancyDelayRunnable(this), 300L);
	}

    @Override
    public void onLastPeriodClick() {
    }

    @Override
    public void onCycleClick() {
    }

    @Override
    public void onDueDateClick() {
        showDueDatePicker();
    }

    @Override
    public void onBirthDateClick() {
    }
}
