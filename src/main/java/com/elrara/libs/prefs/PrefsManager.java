/*
 * App-wide SharedPreferences file exposed as a synchronized singleton bound to the application
 * context.
 */
package com.elrara.libs.prefs;

import android.content.Context;

/**
 * 应用公共的 SharedPreferences
 */
public class PrefsManager extends PrefsStore {
    private static PrefsManager instance;
    private final Context appContext;

    private PrefsManager(Context appContext) {
        super(appContext, "elrara_libs_prefs");
        this.appContext = appContext;
    }

    public static synchronized PrefsManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the cached instance, so callers always get a
        // store bound to the current one.
        if (instance == null || instance.appContext != appContext) {
            instance = new PrefsManager(appContext);
        }
        return instance;
    }
}
