/*
 * Close icon handler that cancels the interstitial dialog if it is showing; a second tap does
 * nothing.
 */
package com.elrara.libs.interstitial;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final InterstitialDialog dialog;
    
    CloseClickListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissIfShowing();
    }
    
}
