/*
 * Deferred step that, when UpgradeGate runs it, starts an UpgradeFlow with the callback's activity
 * and the received info.
 */
package com.elrara.libs.upgrade;

class PendingUpgradeTask implements Runnable {

    final ActivityUpgradeCallback callback;
    final UpgradeInfo info;

    PendingUpgradeTask(ActivityUpgradeCallback callback, UpgradeInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        UpgradeFlow worker = new UpgradeFlow(callback.activity, info);
        worker.start();
    }
}
