/*
 * On success redraws the calendar for the stored year, month and day through changeCalendarDays;
 * on failure it does nothing and the view stays as it was.
 */
package com.elrara.apps.emmenia.period.calendar;

class DayActionCallback implements ActionCallback {

    final PeriodDetailActivity activity;
    final int year;
    final int month;
    final int day;
    DayActionCallback(PeriodDetailActivity activity, int year, int month, int day ){
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onSuccess() {
       activity.changeCalendarDays(year, month, day);
    }

    @Override
    public void onFailure() {

    }
}
