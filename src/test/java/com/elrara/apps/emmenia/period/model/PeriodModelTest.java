/*
 * Checks PeriodManager's predictions, PeriodDateUtil's date arithmetic and the refusal codes the
 * manager passes to RecordCallback, driving the manager singleton as the setup and record screens
 * do. Each test seeds data through setUpPeriods or addPeriodByDate, then reads predictions or
 * callback results. Where storage matters, the test calls restartPeriodManager before reading
 * periods back. Result keeps every onError code and the last onSuccess period, so a test can
 * assert on both once the call returns.
 */
package com.elrara.apps.emmenia.period.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrara.apps.emmenia.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PeriodModelTest extends AppTest {

    /** What a RecordCallback was told. */
    static class Result implements RecordCallback {
        /**
         * Codes are kept in arrival order, so errors.get(0) is the first refusal.
         */
        final List<Integer> errors = new ArrayList<Integer>();
        /**
         * Stays null unless onSuccess ran, which assertRefused relies on.
         */
        VPeriod recorded;

        @Override
        public void onError(int type) {
            errors.add(type);
        }

        @Override
        public void onSuccess(VPeriod period) {
            recorded = period;
        }
    }

    /** As the setup screen saves "record periods" with a last period, its length and the cycle. */
    static PeriodManager setUpPeriods(VDate lastStart, int periodDays, int cycleDays) {
        PeriodManager manager = PeriodManager.getInstance();
        Result result = new Result();
        manager.addPeriod(lastStart, periodDays, cycleDays, result);
        // State 0 is the record-periods state the doc comment refers to, and the first test
        // expects isStateEnabled to report true after it.
        manager.setState(0);
        // A refusal here would leave the later assertions testing a manager with no settings, so
        // setup fails at once.
        assertTrue(result.errors.isEmpty());
        return manager;
    }

    @Test
    public void predictsNextPeriodFertileWindowAndOvulationAcrossMonthAndYear() {
        // Using last year keeps every day checked below, through February of year y, in the past
        // whatever today is.
        int y = Calendar.getInstance().get(Calendar.YEAR) - 1;
        PeriodManager manager = setUpPeriods(VDate.of(y - 1, 12, 20), 5, 28);
        assertTrue(manager.isStateEnabled());
        assertEquals(28, manager.getCycleLength());
        assertEquals(5, manager.getDuration());

        // With the period starting Dec 20 and lasting 5 days, Dec 20 to Dec 24 carry code 7.
        assertEquals(7, manager.getDayStatus(VDate.of(y - 1, 12, 24)));   // recorded period, day 5
        // The next start is Dec 20 + 28 = Jan 17 and ovulation falls 14 days earlier on Jan 3;
        // code 9 covers Dec 29 to Jan 7, five days before to four after ovulation, so Jan 8 falls
        // back to 8.
        assertEquals(9, manager.getDayStatus(VDate.of(y - 1, 12, 30)));   // fertile before next period
        assertEquals(20, manager.getDayStatus(VDate.of(y, 1, 3)));        // ovulation: 14 days before Jan 17
        assertEquals(9, manager.getDayStatus(VDate.of(y, 1, 7)));
        assertEquals(8, manager.getDayStatus(VDate.of(y, 1, 8)));
        assertEquals(7, manager.getDayStatus(VDate.of(y, 1, 17)));        // next period across the year
        // The second period runs Jan 17 to Jan 21, so Jan 22 is an ordinary day with code 8.
        assertEquals(8, manager.getDayStatus(VDate.of(y, 1, 22)));
        // The cycle after starts Jan 17 + 28 = Feb 14, which puts ovulation on Jan 31 and Feb 2
        // inside its fertile window.
        assertEquals(20, manager.getDayStatus(VDate.of(y, 1, 31)));       // and across a month
        assertEquals(9, manager.getDayStatus(VDate.of(y, 2, 2)));
        assertEquals(7, manager.getDayStatus(VDate.of(y, 2, 14)));

        // Counting from Dec 28, 3 days reach Dec 31 and 17 more reach the Jan 17 start, giving 20.
        assertEquals(20, manager.getDaysToLastPeriod(VDate.of(y - 1, 12, 28)));
        // Jan 10 to the Jan 17 start is 7 days.
        assertEquals(7, manager.getDaysToLastPeriodOn(y, 1, 10));
        // Dec 20 counts as day 1, so Dec 22 is day 3.
        assertEquals(3, manager.getPeriodDayNumber(y - 1, 12, 22));
        assertEquals(21, manager.getDaysToOvulation(VDate.of(y - 1, 12, 29)));  // first fertile day
        // Jan 1 is two days before the Jan 3 ovulation.
        assertEquals(2, manager.getDaysToOvulation(VDate.of(y, 1, 1)));

        manager.setDuration(6);                   // as the setup screen saves new lengths
        manager.setCycleLength(30);
        assertEquals(6, manager.getDuration());
        assertEquals(30, manager.getCycleLength());
    }

    @Test
    public void monthLengthsAndDaysBetweenMidnightsAcrossDaylightSaving() {
        // 2027 is not a leap year, so February has 28 days, and December checks that the month
        // argument is 1-based.
        assertEquals(28, PeriodDateUtil.getDaysInMonth(2027, 2));
        assertEquals(31, PeriodDateUtil.getDaysInMonth(2027, 12));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {                                     // clocks go forward on 2027-03-14
            // Date months are 0-based, so these are March 13 and March 15; midnight to midnight
            // spans only 47 hours, which a plain division by 24 hours would round down to 1.
            assertEquals(2, PeriodDateUtil.daysBetween(new Date(2027 - 1900, 2, 13), new Date(2027 - 1900, 2, 15)));
        } finally {
            // The default zone is process-wide, so it is restored even when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void recordedStartAndEndAreReadBackAfterARestart() throws Exception {
        // The first period, 60 days back, gives the manager its settings and is the first of the
        // two entries read back.
        setUpPeriods(daysFromToday(-60), 5, 28);
        Result start = new Result();
        VDate startDay = daysFromToday(-30);
        PeriodManager.getInstance().addPeriodByDate(startDay.getYear(), startDay.getMonth(), startDay.getDay(), start);
        assertTrue(start.errors.isEmpty());
        Result end = new Result();
        // start.recorded is the period the success callback delivered, so the end is attached to
        // that record.
        PeriodManager.getInstance().recordPeriodEnd(daysFromToday(-24), start.recorded, end);
        assertTrue(end.errors.isEmpty());

        // Reading after the restart shows the values came from storage rather than memory.
        restartPeriodManager();
        List<VPeriod> periods = PeriodManager.getInstance().getPeriods();
        assertEquals(2, periods.size());
        assertEquals(0, periods.get(1).getStartDate().compare(startDay));
        assertEquals(0, periods.get(1).getEndDate().compare(daysFromToday(-24)));
        // Day -30 through day -24, counted inclusively, is 7 days.
        assertEquals(7, periods.get(1).getDuration());
        // The cycle is measured from the earlier start: day -60 to day -30 is 30 days.
        assertEquals(30, periods.get(1).getCyclePeriod());
    }

    @Test
    public void eachRefusalReachesOnErrorAndWritesNothing() throws Exception {
        Result noSettings = new Result();
        VDate day = daysFromToday(-3);
        PeriodManager.getInstance().addPeriodByDate(day.getYear(), day.getMonth(), day.getDay(), noSettings);
        // Before any setup the manager refuses with 15 and stores nothing.
        assertEquals(15, (int) noSettings.errors.get(0));
        assertTrue(PeriodManager.getInstance().getPeriods().isEmpty());

        VDate first = daysFromToday(-60);
        PeriodManager manager = setUpPeriods(first, 5, 28);
        assertRefused(14, daysFromToday(1));                                   // future
        // The first period covers days -60 to -56, so day -52 would start only 4 days after it
        // ended.
        assertRefused(10, daysFromToday(-52));                                  // 4 days after the last ended
        assertRefused(16, daysFromToday(-58));                                  // overlaps the last
        assertRefused(17, VDate.of(Calendar.getInstance().get(Calendar.YEAR) - 3, 6, 1));  // older than 3 years
        Result tooLong = new Result();
        // Ending on day -44 makes day -60 through day -44 a 17-day period, which is refused with
        // 11.
        manager.recordPeriodEnd(daysFromToday(-44), manager.getPeriods().get(0), tooLong);   // a 17-day period
        assertEquals(11, (int) tooLong.errors.get(0));

        // Only the first period remains after the restart, still 5 days long, so none of the
        // refused calls above wrote anything.
        restartPeriodManager();
        List<VPeriod> periods = PeriodManager.getInstance().getPeriods();
        assertEquals(1, periods.size());
        assertEquals(0, periods.get(0).getStartDate().compare(first));
        assertEquals(5, periods.get(0).getDuration());
    }

    private static void assertRefused(int code, VDate date) {
        Result result = new Result();
        PeriodManager.getInstance().addPeriodByDate(date.getYear(), date.getMonth(), date.getDay(), result);
        // Only the first code is checked; more codes may follow it.
        assertEquals(code, (int) result.errors.get(0));
        // A refused add must not also report success.
        assertEquals(null, result.recorded);
    }
}
