/*
 * Stand-in for the WeChat/QQ share SDKs behind com.vanchu.libs.share (no registry serves them).
 */
package com.vanchu.libs.share;

import android.app.Activity;

import com.vanchu.libs.share.platform.AuthConfig;
import com.vanchu.libs.share.platform.ShareApi;

public class ApiFactory {
    /** type 1 = QQ / Qzone */
    public static Object create(Activity activity, int type, AuthConfig config) {
        return new ShareApi(type, config);
    }
}
