/*
 * Toggles the upgrade dialog's attachment checkbox when its row is tapped.
 */
package com.elrara.libs.upgrade;

import android.view.View;

final class AttachCheckListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        UpgradeDialog.attachCheckBox.setChecked(!UpgradeDialog.attachCheckBox.isChecked());
    }
}
