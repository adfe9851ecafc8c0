/*
 * Runnable that asks H5Handler, through message 4, to hide the splash view; it does nothing when
 * the controller has no handler.
 */
package com.elrara.libs.h5;

class HideSplashRunnable implements Runnable
{
    final H5Controller controller;
    
    HideSplashRunnable(H5Controller controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        if (controller.handler != null) {
            controller.handler.sendEmptyMessage(4);
        }
    }

}
