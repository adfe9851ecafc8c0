/*
 * Receives the result of an asynchronous image load started by WeixinShare. On completion it
 * scales any returned bitmap to 120 by 120, stores it on the content and calls the owner's
 * sendShare. On failure it only shows a toast asking the user to retry, and no share is sent.
 */
package com.elrara.libs.action;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.elrara.libs.image.SimpleImageLoadingListener;
import com.elrara.libs.model.ShareContent;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.vanchu.libs.common.bitmap.BitmapUtil;
import com.vanchu.libs.common.ui.ToastUtil;

class WeixinImageCallback extends SimpleImageLoadingListener {
    final WeixinShare owner;
    final ShareContent content;
    final Activity activity;

    WeixinImageCallback(WeixinShare owner, ShareContent content, Activity activity) {
        this.owner = owner;
        this.content = content;
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap still proceeds to send, using whatever image the content already holds.
        if (loadedImage != null) {
            content.setImage(BitmapUtil.scale(loadedImage, 120, 120));
        }

        owner.sendShare(activity, content);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ToastUtil.show(activity, "分享失败，请重试！");
    }
}
