/*
 * Holds one upgrade offer for an activity. When started, it passes the offer to UpgradeDialog
 * unless the offer's type rules out a dialog.
 */
package com.elrara.libs.upgrade;

import android.app.Activity;

public class UpgradeFlow {

    private int upgradeType;
    private UpgradeInfo info;
    private Activity activity;

    public UpgradeFlow(Activity activity, UpgradeInfo info) {
        this.activity = activity;
        this.info = info;
        this.upgradeType = this.info.getUpgradeType();
    }

    public void start() {
        // 类型 2 不弹出升级对话框
        if (2 != upgradeType) {
            showDialog();
        }
    }

    private void showDialog() {
        UpgradeDialog.show(activity, info);
    }

}
