/*
 * Base for ad views that hold the host's click and load listeners; subclasses build their view in
 * initView and load a BannerEntity in bindEntity.
 */
package com.elrara.dsp.dtdsp.view;

import android.content.Context;
import android.view.View;

import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;

public abstract class BaseAdView {
    public AdClickListener clickListener;
    public AdLoadListener loadListener;

    public BaseAdView(Context context) {
        // Called before subclass constructor bodies and field initializers run.
        initView(context);
    }

    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }
    protected abstract void initView(Context context);
    public abstract void bindEntity(BannerEntity entity);
    public abstract View getView();
}
