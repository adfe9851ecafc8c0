/*
 * Reopens the cycle-length picker on the listener's owning state after checkCycleAndDuration
 * rejects the entered values.
 */
package com.elrara.apps.emmenia.period.setting.state;

class CycleLengthRetryRunnable implements Runnable {
    final CycleLengthListener owner;

    CycleLengthRetryRunnable(CycleLengthListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showCycleLengthPicker();
    }
}
