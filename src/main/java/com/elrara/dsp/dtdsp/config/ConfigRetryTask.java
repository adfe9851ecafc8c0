/*
 * Runnable posted by scheduleRetry that starts a fresh config request with a new
 * ConfigRequestCallback.
 */
package com.elrara.dsp.dtdsp.config;

import android.content.Context;

final class ConfigRetryTask implements Runnable {
    final Context appContext;

    ConfigRetryTask(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        AdConfigLoader.init(appContext);
    }
}
