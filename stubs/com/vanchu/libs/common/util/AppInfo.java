/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * the app's package facts, written from its callers in this project.
 */
package com.vanchu.libs.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfo {

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The manifest's application meta-data value under name, or null. */
    public static Object getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data == null ? null : data.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
