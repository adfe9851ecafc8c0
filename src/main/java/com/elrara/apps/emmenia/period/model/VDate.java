/*
 * Immutable calendar date of year, 1-based month and day, with no time of day. Day arithmetic and
 * comparison go through a UTC epoch-day count. Conversion to and from Unix seconds uses local
 * midnight.
 */
package com.elrara.apps.emmenia.period.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日历日期（本地时区，不含时间）
 */
public class VDate implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int year;
    private final int month; // 1-12
    private final int day;

    public VDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /** @param seconds Unix 秒，与 getTime() 互逆 */
    public VDate(long seconds) {
        // Seconds are scaled to milliseconds and read in the default time zone, which matches
        // getTime's local midnight, so new VDate(d.getTime()) rebuilds d.
        this(new Date(seconds * 1000L));
    }

    private VDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** 月份越界时顺延（13 为次年 1 月，0 为上年 12 月）；@return 日期无效时返回 null */
    public static VDate of(int year, int month, int day) {
        // Month overflow is folded into the year before validation. For example, month 13 of year
        // y becomes y+1, month 1, and month 0 becomes y-1, month 12.
        year += Math.floorDiv(month - 1, 12);
        month = Math.floorMod(month - 1, 12) + 1;
        if (day < 1) {
            return null;
        }
        Calendar cal = new GregorianCalendar(year, month - 1, 1);
        // The day limit comes from the normalized month, so day 29 in February gives null unless
        // that year is a leap year, and day 31 in April always gives null.
        if (day > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        return new VDate(year, month, day);
    }

    public static VDate create(int year, int month, int day) {
        return of(year, month, day);
    }

    /** 两个日期相差的天数（绝对值） */
    public static int daysBetween(VDate a, VDate b) {
        return (int) Math.abs(a.epochDay() - b.epochDay());
    }

    private long epochDay() {
        // The UTC calendar makes every day exactly 24 hours with no daylight-saving shift, so the
        // division is exact. The epoch day itself gives 0 and the next day gives 1.
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTimeInMillis() / (24L * 3600 * 1000);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int compare(VDate other) {
        return Long.compare(epochDay(), other.epochDay());
    }

    /** @return 本地零点的 Unix 秒 */
    public long getTime() {
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis() / 1000L;
    }

    @Override
    public String toString() {
        // Month and day are not zero-padded, so month 3, day 7 prints as "y-3-7".
        return year + "-" + month + "-" + day;
    }
}
