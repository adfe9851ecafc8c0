/*
 * Fetches the ad source choice from the config endpoint and retries on failure. With the network
 * up it schedules up to two delayed retries; without it, it registers a receiver that asks again
 * when connectivity returns. The retry count and the chosen source are package-private static
 * state that the callbacks read and write directly.
 */
package com.elrara.dsp.dtdsp.config;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.dsp.dtdsp.provider.BannerAdProvider;
import com.elrara.dsp.dtdsp.provider.NativeAdProvider;
import com.elrara.dsp.dtdsp.util.DeviceUtil;
import com.elrara.dsp.dtdsp.util.NetworkUtil;
import com.elrara.dsp.dtdsp.util.http.HttpRequest;

/**
 * 请求广告配置
 */
public class AdConfigLoader {
    static int retryCount = 0;
    /**
     * Stays -1 until a config response sets 0 or 1; the providers map no other value to a model.
     */
    static int adSource = -1;

    public static void init(Context context) {
        requestConfig(context, new ConfigRequestCallback(context));
    }

    /**
     * check network state,if not opened
     */
    static void checkNetworkAndRetry(Context context) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            scheduleRetry(context);
        } else {
            // recreate an NetworkReceiver
            retryCount = 0;
            registerNetworkReceiver(context);
        }
    }

    private static void scheduleRetry(Context context) {

        // A retry is posted only while the count is below 2, and a successful config sets it to 2,
        // which stops retries. Delays are 0 ms for the first retry and 10000 ms for the second.
        if (retryCount < 2) {

            // new Handler() binds to the calling thread's Looper.
            new Handler().postDelayed(new ConfigRetryTask(context), retryCount * 10 * 1000);

            retryCount++;
        }
    }

    private static void registerNetworkReceiver(Context context) {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    static void requestConfig(Context context, ConfigCallback callback) {
        HttpRequest.create("/v1/config")
                .addParam("appid", DspAdConfigCenter.getAppId())
                .addParam("version", DeviceUtil.getAppVersion(context))
                .setCallback(new ConfigResponseHandler(context, callback))
                .send();
    }

    public static int getAdSource() {
        return AdConfigLoader.adSource;
    }


    /**
     * 刷新AdProvider
     */
    static void refreshAdProviders(Context context) {

        BannerAdProvider.getInstance(context, adSource);

        NativeAdProvider.getInstance(context, adSource);
    }

}
