/*
 * Delayed first step of the complete-info flow. With recording enabled it opens the cycle-length
 * picker; otherwise it opens the last-period record picker, whose listener then chains to the
 * cycle picker.
 */
package com.elrara.apps.emmenia.period.setting.state;

import com.elrara.apps.emmenia.period.model.PeriodManager;

class CompleteInfoDelayRunnable implements Runnable {
    final CompleteInfoSettingState owner;

    CompleteInfoDelayRunnable(CompleteInfoSettingState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(PeriodManager.getInstance().isRecordingEnabled()) {
            this.owner.showCycleLengthPicker();
        } else {
            this.owner.showLastPeriodRecordPicker();
        }

    }
}
