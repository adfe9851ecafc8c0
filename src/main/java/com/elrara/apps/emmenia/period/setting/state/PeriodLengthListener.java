/*
 * Handles values from the period-length picker. If checkCycleAndDuration returns 0, it stores both
 * lengths and updates the period text, and the chain ends there. Any other result reopens the same
 * picker after 300 ms. Unlike CycleLengthListener, it opens no birth-date picker afterwards.
 */
package com.elrara.apps.emmenia.period.setting.state;

import android.os.Handler;

import com.elrara.apps.emmenia.period.model.PeriodDateChecks;
import com.elrara.apps.emmenia.period.picker.PeriodValueListener;

class PeriodLengthListener implements PeriodValueListener {
    final SettingState owner;

    PeriodLengthListener(SettingState owner) {
        this.owner = owner;
    }

    @Override
    public void onValuesSelected(int periodLength, int cycleLength) {
        if(PeriodDateChecks.checkCycleAndDuration(periodLength, cycleLength) == 0) {
            this.owner.host.getState().setPeriodLength(periodLength);
            this.owner.host.getState().setCycleLength(cycleLength);
            this.owner.host.getPeriodText().setText("经期" + periodLength + "天、周期" + cycleLength + "天");
        } else {
            (new Handler()).postDelayed(new PeriodLengthRetryRunnable(this), 300L);
        }

    }
}
