/*
 * Entry point for upgrade checks that can hold back the resulting action while paused. runOrDefer
 * runs the action at once or keeps only the latest one, and resume runs the kept action and clears
 * it.
 */
package com.elrara.libs.upgrade;

import android.app.Activity;

public class UpgradeGate {

    private static boolean paused = false;
    private static Runnable pendingAction = null;

    public static void check(Activity activity) {
        UpgradeConfigLoader.checkUpgrade(activity, new ActivityUpgradeCallback(activity));
    }

    static void runOrDefer(Runnable action) {
        if (!paused) {
            action.run();
        } else {
            pendingAction = action;
        }
    }

    public static void pause() {
        UpgradeGate.paused = true;
    }

    public static void resume() {
        UpgradeGate.paused = false;
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }
}
