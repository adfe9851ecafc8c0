/*
 * Holds the title, message and icon resource id for a tips view; the setters can be called only
 * from within this package.
 */
package com.elrara.apps.emmenia.common.view;

public class TipsData {
    private String title;
    private String message;

    /**
     * Stays -1 until an icon is set.
     */
    private int iconRes=-1;

    void setTitle(String title) {
        this.title = title;
    }

    final void setMessage(String message) {
        this.message = message;
    }

    void setIconRes(int iconId) {
        this.iconRes = iconId;
    }
}
