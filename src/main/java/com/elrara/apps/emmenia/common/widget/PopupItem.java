/*
 * Holds one popup menu row. The left icon resource and the title are fixed at construction. The
 * right icon and the detail are only read through their getters, and they stay at their Java
 * defaults of 0 and null.
 */
package com.elrara.apps.emmenia.common.widget;

/**
 * 弹出菜单的一项：左图标、标题，可选右图标和说明
 */
public class PopupItem {
    private final int leftIconResId;
    private final String title;
    private int rightIconResId;
    private String detail;

    public PopupItem(int leftIconResId, String title) {
        this.leftIconResId = leftIconResId;
        this.title = title;
    }

    public int getLeftIconResId() {
        return leftIconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getRightIconResId() {
        return rightIconResId;
    }

    public String getDetail() {
        return detail;
    }
}
