/*
 * Runs on the UI thread and re-renders the ad view only while it is on screen, so ticks are
 * skipped when it is hidden or scrolled away.
 */
package com.elrara.dsp.dtdsp.render;

class RenderTask implements Runnable {

    final RenderRunnable runnable;

    RenderTask(RenderRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable.view.isInScreen()) {
            runnable.view.render();
        }
    }
}
