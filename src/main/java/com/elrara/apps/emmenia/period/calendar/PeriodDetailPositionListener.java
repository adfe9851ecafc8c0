/*
 * Receives the grid position of today's cell, stores it as the selection and hands it to the pager
 * adapter. About 200 ms later, ScrollRunnable rebuilds page 50's calendar adapter.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.os.Handler;

class PeriodDetailPositionListener implements PositionListener{
    final PeriodDetailActivity activity;

    PeriodDetailPositionListener(PeriodDetailActivity activity_){
        activity = activity_;
    }

    @Override
    public void onPositionChanged(int postion){
        activity._selectedIndex = postion;
        activity._pagerAdapter.setSelectedPosition(activity._selectedIndex);
        new Handler().postDelayed(new ScrollRunnable(this), 200);
    }
}
