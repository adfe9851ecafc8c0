/*
 * Measures how long an entry page stays in front: onResume stamps the time, and onPause sends the
 * elapsed milliseconds as a session event with a duration value.
 */
package com.elrara.libs.stat;

import android.app.Activity;
import android.content.Context;

import com.welsatix.log.LogConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 入口页面的使用时长统计
 */
public class StatAgent {
    private static Context appContext;
    private static long resumeTime;

    public static void init(Activity activity) {
        appContext = activity.getApplicationContext();
    }

    public static void onResume() {
        resumeTime = System.currentTimeMillis();
    }

    public static void onPause() {
        // Does nothing before init or without a prior onResume; resetting to zero afterwards keeps
        // a second onPause from sending again.
        if (appContext == null || resumeTime == 0) {
            return;
        }
        Map<String, String> values = new HashMap<String, String>();
        values.put("duration", String.valueOf(System.currentTimeMillis() - resumeTime));
        LogConfig.onEvent(appContext, "session", values);
        resumeTime = 0;
    }
}
