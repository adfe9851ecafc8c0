/*
 * Callback that a ConfirmDialog calls when one of its buttons is pressed.
 */
package com.elrara.apps.emmenia.common.widget;

public interface DialogCallback {
    void onCancel();

    boolean onConfirm();
}
