/*
 * Stand-in for the WeChat/QQ share SDKs behind com.vanchu.libs.share (no registry serves them).
 */
package com.vanchu.libs.share.platform;

public class QzoneShareInfo {
    final String targetUrl;
    final String title;
    final String imageUrl;
    String summary;

    public QzoneShareInfo(String targetUrl, String title, String imageUrl) {
        this.targetUrl = targetUrl;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
