/*
 * Stand-in for the Tencent XG push SDK (no registry serves it).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enabled) {
        debug = enabled;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }
}
