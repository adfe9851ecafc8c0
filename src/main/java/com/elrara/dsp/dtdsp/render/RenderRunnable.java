/*
 * Timer tick body that moves from the Timer thread to the view's UI thread by posting a
 * RenderTask.
 */
package com.elrara.dsp.dtdsp.render;

class RenderRunnable implements Runnable {

    final AbsAdView view;

    RenderRunnable(AbsAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(new RenderTask(this));

    }
}
