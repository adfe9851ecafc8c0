/*
 * Stand-in for the GDT ad SDK (no registry serves it): one native ad of the data file.
 */
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

public class NativeADDataRef {
    private final JSONObject ad;

    NativeADDataRef(JSONObject ad) {
        this.ad = ad;
    }

    public String getIconUrl() {
        return ad.optString("icon");
    }

    public String getTitle() {
        return ad.optString("title");
    }

    public String getDesc() {
        return ad.optString("desc");
    }

    public String getImgUrl() {
        return ad.optString("img");
    }

    public boolean isAPP() {
        return ad.optBoolean("app");
    }

    public long getDownloadCount() {
        return ad.optLong("downloads");
    }

    /**
     * Both only log the title here, while the SDK reports exposures and clicks to its ad network.
     */
    public void onExposured(View view) {
        Log.i("GDT", "exposure " + getTitle());
    }

    public void onClicked(View view) {
        Log.i("GDT", "click " + getTitle());
    }
}
