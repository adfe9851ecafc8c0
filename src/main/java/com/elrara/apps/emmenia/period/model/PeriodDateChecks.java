/*
 * Static checks on period dates and settings: whether a date is after today, whether cycle and
 * duration lengths fall in their allowed ranges, and where a date sits relative to a window that
 * starts today. The combined range check tests the cycle first, so a bad cycle hides a bad
 * duration.
 */
package com.elrara.apps.emmenia.period.model;

import java.util.Date;

public class PeriodDateChecks {
	
        //返回 0 为正常
	public static final int PERIOD_DURATION_NOT_IN_RANGE = 2;
	public static final int PERIOD_CYCLE_NOT_IN_RANGE = 1;

	public static boolean isNotInFuture(Date validationDate) {
		return !isInFuture(new VDate(validationDate));
	}

	public static boolean isInFuture(VDate validationPeriodStartDate) {
		VDate today = new VDate(new Date());
		return validationPeriodStartDate.compare(today) > 0 ? true : false;
	}
	
	/**
	 * A cycle of 10 with a duration of 20 returns PERIOD_CYCLE_NOT_IN_RANGE (1), not 2, because
	 * the duration is checked only when the cycle passes.
	 */
	public static int checkCycleAndDuration(int duration, int cycle) {
		int cycleResult = checkCycleLength(cycle);
		if (cycleResult == 0) {
			int durationResult = checkDurationLength(duration);
			if (durationResult == 0) {
				return 0;
			} else {
				return durationResult;
			}
		} else {
			return cycleResult;
		}
	}
	
	public static int checkCycleLength(int cycle) {
		int result = 0;
		// Valid cycles are 15 to 100 days inclusive.
		if (cycle < 15 || cycle > 100) {
			result = PERIOD_CYCLE_NOT_IN_RANGE;
		}else{
			result = 0;
		}
		return result;
	}
	
	public static int checkDurationLength(int duration) {
		int result = 0;
		// Valid durations are 2 to 15 days inclusive.
		if (duration < 2 || duration > 15) {
			result = PERIOD_DURATION_NOT_IN_RANGE;
		}else{
			result = 0;
		}
		return result;
	}
	
	/**
	 * Returns 18 when the date is before today, 19 when it is more than 352 days after today, and
	 * 0 otherwise. Both bounds are VDate values built from the current time.
	 */
	public static int getDateRangeStatus(VDate date) {
		Date today = new Date();
		int status = 0;
		if (date.compare(PeriodDateUtil.dateFromMillis(today.getTime())) < 0) {
			status = 18;
		} else if (date.compare(PeriodDateUtil.dateFromMillis(PeriodDateUtil.addDaysMillis(today.getTime(), 352))) > 0) {
			status = 19;
		} else {
			status = 0;
		}
		return status;
	}
	
	public static boolean isOnOrBeforeToday(Date date) {
		VDate today = PeriodDateUtil.dateFromMillis(new Date().getTime());
		VDate otherDay = PeriodDateUtil.dateFromMillis(date.getTime());
		
		return otherDay.compare(today) <= 0;
	}
}
