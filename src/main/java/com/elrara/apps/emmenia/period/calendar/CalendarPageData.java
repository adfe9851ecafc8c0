/*
 * Pairs one calendar page's list of days with the grid adapter that renders them, so a pager
 * page's data and view can be fetched and refreshed together.
 */
package com.elrara.apps.emmenia.period.calendar;

import java.util.List;

public class CalendarPageData {
    private CalendarGridAdapter adapter;
    private  List<CalendarDay> days;

    public CalendarPageData(List<CalendarDay> days, CalendarGridAdapter adapter) {
        this.days = days;
        this.adapter = adapter;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    public CalendarGridAdapter getAdapter() {
        return adapter;
    }
}
