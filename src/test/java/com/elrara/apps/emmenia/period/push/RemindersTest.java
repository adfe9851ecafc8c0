/*
 * Tests the daily period reminder from end to end. It covers the alarm set at app start,
 * AlarmTimeUtil's choice of first trigger, and which notification PeriodPushService posts on a
 * given day. It also covers the per-user switches on PeriodPushSettingsActivity, the tap path
 * through PushJumpService to the index, and the notice sent on unlock after a long absence.
 * Notifications are read from Robolectric's shadow NotificationManager, and runReminder compares
 * that list before and after one service start to find what the run posted. Tests that seed
 * several days call wipeLocalData between them so that each run sees only its own setup.
 */
package com.elrara.apps.emmenia.period.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.libs.login.Accounts;
import com.elrara.libs.push.PushJumpService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

public class RemindersTest extends AppTest {

    /**
     * Lists the notifications posted so far, as recorded by Robolectric's shadow.
     */
    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The alarm's daily run of the reminder service; returns the title posted, or null. */
    static String runReminder() {
        // The snapshot is taken first so that notifications from earlier runs in the same test are
        // not taken for this run's.
        List<Notification> before = notifications();
        // Creates the service and delivers one start command, as the daily alarm's intent would.
        Robolectric.buildService(PeriodPushService.class).create().startCommand(0, 1);
        for (Notification notification : notifications()) {
            // A notification missing from the snapshot was posted by this run, and the first such
            // one is returned.
            if (!before.contains(notification)) {
                return shadowOf(notification).getContentTitle().toString();
            }
        }
        // Null means the run posted nothing, which the tests read as no reminder due that day.
        return null;
    }

