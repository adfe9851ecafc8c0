/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * written from its callers in this project.
 */
package com.vanchu.libs.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppIdentity {

    public static String getVersionName(Context context) {
        return AppInfo.getVersion(context);
    }

    /** What identifies this build: its version name. */
    public static String getIdentity(Context context) {
        return getVersionName(context);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
