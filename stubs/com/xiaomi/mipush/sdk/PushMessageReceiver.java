/*
 * Stand-in for the Xiaomi MiPush SDK (no registry serves it). As in the SDK, the app's
 * receiver gets the SDK's broadcasts (action com.xiaomi.mipush.RECEIVE_MESSAGE) and
 * this base class hands each to its callback: extra "type" is message, clicked,
 * arrived or command; "content" is the message, "command"/"code" a command result.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        if ("message".equals(type)) {
            onReceivePassThroughMessage(context, message);
        } else if ("clicked".equals(type)) {
            onNotificationMessageClicked(context, message);
        } else if ("arrived".equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if ("command".equals(type)) {
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getLongExtra("code", -1));
            onCommandResult(context, result);
            if ("register".equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
