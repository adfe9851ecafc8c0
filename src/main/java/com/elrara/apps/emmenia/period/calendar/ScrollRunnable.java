/*
 * Delayed task that rebuilds the calendar adapter for page 50 on the listener's activity.
 */
package com.elrara.apps.emmenia.period.calendar;

class ScrollRunnable implements Runnable {

    final PeriodDetailPositionListener listener;

    ScrollRunnable(PeriodDetailPositionListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.initCalendarAdapter(50);
    }
}
