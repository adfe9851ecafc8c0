/*
 * Receives the date confirmed in DatePickerPopup, set to midnight.
 */
package com.elrara.apps.emmenia.period.picker;

import java.util.Date;

public interface DateSelectListener {
    void onDateSelected(Date date);
}
