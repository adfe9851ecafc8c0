/*
 * Accepts an optional upgrade by closing only the dialog window, which keeps UpgradeDialog's
 * stored activity and info for downloadUpgrade.
 */
package com.elrara.libs.upgrade;

import android.view.View;

import com.vanchu.libs.common.util.Logger;

final class OptionalUpgradeListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Logger.debug(UpgradeDialog.TAG, "optional to upgrade, choose to upgrade");
        UpgradeDialog.dialog.dismiss();
        UpgradeDialog.downloadUpgrade();
    }
}
