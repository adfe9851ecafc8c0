/*
 * Sharer used for the CIRCLE platform. Each call creates a fresh CircleShare and delegates to it,
 * passing the listener through unchanged.
 */
package com.elrara.libs.dispatch;

import android.app.Activity;

import com.elrara.libs.share.ShareListener;
import com.elrara.libs.action.CircleShare;
import com.elrara.libs.model.ShareContent;

public class CircleSharer implements Sharer {
    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        CircleShare circleShare = new CircleShare();
        circleShare.share(activity, content, listener);
    }
}
