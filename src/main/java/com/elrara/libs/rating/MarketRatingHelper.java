/*
 * Decides whether to show the market rating dialog by counting calls in PrefsManager. The dialog
 * is shown only on the call that brings the count up to clickTimes. A stored "is show" flag, set
 * by showRatingDialog, stops every later attempt through tryShowRatingDialog. Apps whose id is in
 * the MarketBlacklist are skipped. The open methods hand straight off to MarketRatingNavigator.
 */
package com.elrara.libs.rating;

import android.app.Activity;
import android.content.Context;

import com.elrara.libs.R;
import com.elrara.libs.market.MarketBlacklist;
import com.elrara.libs.prefs.PrefsManager;
import com.vanchu.libs.common.util.AppInfo;

public class MarketRatingHelper {

    /**
     * 尝试显示评价对话框
     * @param clickTimes int
     * @param dialogTipString String
     */
    public static boolean tryShowRatingDialog(Activity activity, int clickTimes, String dialogTipString) {
        boolean isShow = PrefsManager.getInstance(activity).getBoolean("key_market_rating_is_show", false);
        if(isShow) {
            return false;
        }

        // The blacklist is checked before the counter, so a blacklisted app never increments the
        // stored count.
        if(!shouldShowRating(activity)) {
            return false;
        }

        int count = PrefsManager.getInstance(activity).getInt("key_market_rating_count", 0);
        // With clickTimes 3 the stored count goes 0, 1, 2, 3, and the third call shows the dialog.
        // Every later call returns here. A clickTimes of 0 or less returns here on the first call,
        // so the dialog never appears.
        if(count >= clickTimes) {
            return false;
        }

        count++;
        PrefsManager.getInstance(activity).putInt("key_market_rating_count", count);
        if(count == clickTimes) {
            return showRatingDialog(activity, dialogTipString);
        }

        return false;
    }

    public static boolean tryShowRatingWithDefaultTips(Activity activity, int clickTimes) {
        String dialogTipString = activity.getResources().getString(R.string.market_rating_tips);
        return tryShowRatingDialog(activity, clickTimes, dialogTipString);
    }

    public static boolean shouldShowRating(Activity activity) {
    	String appId = AppInfo.getAppId(activity);
        if(MarketBlacklist.getBlacklist(activity).contains(appId)) {
            return false;
        }
        return true;
    }

    public static boolean showRatingDialog(Activity activity, String dialogTipString) {
        MarketRatingDialog dialog = new MarketRatingDialog(activity, dialogTipString);
        dialog.show();
        // The flag is stored as soon as the dialog is shown, before the user answers. After that,
        // tryShowRatingDialog will not show it again whichever button is pressed.
        PrefsManager.getInstance(activity).putBoolean("key_market_rating_is_show", true);
        return true;
    }

    public static void openMarketRating(Context context) {
    	MarketRatingNavigator.openMarketRating(context);
    }

	public static void openMarketRatingWithUrl(Context context, String marketClientUrl) {
		MarketRatingNavigator.openMarketRatingWithUrl(context, marketClientUrl);
	}

}
