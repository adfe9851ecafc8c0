package com.elrara.apps.emmenia.period.calendar;

import java.util.List;

/**
 * Callback interface used by {@link CalendarPagerAdapter} to
 * report that the user selected a day in the calendar.
 * <p>
 * The callback is invoked from {@link DayClickListener} whenever a day
 * cell in a page grid is clicked.
 * </p>
 */
public interface OnDaySelectedListener {
    /**
     * Called when a day is selected on a calendar page.
     *
     * @param pagePosition Position of the page in the ViewPager (0-based).
     * @param dayPosition Index of the selected day inside the page's GridView.
     * @param dayList The backing list of {@link CalendarDay} objects for this page.
     * @param adapter The {@link CalendarGridAdapter} bound to this page's GridView.
     */
    void onDaySelected(int pagePosition, int dayPosition, List<CalendarDay> dayList, CalendarGridAdapter adapter);
}
