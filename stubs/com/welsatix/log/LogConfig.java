/*
 * Stand-in for the stats SDK (com.welsatix.log; its callers also name it
 * com.stats.log / com.stats.agent), which no registry serves. It sends nothing
 * anywhere: page and event reports go to the device log under the tag "LogConfig".
 */
package com.welsatix.log;

import android.content.Context;
import android.util.Log;

import com.welsatix.log.build.BuildFlags;

import java.util.Map;

public class LogConfig {
    private static final String TAG = "LogConfig";

    public static void setLogEnabled(boolean enabled) {
        BuildFlags.debug = enabled;
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i(TAG, "onEvent " + eventId + " " + values);
    }
}
