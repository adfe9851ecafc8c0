/*
 * Reopens the plain last-period picker on the listener's owning state after a future date is
 * rejected.
 */
package com.elrara.apps.emmenia.period.setting.state;

class LastPeriodRetryRunnable implements Runnable {
    final LastPeriodDateListener owner;

    LastPeriodRetryRunnable(LastPeriodDateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showLastPeriodPicker();
    }
}
