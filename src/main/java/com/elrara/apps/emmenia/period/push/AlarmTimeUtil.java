/*
 * Computes when the daily reminder first fires and how often it repeats. The first trigger is the
 * next 20:00 in the default time zone, and the interval is one day.
 */
package com.elrara.apps.emmenia.period.push;

import android.app.AlarmManager;

import java.util.Calendar;

/**
 * 每天提醒一次：首次为下一个 20:00
 */
public class AlarmTimeUtil {
    static final int ALARM_HOUR = 20;

    public static long getFirstTriggerTime() {
        return getFirstTriggerTime(System.currentTimeMillis());
    }

    static long getFirstTriggerTime(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, ALARM_HOUR);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // At 19:30 this returns today's 20:00. At exactly 20:00 or later, the <= check moves it to
        // tomorrow's 20:00, so the trigger is never at or before now.
        if (cal.getTimeInMillis() <= now) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cal.getTimeInMillis();
    }

    public static long getIntervalMillis() {
        return AlarmManager.INTERVAL_DAY;
    }
}
