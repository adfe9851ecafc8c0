/*
 * Holds the recommend switch of a topic's config. enabled defaults to true, and the JSON
 * constructor keeps that default unless "enabled" is present as a boolean.
 */
package com.elrara.apps.emmenia.config;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendConfig {

	final ConfigManager owner;

	RecommendConfig(ConfigManager manager) {
		owner = manager;
		enabled = true;
	}

	RecommendConfig(ConfigManager manager, JSONObject source) throws JSONException {
		owner = manager;
		if (source.has("enabled") && source.get("enabled") instanceof Boolean) {
			enabled = source.getBoolean("enabled");
		} else {
			enabled = true; // default
		}
	}

	public final boolean enabled;

}
