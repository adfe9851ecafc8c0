/*
 * Stand-in for the WeChat/QQ share SDKs behind com.vanchu.libs.share (no registry serves them).
 * Like the SDKs, it hands the share to the WeChat or QQ app by an intent (no network here);
 * there is no such app on this host, so the intent only records what was handed over.
 */
package com.vanchu.libs.share.platform;

import android.app.Activity;
import android.content.Intent;

import com.vanchu.libs.share.ShareCallback;

import org.json.JSONObject;

public class ShareApi {
    public static final String ACTION_WEIXIN = "com.tencent.mm.action.SHARE";
    public static final String ACTION_QZONE = "com.tencent.mobileqq.action.SHARE_TO_QZONE";

    /** @param type 1 = QQ; the stand-in needs neither it nor the auth config */
    public ShareApi(int type, AuthConfig config) {
    }

    public static void shareToWeixin(Activity activity, WeixinShareInfo info) {
        Intent intent = new Intent(ACTION_WEIXIN)
                .putExtra("appId", info.appId)
                .putExtra("title", info.title)
                .putExtra("description", info.description)
                .putExtra("targetUrl", info.targetUrl)
                .putExtra("thumb", info.thumb)
                .putExtra("timeline", info.toTimeline);
        start(activity, intent);
    }

    public void shareToQzone(Activity activity, QzoneShareInfo info, ShareCallback callback) {
        Intent intent = new Intent(ACTION_QZONE)
                .putExtra("title", info.title)
                .putExtra("description", info.summary)
                .putExtra("targetUrl", info.targetUrl)
                .putExtra("imageUrl", info.imageUrl);
        // Success only means the intent started, and onCancel is never called here, unlike QQ,
        // which reports what the user did.
        if (start(activity, intent)) {
            callback.onSuccess(new JSONObject());
        } else {
            callback.onError();
        }
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
