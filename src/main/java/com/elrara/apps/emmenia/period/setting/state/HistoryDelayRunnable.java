/*
 * Delayed first picker for the history state. It opens the period-length picker when recording is
 * enabled; otherwise it opens the last-period picker, whose listener then opens the period-length
 * picker.
 */
package com.elrara.apps.emmenia.period.setting.state;

import com.elrara.apps.emmenia.period.model.PeriodManager;

class HistoryDelayRunnable implements Runnable {
    final HistorySettingState owner;

    HistoryDelayRunnable(HistorySettingState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(PeriodManager.getInstance().isRecordingEnabled()) {
            this.owner.showPeriodLengthPicker();
        } else {
            this.owner.showLastPeriodPicker();
        }

    }
}
