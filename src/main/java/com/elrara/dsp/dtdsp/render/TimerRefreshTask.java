/*
 * Repeating TimerTask that runs on the Timer thread and calls whatever callback the RenderTimer
 * currently holds.
 */
package com.elrara.dsp.dtdsp.render;

import java.util.TimerTask;

class TimerRefreshTask extends TimerTask {
    final RenderTimer owner;

    TimerRefreshTask(RenderTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.run();
    }
}
