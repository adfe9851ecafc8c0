/*
 * Config callback used by NetworkChangeReceiver. On success it unregisters that receiver and
 * swallows the exception raised if it is no longer registered; on failure the receiver stays
 * registered for the next broadcast.
 */
package com.elrara.dsp.dtdsp.config;

import com.elrara.dsp.dtdsp.util.Logger;

class ReceiverUnregisterCallback implements ConfigCallback {
    final NetworkChangeReceiver receiver;

    ReceiverUnregisterCallback(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess() {
        Logger.log("DspAdConfigCenter", "onSucc, unregisterReceiver");
        try {
            receiver.appContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
