/*
 * Sharer used for WEIXIN and as the factory's fallback. Each call creates a new WeixinShare and
 * delegates to it unchanged.
 */
package com.elrara.libs.dispatch;

import android.app.Activity;

import com.elrara.libs.share.ShareListener;
import com.elrara.libs.action.WeixinShare;
import com.elrara.libs.model.ShareContent;

public class WeixinSharer implements Sharer {
    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        WeixinShare weixinShare = new WeixinShare();
        weixinShare.share(activity, content, listener);
    }
}
