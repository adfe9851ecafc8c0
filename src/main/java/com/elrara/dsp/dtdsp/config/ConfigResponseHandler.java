/*
 * Parses the channel name from a config response and applies it. It picks the ad source, forces
 * source 1 when INTERNAL_DEBUG is set, rebinds both providers, then signals the caller's
 * ConfigCallback. HTTP errors only signal failure.
 */
package com.elrara.dsp.dtdsp.config;

import android.content.Context;

import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.dsp.dtdsp.util.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseHandler implements HttpCallback {
    final Context appContext;
    final ConfigCallback callback;

    ConfigResponseHandler(Context appContext, ConfigCallback callback) {
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        String channel = (String) result;
        handleChannel(channel);
    }

    @Override
    public Object parse(JSONObject rst) throws JSONException {
        return parseChannel(rst);
    }

    public void handleChannel(String channel){
        // Channel "gdt" selects 1 unless PhonePlatformFilter matches the device; "dt" selects 0;
        // any other value, or a filtered device, keeps the previous source.
        if ("gdt".equals(channel) && !PhonePlatformFilter.isFilteredDevice(appContext)) {
            AdConfigLoader.adSource = 1; // gdtsdk
        } else if ("dt".equals(channel)) {
            AdConfigLoader.adSource= 0; // dtsdk
        }

        //fot TestCase/Debug
        if (DspAdConfigCenter.INTERNAL_DEBUG) {
            AdConfigLoader.adSource = 1;  // gdtsdk
        }

        //切换广告数据源
        AdConfigLoader.refreshAdProviders(appContext);

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int status, String msg) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public String parseChannel(JSONObject rst) throws JSONException {
        // getJSONObject and getString throw JSONException if data or channel is missing.
        JSONObject data = rst.getJSONObject("data");
        return data.getString("channel");
    }
}
