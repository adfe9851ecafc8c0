/*
 * Provides static checks of a date or a period against neighbouring periods, returning numeric
 * codes. The risk methods return 0 when the date is within 1 to 13 days of the period's start or
 * end and 13 when it is not. getPeriodCheckCode checks a period's length, then its neighbour
 * before, then its neighbour after.
 */
package com.elrara.apps.emmenia.period.model;

public class RecordValidator {

    /**
     * A date consistency check with menstrual cycle.
     * 
     * @param period
     * @return 12 if the date is too far from the period start, otherwise 0
     *         when the date is 1 to 13 days from the period end and 13 if not
     */
    public static int getRiskLevelWithOffset(VPeriod period, VDate date,
            int periodDuration) {
        // 12 is the result when the date is outside the allowed distance from the start and
        // neither branch below applies.
        int riskLevel = 12;
        int lengthToStart = VDate.daysBetween(period.getStartDate(), date);
        // A date before the start may be at most 14 - periodDuration days earlier. A date on or
        // after the start must lie within the first periodDuration days. Either way, the distance
        // to the end then decides between 0 and 13.
        if (period.getStartDate().compare(date) > 0) {
            if (lengthToStart <= 14 - periodDuration) {
                int lengthToEnd = VDate.daysBetween(date, period.getEndDate());
                if (lengthToEnd < 1 || lengthToEnd > 13) {
                    riskLevel = 13;
                } else {
                    riskLevel = 0;
                }
            }
        } else {
            if (lengthToStart <= periodDuration - 1) {
                int lengthToEnd = VDate.daysBetween(date, period.getEndDate());
                if (lengthToEnd < 1 || lengthToEnd > 13) {
                    riskLevel = 13;
                } else {
                    riskLevel = 0;
                }
            }
        }
        return riskLevel;
    }

    public static int getRiskLevel(VPeriod period, VDate date) {
        int riskLevel;
        int lengthToStart = VDate.daysBetween(period.getStartDate(), date);
        // 0 when the date is 1 to 13 days from the start, 13 otherwise, including the start day
        // itself.
        if (lengthToStart < 1 || lengthToStart > 13) {
            riskLevel = 13;
        } else {
            riskLevel = 0;
        }
        return riskLevel;
    }

    // 1）经期是否大于14天。
    // 2）两次月经之间应该间隔6天以上。
    // 3）两次月经开始日之间应至少间隔 periodOffset+5 天。
    // 返回: 0 有效, 11 经期过长, 16 与前后经期重叠, 10 间隔过短
    public static int getPeriodCheckCode(VPeriod currPeriod,
            VPeriod prevPeriod, VPeriod nextPeriod, int periodOffset) {
        int result = 0;
        // A period longer than 14 days returns 11 immediately and skips every neighbour check. A
        // null neighbour skips its own checks.
        if (currPeriod.getDuration() > 14) {
            result = 11;
        } else if (prevPeriod != null) {
            if (prevPeriod.getEndDate().compare(currPeriod.getStartDate()) >= 0) {
                result = 16;
            } else {
                int length = VDate.daysBetween(prevPeriod.getEndDate(),
                        currPeriod.getStartDate());
                if (length < 6) {
                    result = 10;
                }
            }
        }
        if (nextPeriod != null
                && result == 0) {
            if (currPeriod.getEndDate().compare(nextPeriod.getStartDate()) >= 0) {
                result = 16;
            } else {
                int length = VDate.daysBetween(currPeriod.getStartDate(),
                        nextPeriod.getStartDate());
                // For example, with periodOffset 20, the next start must be at least 25 days after
                // this start. A gap of at least 6 days is also required between this end and the
                // next start.
                if (length < periodOffset + 5) {
                    result = 10;
                } else {
                    length = VDate.daysBetween(currPeriod.getEndDate(),
                            nextPeriod.getStartDate());
                    if (length < 6) {
                        result = 10;
                    }
                }
            }
        }
        return result;
    }

}
