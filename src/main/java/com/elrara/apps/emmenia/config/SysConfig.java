package com.elrara.apps.emmenia.config;

import org.json.JSONObject;

/**
 * Holds only its owner. No value from the sys section is kept.
 */
public final class SysConfig {
	
	final ConfigManager owner;
	
	SysConfig(ConfigManager manager) {
		owner = manager;
	}

	SysConfig(ConfigManager manager, JSONObject source) {
		owner = manager;
		// the sys section is not read
	}

}
