/*
 * Handles the JSON reply to ConfigManager's config request: on status 200 with string values for
 * both hash and data, it parses data as JSON, stores it through updateConfig and notifies the
 * manager's observers.
 */
package com.elrara.apps.emmenia.config;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ConfigResponseHandler extends JsonHttpResponseHandler {

	final ConfigManager manager;
	
	ConfigResponseHandler(ConfigManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject msg) {
		// Reset before the checks, so a later fetch can start even when this reply is rejected.
		manager.requesting = false;
		if (statusCode != 200) return;
		try {
			if (!(msg.get("hash") instanceof String && msg.get("data") instanceof String)) {
				return;
			}
			String hash = msg.getString("hash");
			JSONObject data = new JSONObject(msg.getString("data"));
			manager.updateConfig(hash, data);
			manager.setChanged();
			manager.notifyObservers();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
