/*
 * Lazily opens the private "apk_download" preferences and caches them in a static field, so the
 * first context passed decides the instance. getEditor returns the editor field when it is set,
 * and otherwise calls edit() on those preferences.
 */
package com.elrara.libs.download;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadPrefs {
	
	// the shared preferences store the downloading info
	private static SharedPreferences prefs = null;
	private static SharedPreferences.Editor editor = null;
	
	public static SharedPreferences getPrefs(Context context) {
		if (null == prefs) {
			prefs = context.getSharedPreferences("apk_download", Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	public static SharedPreferences.Editor getEditor(Context context) {
		if (null != editor) {
			return editor;
		} else {
			return getPrefs(context).edit();
		}
	}
}
