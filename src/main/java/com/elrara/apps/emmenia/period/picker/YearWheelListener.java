/*
 * Resizes the day wheel when the year wheel moves: 31 or 30 days when the month is in the long or
 * short list, otherwise February with 29 days in leap years and 28 in others, then clamps the
 * selected day into range.
 */
package com.elrara.apps.emmenia.period.picker;

import com.vanchu.libs.common.ui.wheel.OnWheelChangedListener;
import com.vanchu.libs.common.ui.wheel.WheelView;
import com.elrara.apps.emmenia.period.adapter.DayWheelAdapter;

import java.util.List;

class YearWheelListener implements OnWheelChangedListener {
    final WheelDateController owner;
    final List longMonths;
    final List shortMonths;

    YearWheelListener(WheelDateController owner, List longMonths, List shortMonths) {
        this.owner = owner;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int maxDay = 31;
        // newValue is the year wheel index; index 10 with start 1990 is 2000, a leap year.
        int n_year = owner.startYear+ newValue;
        if (longMonths.contains(String.valueOf(owner.monthWheel.getCurrentItem() + 1))) {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(owner.monthWheel.getCurrentItem() + 1))) {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 30));
            maxDay = 30;
        } else if (((n_year % 4 == 0) && (n_year % 100 != 0)) || (n_year % 400 == 0)) {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 29));
            maxDay = 29;
        } else {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 28));
            maxDay = 28;
        }

        // Example: 29 February 2020 (index 28) moving to 2021 gives maxDay 28, so the day clamps
        // to index 27, the 28th.
        if (owner.dayWheel.getCurrentItem() > maxDay - 1) {
            owner.dayWheel.setCurrentItem(maxDay - 1);
        }
    }

}
