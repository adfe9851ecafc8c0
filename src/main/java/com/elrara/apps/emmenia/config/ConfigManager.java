/*
 * Holds remote configuration in a lazily created singleton that observers can watch. setup must
 * run first to supply the server URL, request timeout and context; the constructor then loads the
 * last saved config from ConfigStore and posts the saved hash to the server. ConfigResponseHandler
 * passes a new hash and data back through updateConfig and then notifies the observers.
 */
package com.elrara.apps.emmenia.config;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager extends Observable {
	
	// ///////////////////
	// Initialization //
	// ///////////////////
	private static String serverUrl;
	private static int timeout;
	/**
	 * Package-visible so ConfigStore can open its preferences; setup stores the application
	 * context, not the caller's context.
	 */
	static Context appContext;
	
	public static void setup(String url, int requestTimeout, Context context) {
		serverUrl = url;
		timeout = requestTimeout;
		appContext = context.getApplicationContext();
	}
	
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile ConfigManager instance = null;
	
	public static ConfigManager getInstance() {
		if (instance == null) {
			synchronized (ConfigManager.class) {
				if (instance == null) instance = new ConfigManager();
			}
		}
		return instance;
	}
	
	private ConfigManager() {
		// Thrown from the first getInstance call if setup has not yet run.
		if (appContext == null || serverUrl == null) throw new RuntimeException("CC_Manager being used without calling setup first");
		requesting = false;
		store = new ConfigStore(this);
		loadCached();
		fetchRemote();
	}
	
	private ConfigStore store;

	@Override
	protected synchronized void setChanged() {
		super.setChanged();
	}
	
	private void loadCached() {
		try {
			String jsonStr = store.getData();
			// With nothing saved, the fixed default hash is what the first fetch sends, and config
			// is built without source data.
			if (TextUtils.isEmpty(jsonStr)) {
				// use default hash value
				hash = "04B7758C371276CD3DDC858A5A875A155CB349FC";
				config = new ConfigBundle(this);
			} else {
				hash = store.getHash();
				config = new ConfigBundle(this, new JSONObject(jsonStr));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// /////////////////
	// Configuration //
	// /////////////////
	private String hash;
	public ConfigBundle config;
	
	final void updateConfig(String hash, JSONObject data) {
		try {
			// The bundle is built first, so if the data fails to parse, neither the in-memory hash
			// nor the store is changed.
			config = new ConfigBundle(this, data);
			this.hash = hash;
			store.save(hash, data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// ////////////////
	// Request sync //
	// ///////////////
	boolean requesting;
	
	/**
	 * requesting stops overlapping fetches and is reset by ConfigResponseHandler.onSuccess.
	 */
	private void fetchRemote() {
		if (requesting) return;
		requesting = true;
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(timeout);
		RequestParams params = new RequestParams();
		params.put("hash", hash);
		client.post(serverUrl, params, new ConfigResponseHandler(this));
	}
}
