/*
 * Stand-in for the Tencent XG push SDK (no registry serves it). There is no push server
 * here: registering succeeds at once, keeps a token for the account and answers through
 * the app's receiver, as the SDK does.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {

    public static void registerPush(Context context, String account) {
        // The account alone sets the token; XG tokens are per device.
        XGPushConfig.prefs(context).edit().putString("token", Integer.toHexString(account.hashCode())).commit();
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("type", "register").putExtra("code", 0));
    }
}
