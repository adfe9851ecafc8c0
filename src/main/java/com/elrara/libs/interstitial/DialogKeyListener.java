/*
 * Key listener that closes the interstitial when the back key is pressed.
 */
package com.elrara.libs.interstitial;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener
{
    final InterstitialDialog dialog;
    
    DialogKeyListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held key counts, so key repeats do not cancel twice.
            // Returning false leaves the key event unconsumed.
            if (event.getRepeatCount() == 0) {
                dialog.dismissIfShowing();
            }
        }
        return false;
    }
    
}
