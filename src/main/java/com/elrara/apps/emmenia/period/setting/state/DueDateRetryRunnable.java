/*
 * Reopens the due-date picker on the listener's owning state after an out-of-range date.
 */
package com.elrara.apps.emmenia.period.setting.state;

class DueDateRetryRunnable implements Runnable {
    final DueDateListener owner;

    DueDateRetryRunnable(DueDateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showDueDatePicker();
    }
}
