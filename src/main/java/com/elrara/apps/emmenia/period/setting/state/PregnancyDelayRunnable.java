/*
 * Delayed first step of the pregnancy state; opens the due-date picker on the owning state.
 */
package com.elrara.apps.emmenia.period.setting.state;

class PregnancyDelayRunnable implements Runnable {
    final PregnancySettingState owner;

    PregnancyDelayRunnable(PregnancySettingState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.showDueDatePicker();
    }
}
