/*
 * Passes version name and channel lookups straight to the common library's AppIdentity and
 * ChannelUtil.
 */
package com.elrara.libs.util;

import android.content.Context;

import com.vanchu.libs.common.util.AppIdentity;
import com.vanchu.libs.common.util.ChannelUtil;

/**
 * 应用版本与渠道
 */
public class AppBuildInfo {

    public static String getVersionName(Context context) {
        return AppIdentity.getVersionName(context);
    }

    public static String getChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }
}
