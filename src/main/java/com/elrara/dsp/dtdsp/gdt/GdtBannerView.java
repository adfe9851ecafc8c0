/*
 * Wraps the GDT SDK BannerView as a BaseAdView. initView builds it from the configured app and
 * banner ids. bindEntity ignores the entity it is given and only starts loadAD. Load results reach
 * GdtBannerListener, which toggles visibility and uses failCount for retries.
 */
package com.elrara.dsp.dtdsp.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;
import com.elrara.dsp.dtdsp.view.BaseAdView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

public class GdtBannerView extends BaseAdView {

    BannerView bannerView;
    /**
     * Count of consecutive no-fills, read and reset by GdtBannerListener.
     */
    int failCount;

    public GdtBannerView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        // The context is cast to Activity, so any other Context type fails here with a
        // ClassCastException.
        bannerView = new BannerView((Activity) context, ADSize.BANNER, DspAdConfigCenter.getGdtAppId(), DspAdConfigCenter.getGdtBannerId());
        if (TextUtils.isEmpty(DspAdConfigCenter.getGdtBannerId())) {
            bannerView.setVisibility(View.GONE);
        }
        bannerView.setRefresh(0);
        bannerView.setADListener(new GdtBannerListener(this));
    }

    @Override
    public void bindEntity(BannerEntity bannerEntity) {
        bannerView.loadAD();
    }

    @Override
    public View getView() {
        return bannerView;
    }
}
