/*
 * Runnable that finishes the controller's activity when it runs.
 */
package com.elrara.libs.h5;

class FinishRunnable implements Runnable
{
    
    final H5Controller controller;
    
    FinishRunnable(H5Controller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.activity.finish();
    }
    
}
