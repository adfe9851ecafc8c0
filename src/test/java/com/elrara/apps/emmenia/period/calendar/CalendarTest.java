/*
 * Exercises the period calendar: marking and unmarking starts and ends on day cells, refusals for
 * invalid days, a day's love flag and symptoms, and the analysis list. Helpers open the calendar
 * from the index's icon and press the previous-month button until the title matches. tap finds a
 * day among the in-month cells of the current page's data and clicks that position in the grid
 * whose adapter belongs to that page. Cell state is read back from the same page data, and stored
 * periods come from the PeriodManager singleton. Month titles are built as year + "年" + month +
 * "月" from today.
 */
package com.elrara.apps.emmenia.period.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.config.WebUrls;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.period.analyze.PeriodAnalyzeIndexActivity;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.model.NoRecordCallback;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

public class CalendarTest extends AppTest {
    /**
     * Taken once per test instance, and every expected title and date is derived from it.
     */
    final Calendar today = Calendar.getInstance();

    /** A recorded period three months back, so that the last month is free to mark. */
    void setUpPeriods() {
        // A clone is used so that today stays unchanged for the titles the tests build from it.
        Calendar first = (Calendar) today.clone();
        first.add(Calendar.MONTH, -3);
        // Day 1 of that month is valid whatever the month's length. The period gets duration 5 and
        // cycle length 28.
        first.set(Calendar.DAY_OF_MONTH, 1);
        PeriodManager.getInstance().addPeriod(new VDate(first.getTime()), 5, 28, new NoRecordCallback());
        PeriodManager.getInstance().setState(0);
    }

    static PeriodDetailActivity openFromIndex() {
        PeriodIndexActivity index = Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        index.findViewById(R.id.iv_bg_icon).performClick();
        // Screens.follow picks up the activity started by the index's tap.
        PeriodDetailActivity calendar = Screens.follow(index);
        Screens.idle(100);
        return calendar;
    }

    static PeriodDetailActivity openAt(String month) {
        PeriodDetailActivity calendar = openFromIndex();
        // Only the previous button is pressed, so the month asked for must lie at or before the
        // shown one.
        while (!title(calendar).equals(month)) {
            calendar.findViewById(R.id.title_pre).performClick();
            // Idling lets the pager settle, so the title and _pageIndex describe the new page.
            Screens.idle(100);
        }
        return calendar;
    }

    static String title(PeriodDetailActivity calendar) {
        return ((TextView) calendar.findViewById(R.id.title_month)).getText().toString();
    }

