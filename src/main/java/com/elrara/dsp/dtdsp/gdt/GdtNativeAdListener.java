/*
 * Listener passed to the native ad SDK that reports results into a shared model.
 */
package com.elrara.dsp.dtdsp.gdt;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * 广点通原生广告加载结果
 */
class GdtNativeAdListener implements NativeAD.NativeAdListener {
    final GdtNativeModel model;

    GdtNativeAdListener(GdtNativeModel model) {
        this.model = model;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // The model's loading flag is cleared here and in onNoAD, so either outcome ends the
        // pending load. Status changes and per-ad errors are ignored.
        model.loading = false;
        model.addAds(list);
    }

    @Override
    public void onNoAD(int errorCode) {
        model.loading = false;
    }

    @Override
    public void onADStatusChanged(NativeADDataRef ad) {
    }

    @Override
    public void onADError(NativeADDataRef ad, int errorCode) {
    }
}
