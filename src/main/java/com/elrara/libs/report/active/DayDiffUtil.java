/*
 * Counts the calendar-day boundaries between two millisecond times in the default time zone. Both
 * times are moved to the start of their day, and the gap is divided by 86,400 seconds. The result
 * is 0 for times on the same day, negative if second is earlier, and large for first equal to 0.
 */
package com.elrara.libs.report.active;

import java.util.Calendar;

public class DayDiffUtil {

	public static int daysBetween(long first, long second) {
		

		Calendar firstCalend = Calendar.getInstance();
		firstCalend.setTimeInMillis(first);
		clearTimeOfDay(firstCalend);
		
		Calendar secondCalend = Calendar.getInstance();
		secondCalend.setTimeInMillis(second);
		clearTimeOfDay(secondCalend);
		
		long firstStamp = firstCalend.getTimeInMillis() / 1000;
		long secondStamp = secondCalend.getTimeInMillis() / 1000;
		
		// 10:00 on one day and 09:00 the next both become midnights one day apart: 86,400 s /
		// 86,400 = 1.
		int days = (int) ((secondStamp - firstStamp) / (3600 * 24));
		return days;
	}
	
	private static void clearTimeOfDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		// Milliseconds are not cleared. They are dropped by the division by 1000 in daysBetween.
		calendar.set(Calendar.SECOND, 0);
	}
}