    /** Taps the day of the shown month in its grid. */
    static CalendarDay tap(PeriodDetailActivity calendar, int day) {
        // Page data is keyed by the page index written as a string.
        CalendarPageData page = calendar._pagerAdapter.getCalendarData().get(String.valueOf(calendar._pageIndex));
        List<CalendarDay> days = page.getDays();
        for (int i = 0; i < days.size(); i++) {
            // isInMonth skips cells of neighbour months, which can carry the same day numbers, for
            // example a leading 30 from November.
            if (days.get(i).isInMonth() && days.get(i).getDayOfMonth() == day) {
                GridView grid = gridOf(calendar, page);
                // The position in the page's day list is used as both grid position and id. The
                // result is the activity's own day at that position.
                grid.performItemClick(grid.getChildAt(0), i, i);
                return calendar._calendarDays.get(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    static GridView gridOf(PeriodDetailActivity calendar, CalendarPageData page) {
        android.view.ViewGroup pager = calendar.findViewById(R.id.calendar_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = pager.getChildAt(i).findViewById(R.id.gv_calendar);
            // The pager keeps several pages as children, so the grid is chosen by the identity of
            // its adapter with the page's.
            if (grid.getAdapter() == page.getAdapter()) {
                return grid;
            }
        }
        throw new AssertionError("page not shown");
    }

    static CalendarDay cell(PeriodDetailActivity calendar, int day) {
        // Reads a cell's state without clicking it, unlike tap.
        for (CalendarDay cell : calendar._pagerAdapter.getCalendarData().get(String.valueOf(calendar._pageIndex)).getDays()) {
            if (cell.isInMonth() && cell.getDayOfMonth() == day) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    static String dialogText() {
        // Waits for a dialog that holds the message view. The dialog is confirmed after its text
        // is read, so it is gone before the next step.
        Dialog dialog = Screens.dialog(R.id.message_textview);
        String text = ((TextView) dialog.findViewById(R.id.message_textview)).getText().toString();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        return text;
    }

    @Test
    public void marksStartAndEndInTheLastMonthThenUnmarksTheStart() {
        setUpPeriods();
        PeriodDetailActivity calendar = openFromIndex();
        // The calendar opens on the current month.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", title(calendar));
        calendar.findViewById(R.id.title_pre).performClick();
        Screens.idle(100);
        Calendar last = (Calendar) today.clone();
        last.add(Calendar.MONTH, -1);
        assertEquals(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月", title(calendar));

        // Start on day 5 and end on day 10 cover 5 through 10 inclusive, which is why the stored
        // duration is 6.
        tap(calendar, 5);
        calendar.findViewById(R.id.text_start).performClick();
        tap(calendar, 10);
        calendar.findViewById(R.id.text_end).performClick();
        List<VPeriod> periods = PeriodManager.getInstance().getPeriods();
        // The period set up three months back sorts first, and the new one is second.
        assertEquals(2, periods.size());
        last.set(Calendar.DAY_OF_MONTH, 5);
        assertEquals(0, periods.get(1).getStartDate().compare(new VDate(last.getTime())));
        assertEquals(6, periods.get(1).getDuration());
        assertEquals(4, cell(calendar, 7).getCellType());          // a recorded period day
        assertTrue(cell(calendar, 5).isPeriodStart());
        assertTrue(cell(calendar, 10).isPeriodEnd());

        calendar.findViewById(R.id.title_next).performClick();
        Screens.idle(100);
        // The next start is expected 28 days after the 5th. After a 31-day month, for example, 5 +
        // 28 − 31 lands on the 2nd of the current month.
        Calendar predicted = (Calendar) last.clone();
        predicted.add(Calendar.DAY_OF_MONTH, 28);
        if (predicted.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            assertEquals(1, cell(calendar, predicted.get(Calendar.DAY_OF_MONTH)).getCellType());  // predicted
        }

        calendar.findViewById(R.id.title_pre).performClick();
        Screens.idle(100);
        // Tapping a marked start shows the start control as selected, and pressing it again
        // removes the whole period, leaving only the one set up.
        tap(calendar, 5);
        assertTrue(calendar.findViewById(R.id.text_start).isSelected());
        calendar.findViewById(R.id.text_start).performClick();
        assertEquals(1, PeriodManager.getInstance().getPeriods().size());
    }

    /** The page after December is January of the next year; unmarking a start removes that period only. */
    @Test
    public void marksAndUnmarksOnADecemberPageAndUnmarksOnePeriodAmongSeveral() {
        // Last year, so the December page lies entirely in the past.
        int year = today.get(Calendar.YEAR) - 1;
        // Periods on October 8, with duration 5 and cycle length 30, and on November 6, both given
        // as year, month and day with months counted from 1.
        PeriodManager.getInstance().addPeriod(VDate.of(year, 10, 8), 5, 30, new NoRecordCallback());
        PeriodManager.getInstance().setState(0);
        PeriodManager.getInstance().addPeriodByDate(year, 11, 6, new NoRecordCallback());
        PeriodDetailActivity calendar = openAt(year + "年12月");
        List<CalendarDay> days = calendar._pagerAdapter.getCalendarData().get(String.valueOf(calendar._pageIndex)).getDays();
        int first = 0;
        // Counts the leading cells of November on the December page.
        while (!days.get(first).isInMonth()) {
            first++;
        }
        if (first > 0) {
            assertEquals(30, days.get(first - 1).getDayOfMonth());    // November's last day leads
        }
        // Start 6 and end 9 give a duration of 4, and the period becomes the third after October 8
        // and November 6.
        tap(calendar, 6);
        calendar.findViewById(R.id.text_start).performClick();
        tap(calendar, 9);
        calendar.findViewById(R.id.text_end).performClick();
        List<VPeriod> periods = PeriodManager.getInstance().getPeriods();
        assertEquals(3, periods.size());
        assertEquals(4, periods.get(2).getDuration());
        assertTrue(cell(calendar, 9).isPeriodEnd());
        tap(calendar, 6);
        calendar.findViewById(R.id.text_start).performClick();    // unmark
        assertEquals(2, PeriodManager.getInstance().getPeriods().size());
        assertFalse(cell(calendar, 6).isPeriodStart());
        // The start on December 6 is marked again, so it exists when the November page is visited.
        tap(calendar, 6);
        calendar.findViewById(R.id.text_start).performClick();

        calendar = openAt(year + "年11月");                        // its page now holds 12-06 too
        tap(calendar, 6);
        calendar.findViewById(R.id.text_start).performClick();    // unmark 11-06 only
        periods = PeriodManager.getInstance().getPeriods();
        assertEquals(2, periods.size());
        // Periods stay in date order. October 8 and December 6 remain, so the unmark on the
        // November page removed November's start only.
        assertEquals(0, periods.get(0).getStartDate().compare(VDate.of(year, 10, 8)));
        assertEquals(0, periods.get(1).getStartDate().compare(VDate.of(year, 12, 6)));

        // Two pages forward from November reach January of the next year, and a single idle after
        // both clicks is enough for the title.
        calendar.findViewById(R.id.title_next).performClick();
        calendar.findViewById(R.id.title_next).performClick();
        Screens.idle(100);
        assertEquals((year + 1) + "年1月", title(calendar));
        // With the cycle length of 30 passed at setup, December 6 plus 30 days (25 left in
        // December, then 5) is January 5.
        assertEquals(1, cell(calendar, 5).getCellType());           // predicted from 12-06
    }

    @Test
    public void refusedDaysShowTheirMessageAndRecordNothing() {
        setUpPeriods();
        PeriodDetailActivity calendar = openFromIndex();
        calendar.findViewById(R.id.title_pre).performClick();
        Screens.idle(100);
        tap(calendar, 5);
        calendar.findViewById(R.id.text_start).performClick();
        // Day 5 is marked as a start first, so the later checks are measured from it.
        tap(calendar, 13);                                         // 4 days after the end: too close
        calendar.findViewById(R.id.text_start).performClick();
        assertEquals(calendar.getString(R.string.text_dialog_less_five), dialogText());
        tap(calendar, 20);                                         // the end 16 days after the start
        calendar.findViewById(R.id.text_end).performClick();
        assertEquals(calendar.getString(R.string.period_detail_not_remember), dialogText());
        // Neither refused action stored anything, and the start on the 5th keeps duration 5.
        assertEquals(2, PeriodManager.getInstance().getPeriods().size());
        assertEquals(5, PeriodManager.getInstance().getPeriods().get(1).getDuration());

        // From last month, the first click returns to the current month and the second moves to
        // the next.
        calendar.findViewById(R.id.title_next).performClick();
        calendar.findViewById(R.id.title_next).performClick();     // next month: all future
        Screens.idle(100);
        // Away from the current month a back header is shown, and its button returns to today's
        // month.
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.layout_back_header).getVisibility());
        tap(calendar, 1);
        calendar.findViewById(R.id.text_start).performClick();
        assertEquals("不能设置未来日期", ShadowToast.getTextOfLatestToast());
        // The refused future start adds no period.
        assertEquals(2, PeriodManager.getInstance().getPeriods().size());

        calendar.findViewById(R.id.btn_back).performClick();       // back to today
        Screens.idle(100);
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", title(calendar));
    }

    @Test
    public void loveFlagAndSymptomsOfADay() {
        setUpPeriods();
        PeriodDetailActivity calendar = openFromIndex();
        // Today's cell is tapped, and the flag control records love for that date in the symptom
        // data and marks the cell.
        int day = today.get(Calendar.DAY_OF_MONTH);
        tap(calendar, day);
        calendar.findViewById(R.id.text_flag).performClick();
        assertTrue(PeriodManager.getInstance().getSymptomData().isMakeLove(new VDate(today.getTime())));
        assertTrue(cell(calendar, day).isFlagged());

        calendar.findViewById(R.id.text_tip).performClick();
        // The dialog's rows are built through the adapter, and positions 0 and 2 are clicked, so
        // two symptoms are checked before confirming.
        Dialog dialog = Screens.dialog(R.id.symptom_dialog_listview);
        ListView list = dialog.findViewById(R.id.symptom_dialog_listview);
        for (int position : new int[]{0, 2}) {
            View row = list.getAdapter().getView(position, null, list);
            list.performItemClick(row, position, position);
        }
        dialog.findViewById(R.id.symptom_dialog_confirm_button).performClick();
        assertEquals(2, PeriodManager.getInstance().getSymptomData().getSymptoms(new VDate(today.getTime())).size());
        // The day's grid becomes visible and lists the two saved symptoms.
        GridView symptoms = calendar.findViewById(R.id.grid_symptom);
        assertEquals(View.VISIBLE, symptoms.getVisibility());
        assertEquals(2, symptoms.getAdapter().getCount());
        View first = symptoms.getAdapter().getView(0, null, symptoms);
        assertEquals("痛经", ((TextView) first).getText().toString());

        first.performClick();
        // Clicking a chip opens the browser with the symptom tip URL, which is WebUrls.symptomUrl
        // with "1" appended for the first chip.
        Intent tip = shadowOf(calendar).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("症状贴士", tip.getStringExtra("title"));
        assertEquals(WebUrls.symptomUrl + "1", tip.getStringExtra("url"));
    }

    @Test
    public void analysisListsEachPeriodAndTheAverageOrTheEmptyView() {
        // With no periods recorded, the analysis screen shows its empty view.
        PeriodAnalyzeIndexActivity empty = Screens.start(new Intent(BaseApplication.appContext, PeriodAnalyzeIndexActivity.class));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.period_analyze_index_empty).getVisibility());

        Calendar first = (Calendar) today.clone();
        // The first start is 90 days ago, and the second is 30 days later, added by date, so the
        // expected cycle is 30.
        first.add(Calendar.DAY_OF_MONTH, -90);
        PeriodManager.getInstance().addPeriod(new VDate(first.getTime()), 5, 28, new NoRecordCallback());
        PeriodManager.getInstance().setState(0);
        first.add(Calendar.DAY_OF_MONTH, 30);
        VDate second = new VDate(first.getTime());
        PeriodManager.getInstance().addPeriodByDate(second.getYear(), second.getMonth(), second.getDay(), new NoRecordCallback());
        PeriodAnalyzeIndexActivity analysis = Screens.start(new Intent(BaseApplication.appContext, PeriodAnalyzeIndexActivity.class));
        ListView list = analysis.findViewById(R.id.period_analyze_index_list);
        // Three rows: the last one is the average, so two rows come from the periods.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // The date is written as year-month-day with month and day padded to two digits.
        assertEquals(String.format("%d-%02d-%02d", second.getYear(), second.getMonth(), second.getDay()),
                ((TextView) row.findViewById(R.id.period_analyze_index_item_date)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.period_analyze_index_item_cycle)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.period_analyze_index_item_duration)).getText().toString());
        View average = list.getAdapter().getView(2, null, list);
        assertEquals("平均", ((TextView) average.findViewById(R.id.period_analyze_index_item_date)).getText().toString());
    }
}
