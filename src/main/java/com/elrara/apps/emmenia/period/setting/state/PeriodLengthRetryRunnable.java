/*
 * Reopens the period-length picker on the listener's owning state after the lengths fail
 * validation.
 */
package com.elrara.apps.emmenia.period.setting.state;

class PeriodLengthRetryRunnable implements Runnable {
    final PeriodLengthListener owner;

    PeriodLengthRetryRunnable(PeriodLengthListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showPeriodLengthPicker();
    }
}
