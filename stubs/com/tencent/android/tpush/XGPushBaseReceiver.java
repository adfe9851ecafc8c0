/*
 * Stand-in for the Tencent XG push SDK (no registry serves it). As in the SDK, the app's
 * receiver gets the SDK's broadcasts and this base class hands each to its callback:
 * action PUSH_MESSAGE carries a text message in extra "content"; action FEEDBACK carries
 * a result in extra "type" (register, unregister, settag, deletetag) and "code".
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("content")));
            return;
        }
        String type = String.valueOf(intent.getStringExtra("type"));
        int code = intent.getIntExtra("code", -1);
        String tag = intent.getStringExtra("tag");
        switch (type) {
            case "register":
                onRegisterResult(context, code, new XGPushRegisterResult());
                break;
            case "unregister":
                onUnregisterResult(context, code);
                break;
            case "settag":
                onSetTagResult(context, code, tag);
                break;
            case "deletetag":
                onDeleteTagResult(context, code, tag);
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
