package com.elrara.apps.emmenia.period.calendar;

import com.elrara.apps.emmenia.period.model.VDate;
import com.vanchu.libs.common.util.Logger;

import java.util.List;

class DaySelectListener implements OnDaySelectedListener{

    final PeriodDetailActivity activity;

    DaySelectListener(PeriodDetailActivity a){
        activity = a;
    }
    
	@Override
	public void onDaySelected(int page, int position, List<CalendarDay> dayList, CalendarGridAdapter gridViewAdapter) {

        Logger.d(PeriodDetailActivity.TAG, "viewPagerPosition:" + page + ",gridViewPosition:" + position);
        activity.symptoms.clear();
        activity.symptomAdapter.notifyDataSetChanged();

        activity.calendarDays = dayList;
        activity.calendarAdapter = gridViewAdapter;
        if (activity.calendarDays.get(position).isPeriodStart()) {
            activity.setPeriodStartEnabled(true);
        } else {
            activity.setPeriodStartEnabled(false);
        }

        if (activity.calendarDays.get(position).isPeriodEnd()) {
            activity.setPeriodEndEnabled(true);
        } else {
            activity.setPeriodEndEnabled(false);
        }

        boolean isFlag = activity.calendarDays.get(position).isFlagged();
        activity.markButton.setSelected(isFlag);
        activity.selectedIndex = position;
        activity.todayDate = VDate.create(activity.year, activity.month, activity.calendarDays.get(activity.selectedIndex).getDayOfMonth());

        activity.refreshSymptoms();
        if (activity.isFutureDate()) {
            activity.setBackTodayVisible(true);
        } else {
            activity.setBackTodayVisible(false);
        }
	}


}
