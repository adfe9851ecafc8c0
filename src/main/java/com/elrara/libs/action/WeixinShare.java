/*
 * Prepares ShareContent for a WeChat send whose WeixinShareInfo is built with false as its last
 * argument, unlike CircleShare's true. share trims the text, then either sends immediately when a
 * bitmap is present or hands off to WeixinImageCallback, which calls sendShare once the URL has
 * loaded. With neither a bitmap nor a URL it throws. The content is edited in place.
 */
package com.elrara.libs.action;

import android.app.Activity;

import com.elrara.libs.image.ImageLoaderHelper;
import com.elrara.libs.share.ShareListener;
import com.elrara.libs.config.ShareConfig;
import com.elrara.libs.model.ShareContent;
import com.vanchu.libs.common.bitmap.BitmapUtil;
import com.vanchu.libs.share.platform.ShareApi;
import com.vanchu.libs.share.platform.WeixinShareInfo;

public class WeixinShare {

    public void share(Activity activity, ShareContent content, ShareListener listener) {

        // Titles over 50 characters keep their first 50 and gain "...", so an 80-character title
        // ends up 53 characters long.
        if (content.getTitle() != null && content.getTitle().length() > 50) {
            //truncate title content
            String title = content.getTitle().substring(0, 50) + "...";
            content.setTitle(title);
        }

        // Descriptions over 150 characters are cut to exactly 150, with no ellipsis.
        if (content.getDescription() != null && content.getDescription().length() > 150) {
            //truncate description content
            String description = content.getDescription().substring(0, 150);

            content.setDescription(description);
        }

        // A supplied bitmap takes priority over imageUrl; it is replaced by a 120 by 120 scaled
        // copy before the synchronous send.
        if (content.getImage() != null) {
            content.setImage(BitmapUtil.scale(content.getImage(), 120, 120));
            sendShare(activity, content);
            return;
        }

        if (content.getImageUrl() != null) {
            ImageLoaderHelper.loadImage(content.getImageUrl(), new WeixinImageCallback(this, content, activity));
            return;
        }

        // Reached only when both image and imageUrl are null.
        throw new NullPointerException("share without a image,please provide a image");
    }
    
    /**
     * Reached either directly from share or later from WeixinImageCallback, and reads the
     * content's state at that time.
     */
    public void sendShare(Activity activity, ShareContent content) {
        WeixinShareInfo noteWeixin = new WeixinShareInfo(
                ShareConfig.appId,
                content.getTitle(),
                content.getDescription(),
                content.getTargetUrl(),
                content.getImage(),
                false
        );
        ShareApi.shareToWeixin(activity, noteWeixin);
    }
}
