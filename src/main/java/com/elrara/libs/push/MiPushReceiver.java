/*
 * Receives MiPush SDK events and hands them to PushHelper. Pass-through content goes to
 * dispatching, and a clicked notification's content goes to launching the jump service. A
 * successful register command triggers alias and topic syncing, while command results are ignored
 * and arrived notifications are only logged.
 */
package com.elrara.libs.push;

import android.content.Context;

import com.vanchu.libs.common.util.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushReceiver extends PushMessageReceiver {

    private static final String TAG = MiPushReceiver.class.getSimpleName();

    public MiPushReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.info(TAG, "onReceivePassThroughMessage");
        // When the SDK passes a null context or message, this returns early after a log line; the
        // click handler below does the same.
        if(context == null || message == null){
            Logger.info(TAG, "onReceivePassThroughMessage but context:" + context + ",message:" + message);
            return;
        }
        
        String content = message.getContent();
        Logger.info(TAG, "recieve msg content:" + content);
        PushHelper.handleMessage(context, content);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if(context == null || message == null){
            Logger.info(TAG, "onNotificationMessageClicked but context:" + context + ",message:" + message);
            return;
        }
        
        String content = message.getContent();
        Logger.info(TAG, "onNotificationMessageClicked msg :" + content);
        PushHelper.onNotificationClicked(context, content);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.info(TAG, "onNotificationMessageArrived msg :" + message.getContent() + ",extra:" + message.getExtra());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.info(TAG, "onReceiveRegisterResult");
        String command = message.getCommand();
        // Only the register command is acted on, and the literal comes first in the comparison so
        // a null command simply fails the check.
        if ("register".equals(command)) {
            // A result code of 0 counts as success, and only then are the alias and topics synced.
            if (message.getResultCode() == 0) {
                PushHelper.onRegistered(context);
            }
        }
    }
}
