/*
 * Tells whether the device runs MIUI by reading system properties through reflection, since
 * SystemProperties is hidden from apps.
 */
package com.elrara.libs.util;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断是否为小米 MIUI 系统
 */
public class DeviceChecker {
    private static final DeviceChecker instance = new DeviceChecker();

    public static DeviceChecker getInstance() {
        return instance;
    }

    public boolean isMiui(Context context) {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Any reflection failure yields null, which isMiui treats like an empty property, so
            // the check never throws.
            return null;
        }
    }
}
