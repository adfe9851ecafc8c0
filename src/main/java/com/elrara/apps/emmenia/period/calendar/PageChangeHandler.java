/*
 * Responds when the month pager settles on a page. It records the page, moves the activity there,
 * retitles the month and sets the back-to-today button. Once the page's grid adapter is ready, it
 * restores or clears the selected day. Scroll callbacks are ignored.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.support.v4.view.ViewPager;

import com.vanchu.libs.common.util.Logger;

class PageChangeHandler implements ViewPager.OnPageChangeListener{

    final PeriodDetailActivity activity;

    PageChangeHandler(PeriodDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

        Logger.d(PeriodDetailActivity.TAG, "onPageSelected,page:" + arg0);
        activity._pageIndex = arg0;
        activity.moveToPage(activity._pageIndex);
        // The title reads _year and _month after moveToPage has run.
        activity._monthTitle.setText(activity._year + "年" + activity._month + "月");

        // Pages above 50 show the button; the per-day check below may override this.
        if (arg0 > 50) {
            activity.showBackTodayButton(true);
        } else {
            activity.showBackTodayButton(false);
        }
        
        if(activity.initCalendarAdapter(arg0)) {
	        // restore the selected day on this page
	        if(activity._todayDate != null && activity._todayDate.getMonth() == activity._month && activity._todayDate.getYear() == activity._year) {
	            for(int i=0; i < activity._calendarDays.size();i++) {
	                if(activity._calendarDays.get(i).getDayOfMonth() == activity._todayDate.getDay()) {
	                    activity._calendarDays.get(i).setSelected(true);
	                    activity._calendarAdapter.notifyDataSetChanged();
	                    if(activity._todayDate.compare(activity._pageDate) <= 0) {
	                        activity.showBackTodayButton(false);
	                    } else {
	                        activity.showBackTodayButton(true);
	                    }
	                    
	                    break;
	                }
	            }
	        }
	        // no selected day on this page
	        else {
	            Logger.d(PeriodDetailActivity.TAG, "set selected false");
	            // Otherwise every cell is deselected, so no highlight carries over from another
	            // month.
	            for (int i = 0; i < activity._calendarDays.size(); i++) {
	                activity._calendarDays.get(i).setSelected(false);
	            }
	            activity._calendarAdapter.notifyDataSetChanged();
	        }
        }

    }
}
