/*
 * Adapts a HandleJumpActivity to the ResultCallback interface, forwarding each scheme string it
 * receives, together with that activity, to LinkHandler.execute.
 */
package com.elrara.apps.emmenia;

import com.elrara.libs.interstitial.ResultCallback;

class ActivityJumpCallback implements ResultCallback {
    final HandleJumpActivity activity;

    ActivityJumpCallback(HandleJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String scheme) {
        LinkHandler.execute(activity, scheme);
    }
}
