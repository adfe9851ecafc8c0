/*
 * Receives period and cycle lengths in days chosen in PeriodSettingPopup.
 */
package com.elrara.apps.emmenia.period.picker;

public interface PeriodValueListener {
    void onValuesSelected(int period, int cycle);
}
