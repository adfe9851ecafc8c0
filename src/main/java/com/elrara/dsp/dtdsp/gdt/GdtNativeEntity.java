/*
 * Adapts one GDT native ad record to AbsNativeEntity. Fields are read straight from the SDK
 * object, and exposure and click reports are forwarded to it. The creation time is stamped so that
 * caches can drop stale ads.
 */
package com.elrara.dsp.dtdsp.gdt;

import android.view.View;

import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.qq.e.ads.nativ.NativeADDataRef;

public class GdtNativeEntity extends AbsNativeEntity {
    private NativeADDataRef nativeAd;
    private long createdAt;

    GdtNativeEntity(NativeADDataRef adDataRef) {
        this.nativeAd = adDataRef;
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    public String getIcon() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public String getPic() {
        return nativeAd.getImgUrl();
    }

    @Override
    public int getAction() {
        // App ads map to the download action, and every other ad maps to a jump.
        return nativeAd.isAPP() ? ACTION_DOWNLOAD : ACTION_JUMP;
    }

    @Override
    public String getBtnText() {
        // The label follows getAction: download text for app ads, details text otherwise.
        return getAction() == ACTION_DOWNLOAD ? "立即下载" : "查看详情";
    }

    @Override
    public long getDownloadNum() {
        return nativeAd.getDownloadCount();
    }

    @Override
    public int getStarNum() {
        // Fixed rating; the SDK record is not consulted.
        return 5;
    }

    @Override
    public long getCreateTime() {
        return createdAt;
    }

    @Override
    public void onExposured(View view) {
        nativeAd.onExposured(view);
    }

    @Override
    public void onClick(View view) {
        nativeAd.onClicked(view);
    }

    @Override
    public boolean isAvailable() {
        // An entity is valid for 30 minutes after construction, which is 30*60*1000 = 1,800,000
        // ms.
        return System.currentTimeMillis() - createdAt < 30 * 60 * 1000L;
    }
}
