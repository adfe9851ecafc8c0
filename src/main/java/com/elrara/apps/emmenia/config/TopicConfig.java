/*
 * Holds a topic's recommend section. The JSON constructor parses it from a "recommend" object; a
 * missing or non-object value gives the default section, which is enabled.
 */
package com.elrara.apps.emmenia.config;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicConfig {

	final ConfigManager owner;

	TopicConfig(ConfigManager manager) {
		owner = manager;
		recommend = new RecommendConfig(manager);
	}

	TopicConfig(ConfigManager manager, JSONObject source) throws JSONException {
		owner = manager;
		if (source.has("recommend") && source.get("recommend") instanceof JSONObject) {
			recommend = new RecommendConfig(manager, source.getJSONObject("recommend"));
		} else {
			recommend = new RecommendConfig(manager);
		}
	}

	public final RecommendConfig recommend;

}
