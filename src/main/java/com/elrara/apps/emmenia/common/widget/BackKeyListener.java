/*
 * Closes a ListPopup when the back key reaches its content.
 */
package com.elrara.apps.emmenia.common.widget;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final ListPopup popup;

    BackKeyListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup.dismiss();
            // Both the key down and the key up event reach this point; the second dismiss does
            // nothing because ListPopup checks isShowing first.
            return true;
        }else {
            return false;
        }
    }

}
