/*
 * Opens the cycle-length picker on the state owning the LastPeriodRecordDateListener, advancing
 * the chain once a valid last-period date is saved.
 */
package com.elrara.apps.emmenia.period.setting.state;

class CycleLengthRefreshRunnable implements Runnable {
    final LastPeriodRecordDateListener owner;

    CycleLengthRefreshRunnable(LastPeriodRecordDateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showCycleLengthPicker();
    }
}
