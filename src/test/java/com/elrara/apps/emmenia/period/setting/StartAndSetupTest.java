/*
 * Drives the first launch and the user-state setup screen as a user would. The splash hands over
 * to UserStateSettingActivity, the wheel popups are turned and confirmed, and clicking status_text
 * saves and leads to PeriodIndexActivity, after which the stored values are read from
 * PeriodManager. The helpers follow one pattern: run the looper, take the newest PopupWindow from
 * Robolectric, set wheel indexes and click the confirm button. Tests cover each state's saved
 * dates, the confirmation shown when leaving pregnancy, and inputs the screen refuses without
 * saving.
 */
package com.elrara.apps.emmenia.period.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.splashscreen.WelcomeActivity;
import com.vanchu.libs.common.ui.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class StartAndSetupTest extends AppTest {

    static Activity launch() {
        // The launcher intent resolves to the activity the manifest marks as the launcher, which
        // must be the splash.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.start(launcher);
        assertTrue(splash instanceof WelcomeActivity);
        // After 1.5 s of looper time the splash must have finished and started its successor,
        // which follow returns.
        Screens.idle(1500);
        assertTrue(splash.isFinishing());
        return Screens.follow(splash);
    }

    static Calendar calendarAt(int days) {
        // Negative days go back and positive days go forward, and the time of day stays that of
        // now.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal;
    }

    static PopupWindow popup() {
        // Runs the looper so that the popup has opened; the latest popup window is the one just
        // shown.
        Screens.idle(400);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns the date picker's wheels to the day and confirms. */
    static void pickDate(Calendar day) {
        // Each wheel is set by index: the month wheel by Calendar.MONTH, which is already 0-based,
        // and the day wheel by the day of the month minus 1.
        View picker = popup().getContentView();
        WheelView year = (WheelView) picker.findViewById(R.id.wheel_date_year);
        // Year items carry a suffix, so the first item's year is parsed and subtracted: with 2020
        // as the first item, a 2026 date selects index 6.
        year.setCurrentItem(day.get(Calendar.YEAR) - Integer.parseInt(year.getAdapter().getItem(0).replace("年", "")));
        ((WheelView) picker.findViewById(R.id.wheel_date_month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(R.id.wheel_date_day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        picker.findViewById(R.id.btn_date_confirm).performClick();
    }

    /** Turns the period and cycle wheels (2..15, 15..100 days) and confirms. */
    static void pickLengths(int periodDays, int cycleDays) {
        // Indexes are offsets from each wheel's first value, so 6 and 30 days select indexes 4 and
        // 15.
        View picker = popup().getContentView();
        ((WheelView) picker.findViewById(R.id.wheel_period_length)).setCurrentItem(periodDays - 2);
        ((WheelView) picker.findViewById(R.id.wheel_cycle_length)).setCurrentItem(cycleDays - 15);
        picker.findViewById(R.id.btn_period_setting_confirm).performClick();
    }

    static Activity saveAndLeave(Activity setup) {
        // status_text acts as the save button, and follow returns the activity started next.
        setup.findViewById(R.id.status_text).performClick();
        return Screens.follow(setup);
    }

    @Test
    public void freshInstallSetsUpRecordPeriodsAndLandsOnIndexThenStartsThere() {
        Activity setup = launch();
        // A fresh install has no saved state, so the splash leads to setup.
        assertTrue(setup instanceof UserStateSettingActivity);

        // type_0 is the record-periods state, stored as 0.
        setup.findViewById(R.id.type_0).performClick();
        Calendar last = calendarAt(-20);
        pickDate(last);
        // %tF prints yyyy-MM-dd, the form the screen shows.
        assertEquals(String.format("%tF", last), ((TextView) setup.findViewById(R.id.last_period_date_text)).getText());
        pickLengths(6, 30);
        Activity index = saveAndLeave(setup);
        assertTrue(index instanceof PeriodIndexActivity);

        PeriodManager manager = PeriodManager.getInstance();
        assertEquals(0, manager.getUserState());
        assertEquals(6, manager.getDuration());
        assertEquals(30, manager.getCycleLength());
        // The picked Calendar keeps the current time of day, so it is passed through VDate before
        // being compared with the stored start.
        assertEquals(new VDate(last.getTime()).getTime(), manager.getLastPeriodStart());

        // A second launch finds a saved state and skips setup.
        assertTrue(launch() instanceof PeriodIndexActivity);
    }

    @Test
    public void pregnantStoresDueDateAndHasBabyStoresBirthDate() {
        Activity setup = launch();
        // type_2 asks only for a due date.
        setup.findViewById(R.id.type_2).performClick();
        Calendar due = calendarAt(100);
        pickDate(due);
        assertTrue(saveAndLeave(setup) instanceof PeriodIndexActivity);
        assertEquals(2, PeriodManager.getInstance().getUserState());
        assertEquals(new VDate(due.getTime()).getTime(), PeriodManager.getInstance().getExpectedBirthday());

        setup = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserStateSettingActivity.class));
        // type_3 asks, in this order, for the last period, the two lengths and the baby's birth
        // date; each pickDate or pickLengths works on the popup showing at that moment.
        setup.findViewById(R.id.type_3).performClick();
        pickDate(calendarAt(-25));
        pickLengths(5, 28);
        Calendar birth = calendarAt(-200);
        pickDate(birth);
        assertTrue(saveAndLeave(setup) instanceof PeriodIndexActivity);
        assertEquals(3, PeriodManager.getInstance().getUserState());
        assertEquals(new VDate(birth.getTime()).getTime(), PeriodManager.getInstance().getBabyBirthday());
        // The state held before the switch is kept.
        assertEquals(2, PeriodManager.getInstance().getLastUserState());   // the state before
    }

    @Test
    public void leavingPregnancyAsksBeforeTheDueDateIsDeleted() {
        Activity setup = launch();
        setup.findViewById(R.id.type_2).performClick();
        pickDate(calendarAt(100));
        saveAndLeave(setup);
        setup = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserStateSettingActivity.class));
        // Leaving the pregnant state for type_1 opens a confirmation before the pregnancy data is
        // deleted.
        setup.findViewById(R.id.type_1).performClick();
        Dialog dialog = Screens.dialog(R.id.message_textview);
        assertEquals("蜜切换到备孕状态，要删除孕期信息吗？", ((TextView) dialog.findViewById(R.id.message_textview)).getText().toString());
        assertEquals("删除孕期", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        // Confirming deletes the due date, which then reads back as 0, and the due-date field
        // returns to its empty prompt.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, PeriodManager.getInstance().getExpectedBirthday());
        assertEquals("预产期是哪一天呢", ((TextView) setup.findViewById(R.id.cycle_date_text)).getText().toString());
    }

    @Test
    public void futureLastPeriodAndShortCycleAreRefusedAndNothingIsSaved() {
        Activity setup = launch();
        setup.findViewById(R.id.type_0).performClick();
        // A date two days ahead is refused with a toast, and the field stays empty.
        pickDate(calendarAt(2));
        assertEquals("不能选择未来日期哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) setup.findViewById(R.id.last_period_date_text)).getText().toString());

        // the wheels stop at 15 days: a shorter cycle sent by the picker is refused and the picker opens again
        UserStatePanel panel = ((UserStateSettingActivity) setup).panel;
        // The picker is closed first so that the popup fetched next can only be the one the
        // refusal reopens.
        popup().dismiss();
        // Refusals calls the state's period listener directly with a 14-day cycle, a value the
        // wheel cannot produce.
        new com.elrara.apps.emmenia.period.setting.state.Refusals(panel.currentHandler).sendLengths(5, 14);
        assertTrue(popup().isShowing());
        // Nothing from the refused pair is kept, so the cycle days stay 0.
        assertEquals(0, panel.getState().getCycleDays());

        // Saving with fields missing shows a toast, starts no activity and leaves the manager
        // without a state.
        setup.findViewById(R.id.status_text).performClick();
        assertEquals("还没有填完当前页面信息哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertFalse(PeriodManager.getInstance().isStateEnabled());
    }
}
