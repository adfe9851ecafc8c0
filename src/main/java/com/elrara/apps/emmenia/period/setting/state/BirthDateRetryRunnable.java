/*
 * Reopens the birth-date picker on the listener's owning state 300 ms after a future date is
 * rejected.
 */
package com.elrara.apps.emmenia.period.setting.state;

class BirthDateRetryRunnable implements Runnable {
    final BirthDateListener owner;

    BirthDateRetryRunnable(BirthDateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showBirthDatePicker();
    }
}
