/*
 * Reopens the record-variant last-period picker, so a retry keeps the chain heading to the cycle
 * and birth-date pickers.
 */
package com.elrara.apps.emmenia.period.setting.state;

class LastPeriodRecordRetryRunnable implements Runnable {
    final LastPeriodRecordDateListener owner;

    LastPeriodRecordRetryRunnable(LastPeriodRecordDateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showLastPeriodRecordPicker();
    }
}
