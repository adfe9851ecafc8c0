/*
 * Stand-in for the GDT ad SDK (no registry serves it): loads the native ads of the data
 * file gdt_ads.json and answers the listener on the main thread, or answers no ad.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.GdtAds;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, int errorCode);
    }

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        JSONArray ads = GdtAds.load().optJSONArray("native");
        final List<NativeADDataRef> list = new ArrayList<NativeADDataRef>();
        for (int i = 0; ads != null && i < ads.length() && i < count; i++) {
            list.add(new NativeADDataRef(ads.optJSONObject(i)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (list.isEmpty()) {
                    listener.onNoAD(501);
                } else {
                    listener.onADLoaded(list);
                }
            }
        });
    }
}
