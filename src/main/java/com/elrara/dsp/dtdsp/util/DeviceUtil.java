/*
 * Collects device and app facts for ad requests, mostly by delegating to a common utility library
 * and to Build.
 */
package com.elrara.dsp.dtdsp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.vanchu.libs.common.util.AppInfo;
import com.vanchu.libs.common.util.DeviceInfo;
import com.vanchu.libs.common.util.ScreenUtil;

/**
 * 广告请求用到的设备信息
 */
public class DeviceUtil {

    public static String getAppVersion(Context context) {
        return AppInfo.getVersion(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        // String.valueOf turns a null model into the text "null" instead of returning null.
        return String.valueOf(Build.MODEL);
    }

    public static int getSdkVersion() {
        return DeviceInfo.getSdkVersion();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    /** 默认桌面的包名，没有时返回 "" */
    public static String getLauncherName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Flags 0 means the best matching home activity is resolved. A null result or a null
        // activityInfo yields "".
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? "" : String.valueOf(info.activityInfo.packageName);
    }
}
