/*
 * Receives XG push SDK events, and only text messages are acted on. Their content is passed to
 * PushMessageDispatcher for parsing, repeat checks and display, and that step still drops messages
 * on MIUI devices. Every other callback is left empty: registration, tags, and shown or clicked
 * notifications.
 */
package com.elrara.libs.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.vanchu.libs.common.util.Logger;

public class XGPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        handleTextMessage(context, message);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tag) {
        
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
        
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
        
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {
        
    }

    private void handleTextMessage(Context context, XGPushTextMessage message) {
        // A null context or message is logged as an error and dropped.
        if (context == null || message == null) {
            Logger.error("XGPushReceiver", "receive xg push msg: msg is null");
            return;
        }

        String msg = message.getContent();
        Logger.info("XGPushReceiver", "receive xg push msg:\n" + msg);
        // getInstance keeps only the application context, so the receiver's context is not
        // retained.
        PushMessageDispatcher.getInstance(context).dispatch(msg);
    }

}
