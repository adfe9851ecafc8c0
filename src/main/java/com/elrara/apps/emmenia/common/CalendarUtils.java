/*
 * Static helpers that read today's date and work out facts about a month from a fresh Calendar,
 * taking and returning months as 1 to 12.
 */
package com.elrara.apps.emmenia.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class CalendarUtils {

    // 返回星期几，1表示星期日，2表示星期一，3表示星期二，...7表示星期六
    public static int getFirstDayOfWeek(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar counts months from 0, so the 1-based month is shifted down by one.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return Integer.parseInt(format.format(cal.getTime()));
    }

    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM");
        // Formatting and then parsing drops the leading zero, so a two-digit month such as 03
        // comes back as 3.
        return Integer.parseInt(format.format(cal.getTime()));

    }

    public static int getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return Integer.parseInt(format.format(cal.getTime()));
    }

    // 获取n年n月的最后一天
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        cal.set(Calendar.YEAR, year);
        // The 1-based month is used here as a 0-based one, which lands on the following month, and
        // stepping back one day from its first gives the last day asked for. For month 2 of a leap
        // year, March 1 minus one day is the 29th, so it returns 29; month 12 rolls over to
        // January and returns 31.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.DATE, -1);
        return Integer.parseInt(format.format(cal.getTime()));
    }


}
