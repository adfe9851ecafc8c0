/*
 * Persists the config hash and its JSON text in the private config_center SharedPreferences, under
 * keys prefixed CC_Manager. Reads return an empty string when nothing is saved, which
 * ConfigManager treats as having no cache.
 */
package com.elrara.apps.emmenia.config;

import android.content.Context;
import android.content.SharedPreferences;

class ConfigStore {

	final ConfigManager owner;
	
	private SharedPreferences prefs;
	private final String hashKey, dataKey;
	
	ConfigStore(ConfigManager manager) {
		owner = manager;
		prefs = ConfigManager.appContext.getSharedPreferences("config_center", Context.MODE_PRIVATE);
		hashKey = keyPrefix() + "hash";
		dataKey = keyPrefix() + "data";
	}
	
	final void save(String hash, String json) {
		saveHash(hash);
		saveData(json);
	}
	
	final String getHash() {
		return prefs.getString(hashKey, "");
	}

	final String getData() {
		return prefs.getString(dataKey, "");
	}
	
	private void saveHash(String value) {
		// commit writes the value to disk before returning, so each save blocks the calling
		// thread.
		prefs.edit().putString(hashKey, value).commit();
	}
	
	private void saveData(String value) {
		prefs.edit().putString(dataKey, value).commit();
	}
	
	private String keyPrefix() {
		return "CC_Manager";
	}
	
}
