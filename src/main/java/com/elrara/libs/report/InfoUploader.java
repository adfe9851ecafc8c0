/*
 * Sends device and activity reports. The device-info post carries a MIUI flag as "1" or "0", plus
 * the login token when a user is signed in. The two stats helpers each hand off to a new
 * ActiveReporter, which applies its own once-per-day limit.
 */
package com.elrara.libs.report;

import android.content.Context;

import com.elrara.libs.util.DeviceChecker;
import com.elrara.libs.http.ApiRequestBuilder;
import com.elrara.libs.login.LoginManager;
import com.elrara.libs.report.active.ActiveReporter;

public class InfoUploader {
	
	public static void uploadDeviceInfo(Context context) {
		
		ApiRequestBuilder requestBuilder = ApiRequestBuilder.create(context, "/v1/info_upload.json");
		
		// When nobody is logged in, the post still goes out, just without an auth parameter.
		if (LoginManager.getInstance(context.getApplicationContext()).isLoggedIn()) {
			requestBuilder.addParam("auth", LoginManager.getInstance(context).getAuth().getToken());
		}
		
		boolean isMiui = DeviceChecker.getInstance().isMiui(context);
		requestBuilder.addParam("isMiui", isMiui ? "1" : "0")
		              .post();
	}
	

	public static void sendNotOpenAppStats(Context context) {
		ActiveReporter reporter = new ActiveReporter();
        reporter.reportNotOpenApp(context);
	}

	public static void sendOpenAppStats(Context context) {
		ActiveReporter reporter = new ActiveReporter();
        reporter.reportOpenApp(context);
	}
}
