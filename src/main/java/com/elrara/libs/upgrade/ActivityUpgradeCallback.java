/*
 * Turns an available upgrade into a PendingUpgradeTask, which UpgradeGate runs now or defers.
 * Skipped when the activity is finishing; no-update results do nothing.
 */
package com.elrara.libs.upgrade;

import android.app.Activity;

final class ActivityUpgradeCallback implements UpgradeListener {

    final Activity activity;

    ActivityUpgradeCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpgradeAvailable(UpgradeInfo info) {
        if (activity != null && !activity.isFinishing()) {
            UpgradeGate.runOrDefer(new PendingUpgradeTask(this, info));
        }
    }

    @Override
    public void onNoUpdate() {
    }
}
