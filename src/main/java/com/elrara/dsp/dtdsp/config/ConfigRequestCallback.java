/*
 * Callback for requests sent by init: success ends the retry cycle by setting the count to its
 * limit, and failure hands over to checkNetworkAndRetry.
 */
package com.elrara.dsp.dtdsp.config;

import android.content.Context;

final class ConfigRequestCallback implements ConfigCallback {
    final Context appContext;

    ConfigRequestCallback(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onSuccess() {
        //success,不再重试
        AdConfigLoader.retryCount = 2;
    }

    @Override
    public void onFailure() {
        AdConfigLoader.checkNetworkAndRetry(appContext);
    }
}
