/*
 * Handles keys on the popup's root view. It consumes the event only when the key is Back and
 * dismiss actually closed a showing window. onKey fires for both key-down and key-up, so the down
 * event closes the window and the up event finds it closed and returns false.
 */
package com.elrara.libs.popup;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final SharePopup popup;

    PopupKeyListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && popup.dismiss();
    }
}
