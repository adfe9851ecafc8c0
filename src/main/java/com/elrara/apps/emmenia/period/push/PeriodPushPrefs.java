/*
 * Reads and writes three on/off reminder switches: period, contraception and pregnancy
 * preparation. PeriodHelper.getUserSuffix() is appended to each key, so each suffix has its own
 * settings. A switch that has never been written reads as enabled.
 */
package com.elrara.apps.emmenia.period.push;

import android.content.Context;

import com.elrara.apps.emmenia.period.PeriodHelper;
import com.elrara.libs.prefs.PrefsManager;

public class PeriodPushPrefs {

	public static boolean isPeriodAlarmEnabled(Context ctx) {
		PrefsManager prefs = PrefsManager.getInstance(ctx);
		// Default true means the reminder is on until the user turns it off.
		boolean result = prefs.getBoolean("period_alarm_switch" + PeriodHelper.getUserSuffix(), true);
		return result;
	}

	/**
	 * The suffix is read at call time, so the write goes to whichever suffix is current then. A
	 * getter must see the same suffix to read it back.
	 */
	public static void setPeriodAlarmEnabled(Context ctx, boolean isEnabled) {
		PrefsManager prefs = PrefsManager.getInstance(ctx);
		prefs.putBoolean("period_alarm_switch" + PeriodHelper.getUserSuffix(), isEnabled);
	}
	
	public static boolean isAvoidPregnancyAlarmEnabled(Context ctx) {
		PrefsManager prefs = PrefsManager.getInstance(ctx);
		boolean result = prefs.getBoolean("avoid_pregnancy_alarm_switch" + PeriodHelper.getUserSuffix(), true);
		return result;
	}

	public static void setAvoidPregnancyAlarmEnabled(Context ctx, boolean isEnabled) {
		PrefsManager prefs = PrefsManager.getInstance(ctx);
		prefs.putBoolean("avoid_pregnancy_alarm_switch" + PeriodHelper.getUserSuffix(), isEnabled);
	}
	
	public static boolean isPrepareAlarmEnabled(Context ctx) {
		PrefsManager prefs = PrefsManager.getInstance(ctx);
		boolean result = prefs.getBoolean("prepare_pregnancy_alarm_switch" + PeriodHelper.getUserSuffix(), true);
		return result;
	}

	public static void setPrepareAlarmEnabled(Context ctx, boolean isEnabled) {
		PrefsManager prefs = PrefsManager.getInstance(ctx);
		prefs.putBoolean("prepare_pregnancy_alarm_switch" + PeriodHelper.getUserSuffix(), isEnabled);
	}
	
	
}
