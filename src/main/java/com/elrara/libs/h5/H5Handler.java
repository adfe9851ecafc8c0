/*
 * Message switch for H5Activity state: 0 marks it ready, 1 and 2 set finishOnBack, 3 restarts the
 * load and 4 hides the splash view. Other classes send these codes so that their changes run on
 * the thread of the looper this Handler was bound to when it was created.
 */
package com.elrara.libs.h5;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class H5Handler extends Handler
{
    
    final H5Activity activity;
    
    H5Handler(H5Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.ready = true;
                break;
            case 1:
                activity.finishOnBack = true;
                break;
            case 2:
                activity.finishOnBack = false;
                break;
            // Order matters here: loadError is cleared before the reload so that onPageFinished
            // can show the data view again instead of the error view.
            case 3:
                H5Activity.setLoadProgress(activity, 0);
                if (activity.webView != null) {
                    activity.loadError = false;
                    activity.loadingView.setState(H5LoadingView.STATE_LOADING);
                    activity.showLoading();
                    activity.webView.reload();
                }
                break;
            case 4:
                if (activity.splashView != null) {
                    activity.splashView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
