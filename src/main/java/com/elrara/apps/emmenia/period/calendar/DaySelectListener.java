/*
 * Reacts to a tapped grid cell by making that page's list and adapter the activity's current ones.
 * It then syncs the start, end and flag controls, the selected index and date, the symptom list
 * and the back-to-today button with the chosen day.
 */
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
        // The previous day's symptoms are cleared and shown empty before the new day is loaded.
        activity._symptomData.clear();
        activity._symptomAdapter.notifyDataSetChanged();

        // All activity fields are assigned before changeSymptom and isFutureDate are called below.
        activity._calendarDays = dayList;
        activity._calendarAdapter = gridViewAdapter;
        if (activity._calendarDays.get(position).isPeriodStart()) {
            activity.changePeriodBeginView(true);
        } else {
            activity.changePeriodBeginView(false);
        }

        if (activity._calendarDays.get(position).isPeriodEnd()) {
            activity.changePeriodEndView(true);
        } else {
            activity.changePeriodEndView(false);
        }

        boolean isFlag = activity._calendarDays.get(position).isFlagged();
        activity._markTextView.setSelected(isFlag);
        activity._selectedIndex = position;
        // The date takes its year and month from the activity and only the day number from the
        // cell.
        activity._todayDate = VDate.create(activity._year, activity._month, activity._calendarDays.get(activity._selectedIndex).getDayOfMonth());

        activity.changeSymptom();
        if (activity.isFutureDate()) {
            activity.showBackTodayButton(true);
        } else {
            activity.showBackTodayButton(false);
        }
	}


}
