/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * device facts, written from its callers in this project.
 */
package com.vanchu.libs.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {

    /** A stable id of this device: ANDROID_ID, else the build serial. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            id = Build.FINGERPRINT.hashCode() + "";
        }
        return id;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceInfo(Context context) {
        return "model=" + Build.MODEL + ",sdk=" + Build.VERSION.SDK_INT + ",release=" + Build.VERSION.RELEASE
                + ",deviceId=" + getDeviceId(context);
    }
}
