/*
 * Opens the period-length picker on the state owning the LastPeriodDateListener; this is the step
 * after a saved last-period date.
 */
package com.elrara.apps.emmenia.period.setting.state;

class PeriodLengthRefreshRunnable implements Runnable {
    final LastPeriodDateListener owner;

    PeriodLengthRefreshRunnable(LastPeriodDateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showPeriodLengthPicker();
    }
}
