/*
 * Stand-in for the Xiaomi MiPush SDK (no registry serves it). There is no push server
 * here: registering succeeds at once and answers through the app's receiver, as the
 * SDK does; aliases and topics are kept on the device.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush appId=" + appId);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("type", "command").putExtra("command", "register").putExtra("code", 0L));
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<String>(get(context, "alias"));
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<String>(get(context, "topic"));
    }

    public static void setAlias(Context context, String alias, String category) {
        change(context, "alias", alias, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(context, "alias", alias, false);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(context, "topic", topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(context, "topic", topic, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_client", Context.MODE_PRIVATE);
    }

    private static Set<String> get(Context context, String key) {
        return new HashSet<String>(prefs(context).getStringSet(key, new HashSet<String>()));
    }

    /**
     * Aliases and topics are only saved in the device's preferences here, and category is ignored,
     * unlike the MiPush SDK, which sends each change to its push server.
     */
    private static void change(Context context, String key, String value, boolean add) {
        Set<String> values = get(context, key);
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(key, values).commit();
    }
}
