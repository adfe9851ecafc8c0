package com.elrara.apps.emmenia.period.setting.state;

/** Sends values to a state's period picker listener, as the picker would. */
public class Refusals {
    private final SettingState state;

    public Refusals(SettingState state) {
        this.state = state;
    }

    /**
     * Calls the listener directly, so values the wheels cannot show still reach it.
     */
    public void sendLengths(int periodDays, int cycleDays) {
        new PeriodLengthListener(state).onValuesSelected(periodDays, cycleDays);
    }
}
