/*
 * Click handler on the popup's root view, which fills the whole window, so a tap that no child
 * view handles closes the popup through dismiss.
 */
package com.elrara.libs.popup;

import android.text.TextUtils;
import android.view.View;

import java.util.Properties;

class PopupOutsideClickListener implements View.OnClickListener {
    final SharePopup popup;

    PopupOutsideClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(popup.position)) {
            Properties params = new Properties();
            params.put("position", popup.position);
        }
        popup.dismiss();
    }
}
