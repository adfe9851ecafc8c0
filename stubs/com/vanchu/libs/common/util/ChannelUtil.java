/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * the release channel, read from the manifest's UMENG_CHANNEL meta-data.
 */
package com.vanchu.libs.common.util;

import android.content.Context;

public class ChannelUtil {

    public static String getChannel(Context context) {
        Object channel = AppInfo.getMetaData(context, "UMENG_CHANNEL");
        return channel == null ? "" : channel.toString();
    }
}
