/*
 * Stores the pre-request time from ActiveReporter as the last not-open-app post once the server
 * reports success. On error it only logs, so the stored time is unchanged and the next
 * ActiveReporter call posts again.
 */
package com.elrara.libs.report.active;

import android.content.Context;

import com.elrara.libs.http.JsonCallback;
import com.vanchu.libs.common.util.Logger;

import org.json.JSONObject;

class NotOpenAppCallback implements JsonCallback {

	private Context context;
	private long postTime;
	
	public NotOpenAppCallback(ActiveReporter piProxy, Context context, long postTime) {
		this.context = context;
		this.postTime = postTime;
	}
	
	@Override
	public void onSuccess(Object data) {
		Logger.debug("StatisticLogic", "post deviceId not open app success");
		// Writing the time is what stops further not-open reports for the rest of that calendar
		// day.
		StatisticPrefs.setNotOpenAppPostTime(context, this.postTime);
	}
	
	@Override
	public void onError(int ret, String msg) {
		Logger.error("StatisticLogic", "post deviceId not open app fail ret = " + ret);
	}

	@Override
	public Object parseResponse(JSONObject response) {
		return null;
	}

}
