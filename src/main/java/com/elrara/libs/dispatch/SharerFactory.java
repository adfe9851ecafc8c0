/*
 * Maps a SharePlatform to a new Sharer instance. Any platform other than WEIXIN, CIRCLE and QQ,
 * GENERIC included, falls back to WeixinSharer. A null platform throws from equals.
 */
package com.elrara.libs.dispatch;

import com.elrara.libs.platform.SharePlatform;

public class SharerFactory {
    public static Sharer sharerFor(SharePlatform platform) {
        return platform.equals(SharePlatform.WEIXIN) ? new WeixinSharer()
                : platform.equals(SharePlatform.CIRCLE) ? new CircleSharer()
                : platform.equals(SharePlatform.QQ) ? new QqSharer()
                :new WeixinSharer();
    }
}
