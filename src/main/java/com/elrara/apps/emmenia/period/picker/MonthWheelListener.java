/*
 * Resizes the day wheel when the month wheel moves: 31 days for listed long months, 30 for short
 * ones, otherwise February with 29 or 28 days by the Gregorian leap rule on the year wheel's year,
 * then clamps the selected day.
 */
package com.elrara.apps.emmenia.period.picker;

import com.vanchu.libs.common.ui.wheel.OnWheelChangedListener;
import com.vanchu.libs.common.ui.wheel.WheelView;
import com.elrara.apps.emmenia.period.adapter.DayWheelAdapter;

import java.util.List;

class MonthWheelListener implements OnWheelChangedListener {
    final WheelDateController owner;
    /**
     * Month numbers as 1-based strings, hence String.valueOf in the lookups.
     */
    final List longMonths;
    final List shortMonths;

    MonthWheelListener(WheelDateController owner, List longMonths, List shortMonths) {
        this.owner = owner;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int maxDay = 31;
        // Index 0 is January, so index plus one matches the lists.
        int n_month = newValue + 1;
        if (longMonths.contains(String.valueOf(n_month))) {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(n_month))) {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 30));
            maxDay = 30;
        } else if (((owner.yearWheel.getCurrentItem() + owner.startYear) % 4 == 0 && (owner.yearWheel.getCurrentItem() + owner.startYear) % 100 != 0) || (owner.yearWheel.getCurrentItem() + owner.startYear) % 400 == 0) {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 29));
            maxDay = 29;
        } else {
            owner.dayWheel.setAdapter(new DayWheelAdapter(1, 28));
            maxDay = 28;
        }

        // Example: the 31st (index 30) moving to April gives maxDay 30, so the index clamps to 29,
        // the 30th.
        if (owner.dayWheel.getCurrentItem() > maxDay - 1) {
            owner.dayWheel.setCurrentItem(maxDay - 1);
        }
    }

}
