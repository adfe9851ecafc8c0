/*
 * Decides whether the device is excluded from source 1. It checks the SDK level, the model and the
 * launcher package against three fixed lists and logs the values it read.
 */
package com.elrara.dsp.dtdsp.config;

import android.content.Context;

import com.elrara.dsp.dtdsp.util.DeviceUtil;
import com.elrara.dsp.dtdsp.util.Logger;

public class PhonePlatformFilter {
    public static final int[] SDK_VERSIONS = new int[]{18};
    public static final String[] DEVICE_MODELS = new String[]{"A0001"};
    public static final String[] LAUNCHER_NAMES = new String[]{
            "com.oppo.launcher"
    };

    /**
     * SDK版本、手机型号和桌面应用都在过滤列表中时返回true
     */
    public static boolean isFilteredDevice(Context context) {
        //SDK Version
        int versionSdk = DeviceUtil.getSdkVersion();
        // Each flag turns true only on an exact match with a list entry, and the result needs all
        // three. So SDK 18 with model A0001 and the listed launcher gives true, while SDK 19 on
        // that phone gives false; an empty list would make the result always false.
        boolean isSupportDevice = false;
        for (int supportDevice : SDK_VERSIONS) {
            if (versionSdk == supportDevice) {
                isSupportDevice = true;
                break;
            }
        }

        //Phone Model
        String deviceModel = DeviceUtil.getDeviceModel();
        boolean isModelSupport = false;
        for (String model : DEVICE_MODELS) {
            if (deviceModel.equals(model)) {
                isModelSupport = true;
                break;
            }
        }

        //Launcher
        String launcherName = DeviceUtil.getLauncherName(context);
        boolean isLauncherSupport = false;
        for (String launcher : LAUNCHER_NAMES) {
            if (launcherName.equals(launcher)) {
                isLauncherSupport = true;
                break;
            }
        }

        Logger.log("PhonePlatformFilter", String.format("isFilteredDevice: versionSdk:%d,deviceModel:%s,launcherName:%s", versionSdk, deviceModel, launcherName));

        // true only if all three match
        return isSupportDevice && isModelSupport && isLauncherSupport;
    }
}
