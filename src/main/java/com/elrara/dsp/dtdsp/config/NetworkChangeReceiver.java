/*
 * Registered by AdConfigLoader when a config request fails offline; each connectivity broadcast
 * seen while the network is up sends another config request.
 */
package com.elrara.dsp.dtdsp.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrara.dsp.dtdsp.util.NetworkUtil;

/**
 * 此类为隐藏类，不对外公开。
 * 考虑到网络状态影响广告请求，此类在配置请求时网络不通的情况下被注册。
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final Context appContext;

    public NetworkChangeReceiver(Context context){
        // This is the same application context the receiver is registered on, so unregistering
        // through it matches.
        appContext= context.getApplicationContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            // when network available, request ad config again
            AdConfigLoader.requestConfig(context, new ReceiverUnregisterCallback(this));
        }
    }
}
