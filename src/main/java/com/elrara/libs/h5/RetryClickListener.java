/*
 * Retry button handler that sends message 3, the same reload path RefreshCallback uses, which
 * clears loadError and shows the loading view.
 */
package com.elrara.libs.h5;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    
    final H5Activity activity;
    
    RetryClickListener(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(3);
    }
    
}
