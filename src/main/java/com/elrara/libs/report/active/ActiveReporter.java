/*
 * Limits the open-app report and the not-open-app report to one per calendar day each, comparing
 * against the last successful post time in StatisticPrefs. Nothing is sent while offline. The
 * stored time is written only by the callback after a success, so a failed or skipped post is
 * attempted again on the next call.
 */
package com.elrara.libs.report.active;

import android.content.Context;

import com.vanchu.libs.common.util.Checker;

public class ActiveReporter {

	public ActiveReporter() {
	}

	public void reportNotOpenApp(Context context) {
	    
		boolean isConnected = Checker.isNetworkConnected(context);
		if (!isConnected) {
			return;
		}
		
		long promotionPostTime = StatisticPrefs.getNotOpenAppPostTime(context);
	    long nowtime = System.currentTimeMillis();
        Long postTime = nowtime;
        // A last post at 23:50 and a call at 00:10 the next day give daysBetween 1, so a report is
        // sent after twenty minutes. A call at 23:59 on the same day gives 0, and nothing is sent.
        int daysBetween = DayDiffUtil.daysBetween(promotionPostTime, postTime);
        
        // 没有上报或者超过一天，需要上报
        if (promotionPostTime == 0 || daysBetween >= 1) {
            // The time captured before the request is what NotOpenAppCallback stores on success,
            // not the time the reply arrives.
            ActiveReportApi.postNotOpenAppActive(context, 
                    new NotOpenAppCallback(this, context, nowtime));
        }
	}

	public void reportOpenApp(Context context) {
	    
        boolean isConnected = Checker.isNetworkConnected(context);
        if (!isConnected) {
            return;
        }

	    long promotionPostTime = StatisticPrefs.getOpenAppPostTime(context);
	    long nowtime = System.currentTimeMillis();
        Long postTime = nowtime;
	    int daysBetween = DayDiffUtil.daysBetween(promotionPostTime, postTime);
	    
	    // 没有上报或者超过一天，需要上报
	    if (promotionPostTime == 0 || daysBetween >= 1) {
	        // This stays true until OpenAppCallback records a successful open-app post, so isFirst
	        // "1" is resent after each failure.
	        boolean isFirstTime = StatisticPrefs.isFirstEnterApp(context);
	        if (isFirstTime) {
	            ActiveReportApi.postActive(context, "1", new OpenAppCallback(this, context));
	        } else {
	            ActiveReportApi.postActive(context, "0", new OpenAppCallback(this, context));
	        }
	    }
	}
}
