/*
 * Provides static date arithmetic on java.util.Date and millisecond timestamps, all using a fixed
 * 24-hour day. It also converts to and from 1-based year/month/day values and VDate, and formats
 * dates as "yyyy-MM-dd" text.
 */
package com.elrara.apps.emmenia.period.model;

import com.elrara.apps.emmenia.common.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PeriodDateUtil {
    public static Date addDaysToDate(int year, int month, int day, int delta) {
        // The deprecated Date constructor takes the year minus 1900 and a 0-based month, in local
        // time. For example, (2020, 3, 1) becomes Date(120, 2, 1), which is midnight on 1 March
        // 2020.
        Date date = new Date(year - 1900, month - 1, day);
        // The 24l literal makes the product a long, so a large delta cannot overflow int before it
        // is added.
        long timestamp = date.getTime() + delta * 24l * 3600 * 1000;
        return new Date(timestamp);
    }

    public static long addDaysMillis(long timestamp, int delta) {
        return timestamp + delta * 24l * 3600 * 1000;
    }

    public static long subtractDaysMillis(long timestamp, int delta) {
        return timestamp - delta * 24l * 3600 * 1000;
    }

    public static Date subtractDaysFromDate(int year, int month, int day,
            int delta) {
        Date date = new Date(year - 1900, month - 1, day);
        long timestamp = date.getTime() - delta * 24l * 3600 * 1000;
        return new Date(timestamp);
    }

    public static long daysBetween(Date begin, Date end) {
        long start = begin.getTime();
        long finish = end.getTime();
        // The result is rounded to the nearest whole day and is never negative, so argument order
        // does not matter. For example, a 36-hour gap gives 1.5, which rounds to 2.
        return Math.abs(Math.round((finish - start) / (24 * 60 * 60 * 1000.0)));
    }

    public static boolean isValidDay(int year, int month, int day) {
        // Only the upper bound is checked. A day of 0 or below passes.
        return day <= CalendarUtils.getDaysInMonth(year, month);
    }

    /**
     * Converts a timestamp in milliseconds to a VDate using the China locale
     * calendar.
     */
    public static VDate dateFromMillis(long timeSpan) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(timeSpan);
        // Calendar.MONTH is 0-based, so 1 is added to give VDate a 1-based month.
        return VDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        return format.format(date);
    }

    public static int getDaysInMonth(int year, int month) {
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat monthDayFormat = new SimpleDateFormat("dd",
                Locale.CHINA);
        calendar.set(Calendar.YEAR, year);
        // A 1-based month passed into Calendar's 0-based MONTH field selects the following month.
        // Day 1 minus one day is then the last day of the requested month. For example, (2024, 2)
        // sets 1 March, which moves back to 29 February, so the result is 29.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1); // get last day of month

        return Integer.parseInt(monthDayFormat.format(calendar.getTime()));
    }

}
