/*
 * Drives periodic refresh with a java.util.Timer. start records the callback and creates the timer
 * once for a positive interval. schedule adds a repeating task, stopTask cancels it, and dispose
 * ends the timer.
 */
package com.elrara.dsp.dtdsp.render;

import java.util.Timer;
import java.util.TimerTask;

class RenderTimer {

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Prevents a second repeating task from being scheduled on the same timer.
     */
    private boolean running;
    Runnable callback;

    public void start(Runnable runnable, int renderType) {
        this.callback = runnable;
        if (renderType > 0 && timer == null) {
            timer = new Timer();
            schedule(renderType);
        }
    }

    public void schedule(int renderType) {
        if (timer != null && !running) {
            timerTask = new TimerRefreshTask(this);
            running = true;
            // The interval is in seconds: renderType 30 fires first after 30000 ms and then every
            // 30000 ms.
            timer.schedule(timerTask, renderType * 1000, renderType * 1000);
        }
    }

    public void stopTask() {
        if (timerTask != null) {
            running = false;
            // A cancelled TimerTask cannot be scheduled again, so schedule builds a new one each
            // time.
            timerTask.cancel();
        }
    }

    public void dispose() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets a later start create a fresh Timer, since a cancelled Timer
            // rejects new tasks.
            timer = null;
        }
    }
}
