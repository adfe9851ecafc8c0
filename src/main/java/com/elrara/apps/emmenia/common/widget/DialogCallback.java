package com.elrara.apps.emmenia.common.widget;

public interface DialogCallback {
    void onConfirm();

    boolean shouldCancel();
}
