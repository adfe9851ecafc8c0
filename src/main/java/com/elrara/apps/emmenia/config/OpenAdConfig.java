/*
 * Reads per-platform flags from a JSON object, taking a value only when the key holds a Boolean
 * and otherwise using false. The constructor without a source sets both flags to false.
 */
package com.elrara.apps.emmenia.config;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenAdConfig {

	final ConfigManager owner;
	
	OpenAdConfig(ConfigManager manager) {
		owner = manager;
		androidEnabled = false;
		iosEnabled = false;
	}
	
	OpenAdConfig(ConfigManager manager, JSONObject source) throws JSONException {
		owner = manager;
		// For example, {"andorid": true} gives true, while {"andorid": "true"} gives false,
		// because a string is not a Boolean.
		if (source.has("andorid") && source.get("andorid") instanceof Boolean) {
			androidEnabled = source.getBoolean("andorid");
		} else {
			androidEnabled = false; // default
		}
		if (source.has("ios") && source.get("ios") instanceof Boolean) {
			iosEnabled = source.getBoolean("ios");
		} else {
			iosEnabled = false;
		}
	}
	
	public final boolean androidEnabled;
	public final boolean iosEnabled;
	
}
