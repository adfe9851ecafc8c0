/*
 * Sends ShareContent to Qzone through a ShareApi that ApiFactory creates from the integer 1 and
 * ShareConfig's auth config. Unlike the WeChat classes, it passes the image URL rather than a
 * bitmap and does no trimming. The outcome reaches the caller's ShareListener through
 * QqShareListener, which reads the stored listener field.
 */
package com.elrara.libs.action;

import android.app.Activity;

import com.elrara.libs.share.ShareListener;
import com.elrara.libs.config.ShareConfig;
import com.elrara.libs.model.ShareContent;
import com.vanchu.libs.share.ApiFactory;
import com.vanchu.libs.share.platform.QzoneShareInfo;
import com.vanchu.libs.share.platform.ShareApi;

public class QqShare {
    /**
     * Read by QqShareListener when Qzone reports back, and may be null. Each share call overwrites
     * it, so a later share replaces the earlier listener.
     */
    ShareListener listener;

    public void share(final Activity activity, final ShareContent content, ShareListener listener) {
        this.listener = listener;

        ShareApi qzoneApi = (ShareApi) ApiFactory.create(activity, 1, ShareConfig.getAuthConfig());
        QzoneShareInfo qzoneInfo = new QzoneShareInfo(
                content.getTargetUrl(),
                content.getTitle(),
                content.getImageUrl()
        );
        qzoneInfo.setSummary(content.getDescription());

        qzoneApi.shareToQzone(activity, qzoneInfo, new QqShareListener(this));
    }

}
