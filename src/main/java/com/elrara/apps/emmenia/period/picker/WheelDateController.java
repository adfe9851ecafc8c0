/*
 * Drives three wheels for year, month and day inside a given root view, keeping the day count in
 * step with the chosen month and year. setDate finds the wheels, fills them with adapters for the
 * year range, twelve months and the month's days, selects the date and attaches year and month
 * listeners that resize the day wheel later. getDate reads the wheels back as an unpadded
 * "year-month-day" string.
 */
package com.elrara.apps.emmenia.period.picker;

import android.view.View;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.period.adapter.DayWheelAdapter;
import com.elrara.apps.emmenia.period.adapter.MonthWheelAdapter;
import com.elrara.apps.emmenia.period.adapter.YearWheelAdapter;
import com.vanchu.libs.common.ui.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

public class WheelDateController {

    private View rootView;

    /**
     * The year at index 0 of the year wheel; package-private because both wheel listeners read it.
     */
    int startYear = 1990;
    private int endYear = 2100;

    public WheelDateController(View rootView) {
        this.rootView = rootView;
    }

    /**
     * getDate and the listeners read startYear directly, so changing it without a new setDate
     * shifts the year read back.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * Null until the first setDate; getDate and the listeners need them set.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    public void setDate(int year, int month, int day) {
        String longMonthNumbers[] = { "1", "3", "5", "7", "8", "10", "12" };
        String shortMonthNumbers[] = { "4", "6", "9", "11" };

        List<String> longMonths = Arrays.asList(longMonthNumbers);
        List<String> shortMonths = Arrays.asList(shortMonthNumbers);

        // 年
        yearWheel = (WheelView) rootView.findViewById(R.id.wheel_date_year);

        yearWheel.setAdapter(new YearWheelAdapter(startYear, endYear));
        // Index is year minus startYear: 2020 with start 1990 selects index 30.
        yearWheel.setCurrentItem(year - startYear);

        // 月
        monthWheel = (WheelView) rootView.findViewById(R.id.wheel_date_month);

        monthWheel.setAdapter(new MonthWheelAdapter(1, 12));
        // month is 0-based, as from Calendar.MONTH.
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) rootView.findViewById(R.id.wheel_date_day);
        if (longMonths.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new DayWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new DayWheelAdapter(1, 30));
        } else {
            // && binds tighter than ||, so this reads (divisible by 4 and not by 100) or divisible
            // by 400.
            if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                dayWheel.setAdapter(new DayWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new DayWheelAdapter(1, 28));
            }
        }
        // Days are 1-based, indexes 0-based.
        dayWheel.setCurrentItem(day - 1);

        YearWheelListener yearWheelListener = new YearWheelListener(this, longMonths, shortMonths);
        MonthWheelListener monthWheelListener = new MonthWheelListener(this, longMonths, shortMonths);
        yearWheel.addChangingListener(yearWheelListener);
        monthWheel.addChangingListener(monthWheelListener);
    }

    public String getDate() {
        StringBuffer sb = new StringBuffer();
        // Example: indexes 30, 2 and 4 with start 1990 give "2020-3-5".
        sb.append((yearWheel.getCurrentItem() + startYear)).append("-").append((monthWheel.getCurrentItem() + 1))
                .append("-").append((dayWheel.getCurrentItem() + 1));

        return sb.toString();
    }

}
