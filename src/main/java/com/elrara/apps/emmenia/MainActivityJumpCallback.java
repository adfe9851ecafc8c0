/*
 * Bridges ResultCallback results to LinkHandler.execute for a HandleJumpMainActivity, passing the
 * stored activity along with each scheme string the callback receives.
 */
package com.elrara.apps.emmenia;

import com.elrara.libs.interstitial.ResultCallback;

class MainActivityJumpCallback implements ResultCallback {
    final HandleJumpMainActivity mainActivity;

    MainActivityJumpCallback(HandleJumpMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onResult(String scheme) {
        LinkHandler.execute(mainActivity, scheme);
    }
}
