/*
 * Stores the time of the last re-activation push in private SharedPreferences and decides whether
 * another one is due. shouldActivate returns true only when a stored time exists and daysBetween
 * reports more than 30 days since then. At that point it also stores the current time, so the next
 * true comes no sooner than another 30 days.
 */
package com.elrara.apps.emmenia.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrara.libs.report.active.DayDiffUtil;

public class PushTimeRecorder {


    public static void saveLastActivateTime(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("push_activate_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("push_activate_user_last_activate_time", time);
        editor.commit();
    }

    public static boolean shouldActivate(Context context) {
        boolean result = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("push_activate_user", Context.MODE_PRIVATE);
        long lastActivateTime = sharedPreferences.getLong("push_activate_user_last_activate_time", 0l);
        // A stored value of 0 means no time has ever been saved, and it always gives false. The
        // first time has to be written by calling saveLastActivateTime.
        if (0 != lastActivateTime) {
            long now = System.currentTimeMillis();
            long days = DayDiffUtil.daysBetween(lastActivateTime, now);
            if (days > 30) {
                result = true;
                saveLastActivateTime(context, now);

            }

        }
        return result;
    }
}
