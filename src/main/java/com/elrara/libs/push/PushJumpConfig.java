/*
 * Holds the app-supplied jump activity, notification icon and optional type filter in static
 * fields that the rest of the push package reads. It then starts the push SDKs: MiPush always, and
 * the XG SDK as well on non-MIUI devices. If init has not run, jumpActivity stays null and
 * notification taps only log an error.
 */
package com.elrara.libs.push;

import android.content.Context;

import com.elrara.libs.util.DeviceChecker;

public class PushJumpConfig {

    static Class<? extends PushJumpHandleActivity> jumpActivity;
    static int smallIcon;
    static PushTypeFilter typeFilter = null;

    public static void init(Context applicationContext, Class<? extends PushJumpHandleActivity> classz, int icon, PushTypeFilter filter){
        jumpActivity = classz;
        smallIcon = icon;
        typeFilter = filter;
        //根据手机类别初始化推送通道
        PushSdkInitializer.init(applicationContext);
        if(!DeviceChecker.getInstance().isMiui(applicationContext)){
            XgPushInitializer.init(applicationContext);
        }

    }
    
    public static void init(Context applicationContext, Class<? extends PushJumpHandleActivity> classz, int icon){
        // Passing null for the filter means only library-supported message types are accepted.
        init(applicationContext, classz, icon, null);
    }
    
}
