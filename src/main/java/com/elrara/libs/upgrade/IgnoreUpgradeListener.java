/*
 * Closes an optional upgrade dialog without downloading when the user declines.
 */
package com.elrara.libs.upgrade;

import android.view.View;

import com.vanchu.libs.common.util.Logger;

final class IgnoreUpgradeListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Logger.debug(UpgradeDialog.TAG, "optional to upgrade, choose to ignore");
        UpgradeDialog.dialog.dismiss();
    }
}
