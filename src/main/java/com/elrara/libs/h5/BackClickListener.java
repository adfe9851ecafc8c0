/*
 * Back button handler that either closes the H5 activity or hands the back action to the page's
 * script.
 */
package com.elrara.libs.h5;

import android.view.View;

import com.vanchu.libs.common.util.Checker;

class BackClickListener implements View.OnClickListener
{
    
    final H5Activity activity;
    
    BackClickListener(H5Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // When the device is offline and the web view is hidden, as onReceivedError leaves it,
        // there is no page to ask, so the activity closes.
        if (!Checker.isNetworkConnected(activity) && activity.webView.getVisibility() == View.GONE) {
            activity.finish();
            return;
        }
        // finishOnBack is false after the page claims control (message 2), so the script's
        // App.TriggerBack handles the back action.
        if (!activity.finishOnBack) {
            activity.webView.loadUrl("javascript:App.TriggerBack()");
        }
        else {
            activity.finish();
        }
    }
}
