/*
 * Stand-in for the WeChat/QQ share SDKs behind com.vanchu.libs.share (no registry serves them).
 */
package com.vanchu.libs.share.platform;

import android.graphics.Bitmap;

public class WeixinShareInfo {
    final String appId;
    final String title;
    final String description;
    final String targetUrl;
    final Bitmap thumb;
    final boolean toTimeline;

    public WeixinShareInfo(String appId, String title, String description, String targetUrl, Bitmap thumb,
            boolean toTimeline) {
        this.appId = appId;
        this.title = title;
        this.description = description;
        this.targetUrl = targetUrl;
        this.thumb = thumb;
        this.toTimeline = toTimeline;
    }
}
