package com.elrara.libs.push;

import android.content.Context;

import com.vanchu.libs.common.util.Logger;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushReceiver extends PushMessageReceiver {

    private static final String TAG = MiPushReceiver.class.getSimpleName();

    public MiPushReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, com.xiaomi.mipush.sdk.g message) {
        Logger.info(TAG, "onReceivePassThroughMessage");
        if(context == null || message == null){
            Logger.info(TAG, "onReceivePassThroughMessage but context:" + context + ",message:" + message);
            return;
        }
        
        String content = message.c();
        Logger.info(TAG, "recieve msg content:" + content);
        PushHelper.handleMessage(context, content);
    }

    @Override
    public void onNotificationMessageClicked(Context context, com.xiaomi.mipush.sdk.g message) {
        if(context == null || message == null){
            Logger.info(TAG, "onNotificationMessageClicked but context:" + context + ",message:" + message);
            return;
        }
        
        String content = message.c();
        Logger.info(TAG, "onNotificationMessageClicked msg :" + content);
        PushHelper.onNotificationClicked(context, content);
    }

    @Override
    public void onNotificationMessageArrived(Context context, com.xiaomi.mipush.sdk.g message) {
        Logger.info(TAG, "onNotificationMessageArrived msg :" + message.c() + ",extra:" + message.i());
    }

    @Override
    public void onCommandResult(Context context, com.xiaomi.mipush.sdk.f message) {
        
    }

    @Override
    public void onReceiveRegisterResult(Context context, com.xiaomi.mipush.sdk.f message) {
        Logger.info(TAG, "onReceiveRegisterResult");
        String command = message.a();
        if ("register".equals(command)) {
            if (message.c() == 0) {
                PushHelper.onRegistered(context);
            }
        }
    }
}
