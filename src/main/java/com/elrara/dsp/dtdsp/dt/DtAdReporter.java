/*
 * Sends ad events such as show and click to the report endpoint, along with app, OS and device
 * identifiers; no callback is attached, so the reply is not processed.
 */
package com.elrara.dsp.dtdsp.dt;

import android.content.Context;

import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.dsp.dtdsp.util.DeviceUtil;
import com.elrara.dsp.dtdsp.util.Logger;
import com.elrara.dsp.dtdsp.util.http.HttpRequest;

class DtAdReporter {
    /**
     * used to report Ad event.
     */
    static void reportEvent(final Context context, final String advertId, final int viewType, String eventType) {
        Logger.log("report", "advertId=" + advertId + ",viewType=" + viewType + ",action=" + eventType);
        HttpRequest.create("/v1/report")
                .addParam("appid", DspAdConfigCenter.getAppId())
                .addParam("version", DeviceUtil.getAppVersion(context))
                .addParam("platform", "android")
                .addParam("os_ver", DeviceUtil.getOsVersion())
                .addParam("type", String.valueOf(viewType))
                .addParam("device_id", DeviceUtil.getDeviceId(context))
                .addParam("action", eventType)
                .addParam("id", advertId)
                .send();
    }
}
