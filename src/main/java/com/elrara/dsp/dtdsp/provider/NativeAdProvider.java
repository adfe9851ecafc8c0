/*
 * Single native ad provider that mirrors BannerAdProvider. The ad source picks DtNativeProvider or
 * GdtNativeModel.getInstance, and a call with a new source rebinds the delegate of the same
 * instance.
 */
package com.elrara.dsp.dtdsp.provider;

import android.content.Context;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.dt.DtNativeProvider;
import com.elrara.dsp.dtdsp.gdt.GdtNativeModel;
import com.elrara.dsp.dtdsp.render.ObservableAdModel;

public class NativeAdProvider extends ObservableAdModel {

    private static NativeAdProvider instance;
    private static int adType;


    public static NativeAdProvider getInstance(Context context, int source) {
        if (instance == null) {
            adType = source;
            instance = new NativeAdProvider(context, adType);
        }
        // The static adType remembers the last source, so repeated calls with the same value do no
        // work.
        if (adType != source) {
            adType = source;
            instance.initAdSource(context, adType);
        }
        return instance;
    }

    private NativeAdProvider(Context context, int source) {
        initAdSource(context, source);
    }

    private void initAdSource(Context context, int source) {
        // Sources other than 0 and 1, such as -1 before any config reply, set no model.
        switch (source) {
            case 0:
                delegate.setModel(DtNativeProvider.getInstance(context));
                break;
            case 1:
                delegate.setModel(GdtNativeModel.getInstance(context));
                break;
        }
    }


    public AbsNativeEntity getNativeEntity(int type) {
        // The cast requires the chosen model to return AbsNativeEntity objects.
        return delegate == null ? null : (AbsNativeEntity) delegate.createEntity(type);
    }

    @Override
    public AbsAdEntity createEntity(int type) {
        return getNativeEntity(type);
    }
}
