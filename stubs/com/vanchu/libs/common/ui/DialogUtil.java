/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * builds a themed dialog around a view, written from its callers in this project.
 */
package com.vanchu.libs.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtil {

    /**
     * @param width  window width in px, or a ViewGroup.LayoutParams constant
     * @param dimAmount how much the content behind is dimmed
     */
    public static Dialog createDialog(Context context, View view, int theme, int width, float dimAmount,
            boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }
}
