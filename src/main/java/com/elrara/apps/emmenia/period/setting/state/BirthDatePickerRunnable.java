/*
 * Deferred step that opens the birth-date picker on the state owning the CycleLengthListener, once
 * valid lengths are saved.
 */
package com.elrara.apps.emmenia.period.setting.state;

class BirthDatePickerRunnable implements Runnable {
    final CycleLengthListener owner;

    BirthDatePickerRunnable(CycleLengthListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.showBirthDatePicker();
    }
}
