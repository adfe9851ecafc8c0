/*
 * Handles the cancel button of a ConfirmDialog by telling its callback, if there is one, and then
 * cancelling the dialog.
 */
package com.elrara.apps.emmenia.common.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.callback != null){
            dialog.callback.onCancel();
        }
        dialog.dialog.cancel();
    }

}
