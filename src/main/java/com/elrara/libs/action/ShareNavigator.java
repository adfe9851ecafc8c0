/*
 * Declares a static openDialog entry point taking an activity, a boolean flag, an icon resource
 * and a ShareDialogCallback.
 */
package com.elrara.libs.action;

import android.app.Activity;

public class ShareNavigator {
    public static void openDialog(Activity activity, boolean isProvideImageResultOnly, int defaultHeadIcon, ShareDialogCallback callback) {
    }
}
