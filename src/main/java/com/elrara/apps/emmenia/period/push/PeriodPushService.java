/*
 * Service started by the repeating alarm. Each start checks the user's state and today's date, may
 * post one reminder notification, then stops itself. When the last state was 2 and the current
 * state differs, nothing is sent until a period starts on or after the pregnancy end date. States
 * 0 and 3 may get a contraception reminder or a period reminder. State 1 may get a preparation
 * reminder.
 */
package com.elrara.apps.emmenia.period.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.elrara.apps.emmenia.push.NotificationHelper;
import com.vanchu.libs.common.util.Logger;

import java.util.List;

public class PeriodPushService extends Service {
	
	private final IBinder binder = new PeriodPushBinder(this);
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.debug("PeriodPushService", "period service stop!");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug("PeriodPushService", "period service start!");
		PeriodManager pm = PeriodManager.getInstance();
		// Called before any state or period is read, in the same order the settings screen uses.
		pm.ensureReady();
		
		int userState = pm.getUserState();
		int lastUserState = pm.getLastUserState();
		long pregnantTime = pm.getPregnantEnd();
		Logger.debug("PeriodPushService", "userState = "+userState+" lastUserState = "+lastUserState);
		
		String title = "";
		String content = "";
		//上次状态为 2 时，孕期日期之后没有经期记录则不提醒
		if (lastUserState == 2 && userState != 2) {
			List<VPeriod> periodList = PeriodManager.getInstance().getPeriods();
			// pregnantEnd is treated as seconds, so it is multiplied by 1000 to get millis.
			VDate pregnantDate = PeriodDateUtil.dateFromMillis(pregnantTime*1000);
			Logger.debug("PeriodPushService", "pregnantDate = "+pregnantDate.getYear()+"-"+pregnantDate.getMonth()+"-"+pregnantDate.getDay());
			boolean hasPeriodSincePregnancy = false;
			// Scans from the end of the list and stops at the first period starting on or after
			// the pregnancy end date.
			for (int i = periodList.size()-1; i >= 0; i--) {
				VPeriod period = periodList.get(i);
				Logger.debug("PeriodPushService", "startDate = "+period.getStartDate().getYear()+"-"+period.getStartDate().getMonth()+"-"+period.getStartDate().getDay());
				if (period.getStartDate().compare(pregnantDate) >= 0) {
					hasPeriodSincePregnancy = true;
					break;
				}
			}
			if (!hasPeriodSincePregnancy) {
				stopSelf();
				return super.onStartCommand(intent, flags, startId);
			}
		}
		
		if (userState == 0 || userState == 3) {
			VDate today = PeriodDateUtil.dateFromMillis(System.currentTimeMillis());
			// A contraception reminder on a day with status 20 takes priority, so the period
			// reminder is not checked that day.
			if (pm.getDayStatus(today) == 20 && PeriodPushPrefs.isAvoidPregnancyAlarmEnabled(getApplicationContext())) {
				title = "避孕提醒";
				content = "今天是超级容易受孕的排卵日！蜜蜜小心中招呀！";
			} else {
				int daysToNext = pm.getDaysToLastPeriod(today);
				Logger.debug("PeriodPushService", "到下一月经时间　＝　" + daysToNext);
				// The title is set for any known day count, but content only when the count is 1.
				// Any other count therefore sends no notification.
				if (daysToNext != -1 && PeriodPushPrefs.isPeriodAlarmEnabled(getApplicationContext())) {
					title = "经期提醒";
					if (daysToNext == 1) {
						content = "预计明天，姨妈就来了~蜜要注意别碰冷水，注意身体哦~";
					}	
				}
			}
		}
		
		if (userState == 1) {
			int daysToNext = pm.getDaysToOvulation(PeriodDateUtil.dateFromMillis(System.currentTimeMillis()));
			Logger.debug("PeriodPushService", "到下一排卵日时间　＝　" + daysToNext);
			if (daysToNext != -1 && PeriodPushPrefs.isPrepareAlarmEnabled(getApplicationContext())) {
				title = "备孕提醒";
				// Content is set only when 21 days remain, so other counts set a title but send
				// nothing.
				if (daysToNext == 21) {
					content = "排卵期开始！~蜜要做好受孕准备啦~";
				}	
			}
		}
		
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
			NotificationHelper.sendPeriodPush(this, title, content);
		}
		
		
		// The service stops after each run, and the next alarm starts it again.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

}
