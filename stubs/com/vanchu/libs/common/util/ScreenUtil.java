/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * written from its callers in this project.
 */
package com.vanchu.libs.common.util;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
