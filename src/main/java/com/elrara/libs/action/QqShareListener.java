/*
 * Turns Qzone share callbacks into ShareListener calls tagged SharePlatform.QQ, forwarding
 * success, error and cancel to the listener held by the owning QqShare. Each callback does nothing
 * while that listener is null, and the JSON passed on success is not read.
 */
package com.elrara.libs.action;

import com.elrara.libs.platform.SharePlatform;
import com.vanchu.libs.share.ShareCallback;

import org.json.JSONObject;

class QqShareListener implements ShareCallback {
    final QqShare owner;

    QqShareListener(QqShare owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        if (owner.listener != null) {
            owner.listener.onShareSuccess(SharePlatform.QQ);
        }
    }

    @Override
    public void onError() {
        if(owner.listener != null) {
            owner.listener.onShareFailed(SharePlatform.QQ);
        }
    }

    @Override
    public void onCancel() {
        if(owner.listener != null) {
            owner.listener.onShareCancel(SharePlatform.QQ);
        }
    }
}
