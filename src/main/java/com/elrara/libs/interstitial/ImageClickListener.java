/*
 * Image tap handler that passes the interstitial's link to the dialog's callback if one is set;
 * the dialog stays open.
 */
package com.elrara.libs.interstitial;

import android.view.View;

class ImageClickListener implements View.OnClickListener
{
    final InterstitialDialog dialog;
    
    ImageClickListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onClick(dialog.data.link);
        }
    }
    
}
