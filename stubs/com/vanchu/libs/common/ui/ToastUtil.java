/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * the short toast helper, written from its callers in this project.
 */
package com.vanchu.libs.common.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
