package com.elrara.apps.emmenia.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level sections of the config. Each section is always present.
 */
public final class ConfigBundle {

	final ConfigManager owner;

	/**
	 * Built-in defaults for every section. Used when nothing has been cached yet.
	 */
	ConfigBundle(ConfigManager manager) {
		owner = manager;
		sys = new SysConfig(manager);
		product = new ProductConfig(manager);
		topic = new TopicConfig(manager);
	}
	
	/**
	 * A section that is missing or is not a JSON object falls back to its defaults. The other
	 * sections are still parsed.
	 */
	ConfigBundle(ConfigManager manager, JSONObject source) throws JSONException {
		owner = manager;
		if (source.has("sys") && source.get("sys") instanceof JSONObject) {
			sys = new SysConfig(manager, source.getJSONObject("sys"));
		} else {
			sys = new SysConfig(manager);
		}
		if (source.has("product") && source.get("product") instanceof JSONObject) {
			product = new ProductConfig(manager, source.getJSONObject("product"));
		} else {
			product = new ProductConfig(manager);
		}
		if (source.has("topic") && source.get("topic") instanceof JSONObject) {
			topic = new TopicConfig(manager, source.getJSONObject("topic"));
		} else {
			topic = new TopicConfig(manager);
		}
	}
	
	public final SysConfig sys;
	public final ProductConfig product;
	public final TopicConfig topic;
	
}
