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
        activity.pageIndex = arg0;
        activity.applyPageOffset(activity.pageIndex);
        activity.monthTitle.setText(activity.year + "年" + activity.month + "月");

        if (arg0 > 50) {
            activity.setBackTodayVisible(true);
        } else {
            activity.setBackTodayVisible(false);
        }
        
        if(activity.loadPageData(arg0)) {
	        // restore the selected day on this page
	        if(activity.todayDate != null && activity.todayDate.getMonth() == activity.month && activity.todayDate.getYear() == activity.year) {
	            for(int i=0; i < activity.calendarDays.size();i++) {
	                if(activity.calendarDays.get(i).getDayOfMonth() == activity.todayDate.getDay()) {
	                    activity.calendarDays.get(i).setSelected(true);
	                    activity.calendarAdapter.notifyDataSetChanged();
	                    if(activity.todayDate.compare(activity.pageDate) <= 0) {
	                        activity.setBackTodayVisible(false);
	                    } else {
	                        activity.setBackTodayVisible(true);
	                    }
	                    
	                    break;
	                }
	            }
	        }
	        // no selected day on this page
	        else {
	            Logger.d(PeriodDetailActivity.TAG, "set selected false");
	            for (int i = 0; i < activity.calendarDays.size(); i++) {
	                activity.calendarDays.get(i).setSelected(false);
	            }
	            activity.calendarAdapter.notifyDataSetChanged();
	        }
        }

    }
}
