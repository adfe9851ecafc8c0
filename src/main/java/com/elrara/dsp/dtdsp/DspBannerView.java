/*
 * Banner ad view that picks its implementation from AdConfigLoader.getAdSource: 0 builds a
 * DtBannerView, 1 builds a GdtBannerView, and any other value builds nothing. The inner view fills
 * the inflated container. onRender attaches callbacks that report clicks and load-time exposures
 * to the entity, then binds the entity.
 */
package com.elrara.dsp.dtdsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;
import com.elrara.dsp.dtdsp.config.AdConfigLoader;
import com.elrara.dsp.dtdsp.dt.DtBannerView;
import com.elrara.dsp.dtdsp.gdt.GdtBannerView;
import com.elrara.dsp.dtdsp.render.AbsAdView;
import com.elrara.dsp.dtdsp.view.BaseAdView;

public class DspBannerView extends AbsAdView<BannerEntity> {

    private LinearLayout container;

    private BaseAdView adView;

    public DspBannerView(Context context) {
        super(context);
    }

    public DspBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DspBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContentView() {
        container = (LinearLayout) setContentView(R.layout.layout_dt_banner_view);
        createAdView();
    }

    private void createAdView() {
        // An unknown source leaves adView null, so nothing is added to the container, and onRender
        // tries again later.
        switch (AdConfigLoader.getAdSource()) {
            case 0:
                adView = new DtBannerView(getContext());
                break;
            case 1:
                adView = new GdtBannerView(getContext());
                break;
        }
        if (adView != null) {
            container.addView(adView.getView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected int getAdDataType() {
        return DspAdConfigCenter.AD_DATA_TYPE_BANNER;
    }

    @Override
    protected void onRender(BannerEntity entity) {
        // Creation is retried at render time in case getAdSource now returns 0 or 1. If it still
        // returns something else, rendering stops below.
        if (adView == null) {
            createAdView();
        }
        if (entity == null || adView == null) {
            return;
        }
        adView.setClickListener(new BannerClickCallback(this, entity));
        adView.setLoadListener(new BannerExposureCallback(this, entity));
        adView.bindEntity(entity);
    }
}
