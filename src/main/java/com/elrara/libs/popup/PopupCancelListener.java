/*
 * Cancel-button handler that closes the SharePopup through dismiss, which also starts the closing
 * animation.
 */
package com.elrara.libs.popup;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final SharePopup popup;

    PopupCancelListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
