package com.elrara.apps.emmenia.common.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(dialog.callback != null){
            dialog.callback.onConfirm();
        }
        dialog.dialog.cancel();
    }

}
