/*
 * Runnable that flips the controller's progress dialog between shown and cancelled, and creates
 * the dialog on first use.
 */
package com.elrara.libs.h5;

import android.app.ProgressDialog;

import com.vanchu.libs.common.util.Logger;

class ToggleLoadingRunnable implements Runnable
{
    final H5Controller controller;
    
    ToggleLoadingRunnable(H5Controller controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        if(controller.progressDialog != null){
            Logger.log(H5Controller.TAG," ToggleLoading is show:" + controller.progressDialog.isShowing());
            // Each run inverts the current state, so calls must pair up: one run shows the dialog,
            // the next hides it, and an extra run shows it again.
            if(controller.progressDialog.isShowing()){
                controller.progressDialog.cancel();
            }
            else{
                controller.progressDialog.setMessage("正在加载...");
                controller.progressDialog.show();
            }
        }
        else{
            Logger.log(H5Controller.TAG," ToggleLoading is null");
            // The dialog is made non-cancelable so that the back key does not dismiss it.
            controller.progressDialog = new ProgressDialog(controller.activity);
            controller.progressDialog.setCancelable(false);
            controller.progressDialog.setMessage("正在加载...");
            controller.progressDialog.show();
        }
    }
    
}
