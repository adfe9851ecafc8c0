/*
 * Registers the device with the XG push SDK, using the device id as the account, with debug mode
 * and XGPro turned on, then logs the current token at error level.
 */
package com.elrara.libs.push;

import android.content.Context;

import com.tencent.android.tpush.XGPro;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.vanchu.libs.common.util.DeviceInfo;
import com.vanchu.libs.common.util.Logger;

public class XgPushInitializer {

    public static void init(Context context){
        Logger.info("XgPushSdk", "XgPushSdk.init()");
        
        XGPushConfig.enableDebug(context, true);

        // The same device id is used as the MiPush alias in PushHelper.
        String imei = DeviceInfo.getDeviceId(context);
        XGPushManager.registerPush(context, imei);
        
        XGPro.enableXGPro(context.getApplicationContext(), true);
        
        Logger.error("XgPushSdk", "XG Push token = " + XGPushConfig.getToken(context));
    }
}