    @Test
    public void appStartSchedulesTheDailyAlarmAtTheNextReminderTime() {
        AlarmManager alarms = (AlarmManager) BaseApplication.appContext.getSystemService(Context.ALARM_SERVICE);
        // The application's startup is expected to have scheduled this repeating alarm before the
        // test body runs.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long now = System.currentTimeMillis();
        // The trigger must lie in the future and no more than one day ahead, which makes it the
        // next occurrence of the reminder hour.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmTimeUtil.ALARM_HOUR, at.get(Calendar.HOUR_OF_DAY));
        // The alarm's PendingIntent must target the reminder service, the same service runReminder
        // starts by hand.
        assertEquals(PeriodPushService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firstTriggerIsTheNextFutureReminderHour() {
        Calendar morning = Calendar.getInstance();
        // The expected results put the reminder later the same day when it is 9:00, and on the
        // next day when it is 21:00, which also checks the roll from March 31 into April 1.
        morning.set(2026, Calendar.MARCH, 31, 9, 0, 0);
        Calendar night = (Calendar) morning.clone();
        night.set(Calendar.HOUR_OF_DAY, 21);
        Calendar expected = (Calendar) morning.clone();
        expected.set(Calendar.HOUR_OF_DAY, AlarmTimeUtil.ALARM_HOUR);
        // Calendar.set leaves the milliseconds from getInstance untouched, so zeroing them here
        // requires getFirstTriggerTime to return a whole second.
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTimeInMillis(), AlarmTimeUtil.getFirstTriggerTime(morning.getTimeInMillis()));
        // Only the date changes here, and the hour and the zeroed fields carry over.
        expected.set(2026, Calendar.APRIL, 1);
        assertEquals(expected.getTimeInMillis(), AlarmTimeUtil.getFirstTriggerTime(night.getTimeInMillis()));
    }

    @Test
    public void reminderServicePostsTheReminderOfTheDay() {
        setUp(0, 27);
        assertEquals("经期提醒", runReminder());              // the period is due tomorrow
        // Clears the stored data so that the next setUp starts from nothing instead of adding to
        // the case before.
        wipeLocalData();
        setUp(0, 14);
        assertEquals("避孕提醒", runReminder());              // ovulation day
        wipeLocalData();
        setUp(1, 9);
        assertEquals("备孕提醒", runReminder());              // first fertile day, preparing pregnancy
        wipeLocalData();
        setUp(0, 20);
        // A day with no event must post nothing at all.
        assertEquals(null, runReminder());                   // nothing due
    }

    @Test
    public void settingsShowTheSwitchesOfTheStateAndEachPersistsPerUser() {
        // The same setup produced the period reminder above, so a null reminder after the click
        // can only come from the switch.
        setUp(0, 27);
        PeriodPushSettingsActivity settings = Screens.start(new Intent(BaseApplication.appContext, PeriodPushSettingsActivity.class));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.period_push_item_rl).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.period_contraception_push_item_rl).getVisibility());
        // In this state the prepare-pregnancy switch is hidden, while the period and contraception
        // switches show.
        assertEquals(View.GONE, settings.findViewById(R.id.period_prepare_push_item_rl).getVisibility());
        ToggleButton period = settings.findViewById(R.id.period_push_alarm_settings);
        assertTrue(period.isChecked());
        period.performClick();
        assertEquals(null, runReminder());                   // switched off: no reminder
        // A new activity instance reads the switch back, which shows that the click was stored.
        settings = Screens.start(new Intent(BaseApplication.appContext, PeriodPushSettingsActivity.class));
        assertFalse(((ToggleButton) settings.findViewById(R.id.period_push_alarm_settings)).isChecked());

        // Switches are stored per account: the newly signed-in user starts with the period switch
        // on, even though the account before turned it off.
        Accounts.logIn("13800138000");
        assertTrue(PeriodPushPrefs.isPeriodAlarmEnabled(BaseApplication.appContext));   // another user's switch

        // ensureReady loads the new account's data so that setState acts on this account.
        PeriodManager.getInstance().ensureReady();     // the signed-in user's own data
        PeriodManager.getInstance().setState(1);
        settings = Screens.start(new Intent(BaseApplication.appContext, PeriodPushSettingsActivity.class));
        // With state 1 the period item hides and the prepare item shows, the reverse of what the
        // first account saw.
        assertEquals(View.GONE, settings.findViewById(R.id.period_push_item_rl).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.period_prepare_push_item_rl).getVisibility());
    }

    @Test
    public void tappingTheReminderOpensTheIndexThroughPushJumpService() {
        setUp(0, 27);
        runReminder();
        Notification notification = notifications().get(0);
        // The notification's PendingIntent holds the intent a tap would send, and it is replayed
        // into PushJumpService here.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        PushJumpService service = Robolectric.buildService(PushJumpService.class, tap).create().startCommand(0, 1).get();
        Intent jump = shadowOf(service).getNextStartedActivity();
        assertEquals(PeriodIndexActivity.class.getName(), jump.getComponent().getClassName());
        // The jump carries the period link as its "link" extra.
        assertEquals("emmenia://period", jump.getStringExtra("link"));
        PeriodIndexActivity index = Screens.start(jump);
        // Given that extra, the index is expected to start PeriodIndexActivity from the link.
        assertEquals(PeriodIndexActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockingAfterThirtyDaysAwayPostsTheReengagementNotificationOnce() {
        Context context = BaseApplication.appContext;
        // The last active time is written straight into the preferences the unlock handling reads;
        // 29 days is 2,505,600,000 ms, past the int range, so the L keeps the product a long.
        context.getSharedPreferences("push_activate_user", Context.MODE_PRIVATE).edit()
                .putLong("push_activate_user_last_activate_time", System.currentTimeMillis() - 29L * 24 * 3600 * 1000).commit();
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Broadcast handling is queued, so the looper is run for a while before checking.
        Screens.idle(100);
        assertTrue(notifications().isEmpty());

        // Thirty-one days away must cross the threshold that 29 days did not.
        context.getSharedPreferences("push_activate_user", Context.MODE_PRIVATE).edit()
                .putLong("push_activate_user_last_activate_time", System.currentTimeMillis() - 31L * 24 * 3600 * 1000).commit();
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Screens.idle(100);
        assertEquals(1, notifications().size());
        // The notice's content text is expected to equal the title string resource.
        assertEquals(context.getString(R.string.push_message_instant_title),
                shadowOf(notifications().get(0)).getContentText().toString());
        // A third unlock right after must not post a second notice.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Screens.idle(100);
        assertEquals(1, notifications().size());
    }
}
