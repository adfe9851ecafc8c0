/*
 * Sets up the app once per process, because Android calls Application.onCreate in every process
 * the app starts. It stores the application context in a static field first. The SDK and service
 * setup runs only in the process named by the app_main_process_name string resource. That setup
 * covers logging, image loading, push jump handling, API and share configuration, alarms, remote
 * config and ads, so other processes skip it.
 */
package com.elrara.apps.emmenia;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;

import com.welsatix.log.LogConfig;
import com.elrara.apps.emmenia.config.ApiHosts;
import com.elrara.apps.emmenia.config.ConfigManager;
import com.elrara.apps.emmenia.config.ServerSettings;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.push.PeriodAlarmScheduler;
import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.libs.config.ApiConfig;
import com.elrara.libs.config.ShareConfig;
import com.elrara.libs.image.ImageLoaderHelper;
import com.elrara.libs.push.PushJumpConfig;
import com.vanchu.libs.common.util.DeviceInfo;
import com.vanchu.libs.common.util.Logger;

import java.util.List;

public class BaseApplication extends Application{

	/**
	 * Assigned at the start of onCreate, so it stays null until this process's Application object
	 * is created.
	 */
	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();

		initOnMainProcess();
	}

	private void initOnMainProcess() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
		// Finds the running-process entry whose pid is this process; setup runs only if that
		// entry's name matches the main process name, and the loop stops at the first match.
		for (int i = 0; i < runningProcesses.size(); i++) {
			RunningAppProcessInfo info = runningProcesses.get(i);
			if (info.pid == android.os.Process.myPid() && info.processName.equals(getApplicationContext().getString(R.string.app_main_process_name))) {
				initSdks();
				break;
			}
		}
	}

	private void initSdks() {
		// Logging from LogConfig is always off, while Logger output and image loader debugging
		// follow ServerSettings.testMode.
		LogConfig.setLogEnabled(false);
		Logger.setDebug(ServerSettings.testMode);
		ImageLoaderHelper.initImageLoader(getApplicationContext(), ServerSettings.testMode);
		Logger.debug("Application", DeviceInfo.getDeviceInfo(this));
		PushJumpConfig.init(getApplicationContext(), PeriodIndexActivity.class, R.drawable.umeng_push_notification_default_small_icon);
		ApiConfig.configure(ServerSettings.serverIndex, ApiHosts.baseUrl, "YOUR_PRODUCT_ID");
		ShareConfig.setCredentials(getApplicationContext().getString(R.string.umeng_app_key), getApplicationContext().getString(R.string.umeng_message_secret));

		// Alarms are scheduled again on every start of the main process.
		PeriodAlarmScheduler.scheduleAlarms(getApplicationContext());

		// The config endpoint is ApiHosts.baseUrl with /CCServer.php appended, so it follows the
		// same host that ApiConfig gets above.
		ConfigManager.setup(ApiHosts.baseUrl + "/CCServer.php", 10000, this);

		setupAds();
	}

	/**
	 * 配置广告信息
	 */
	private void setupAds() {
		DspAdConfigCenter.setupDt("YOUR_DT_APP_ID", "YOUR_DT_APP_SECRET");
		DspAdConfigCenter.setupGdt("YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_1", "YOUR_GDT_POS_ID_2");
	}
}
