/*
 * Stand-in for the WeChat/QQ share SDKs behind com.vanchu.libs.share (no registry serves them).
 */
package com.vanchu.libs.share;

import org.json.JSONObject;

public interface ShareCallback {
    void onSuccess(JSONObject response);

    void onError();

    void onCancel();
}
