/*
 * Action outcome for marking a day. Success shows the period-begin view as set and then redraws
 * the stored date's calendar. Failure shows it as unset, without a redraw.
 */
package com.elrara.apps.emmenia.period.calendar;

class DayMarkCallback implements ActionCallback {
    final PeriodDetailActivity activity;
    final int year;
    final int month;
    final int day;
    DayMarkCallback(PeriodDetailActivity activity, int year, int month, int day){
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onSuccess() {
        activity.changePeriodBeginView(true);
        activity.changeCalendarDays(year, month, day);

    }

    @Override
    public void onFailure() {
        activity.changePeriodBeginView(false);
    }
}
