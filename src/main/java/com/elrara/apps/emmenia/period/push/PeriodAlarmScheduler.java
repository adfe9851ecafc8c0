/*
 * Schedules a repeating RTC_WAKEUP alarm that starts PeriodPushService. The first trigger time and
 * the interval come from AlarmTimeUtil.
 */
package com.elrara.apps.emmenia.period.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PeriodAlarmScheduler { 

	public static void scheduleAlarms(Context context) {
		scheduleRepeatingAlarm(context);
	}
	
	private static void scheduleRepeatingAlarm(Context context) {
		Intent intent = new Intent(context, PeriodPushService.class);
		// FLAG_CANCEL_CURRENT with the same request code 0 replaces the earlier PendingIntent.
		// Calling this again resets the one alarm rather than adding another.
		PendingIntent alarmPendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, AlarmTimeUtil.getFirstTriggerTime(), AlarmTimeUtil.getIntervalMillis(), alarmPendingIntent);
	}
	
}
