/*
 * On a successful open-app post, clears the first-launch flag and stores the current time as the
 * last open-app post. An error is only logged and leaves both values unchanged, so the next call
 * resends with the same isFirst value.
 */
package com.elrara.libs.report.active;

import android.content.Context;

import com.elrara.libs.http.JsonCallback;
import com.vanchu.libs.common.util.Logger;

import org.json.JSONObject;

class OpenAppCallback implements JsonCallback {

	private Context context;
	
	public OpenAppCallback(ActiveReporter piProxy, Context context) {
		this.context = context;
	}
	
	@Override
	public void onSuccess(Object data) {
		Logger.debug("StatisticLogic", "post deviceId open app success");
		// The flag is cleared only after a success, so a first launch whose post fails is still
		// reported as first later.
		StatisticPrefs.setFirstEnterApp(context ,false);
		long postTime = System.currentTimeMillis();
		StatisticPrefs.setOpenAppPostTime(context, postTime);
	}
	
	@Override
	public void onError(int ret, String msg) {
		Logger.error("StatisticLogic", "post deviceId open app fail ret = " + ret);
	}

	@Override
	public Object parseResponse(JSONObject response) {
		return null;
	}

}
