/*
 * Persists the active-report state in the private "carcalc_statistic_data" preferences file. It
 * holds a first-launch flag and two last-post times, one for open-app and one for not-open-app
 * reports. Each method reopens the file. Each setter writes synchronously with commit, so the
 * value is on disk before the callback returns.
 */
package com.elrara.libs.report.active;

import android.content.Context;
import android.content.SharedPreferences;

class StatisticPrefs {
    
    static void setFirstEnterApp(Context context, boolean isFirst) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carcalc_statistic_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_first_enter_app", isFirst);
        editor.commit();
        
    }
    
    static boolean isFirstEnterApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carcalc_statistic_data", Context.MODE_PRIVATE);
        // A missing key defaults to true, so the app counts as on its first launch until
        // OpenAppCallback stores false.
        return sharedPreferences.getBoolean("is_first_enter_app", true);
    }
    
    static void setOpenAppPostTime(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carcalc_statistic_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("post_time_open_app", time);
        editor.commit();

    }
    
    static long getOpenAppPostTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carcalc_statistic_data", Context.MODE_PRIVATE);
        // The default 0 is the never-posted value that ActiveReporter checks before comparing
        // days.
        return sharedPreferences.getLong("post_time_open_app", 0);
        
    }

    static void setNotOpenAppPostTime(Context context, Long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carcalc_statistic_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The Long is unboxed for putLong, so the caller must pass a non-null time.
        editor.putLong("post_time_not_open_app", time);
        editor.commit();

    }
    
    static long getNotOpenAppPostTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("carcalc_statistic_data", Context.MODE_PRIVATE);
        // Like the open-app time, 0 means no not-open report has succeeded yet.
        return sharedPreferences.getLong("post_time_not_open_app", 0);
    }

}
