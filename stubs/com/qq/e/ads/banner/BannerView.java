/*
 * Stand-in for the GDT ad SDK (no registry serves it): a banner that "receives" the
 * banner of the data file gdt_ads.json (shown as a plain strip), or answers no ad.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.GdtAds;

public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    /**
     * Ignored here; the GDT SDK rotates the banner at this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final boolean hasAd = GdtAds.load().has("banner");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasAd) {
                    listener.onADReceiv();
                } else {
                    listener.onNoAD(501);
                }
            }
        });
    }
}
