/*
 * Single banner provider that forwards requests to the model for the current ad source. Calling
 * getInstance with a different source rebinds the delegate in place, so anyone holding the
 * instance sees the switch.
 */
package com.elrara.dsp.dtdsp.provider;

import android.content.Context;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;
import com.elrara.dsp.dtdsp.dt.DtBannerProvider;
import com.elrara.dsp.dtdsp.gdt.GdtBannerModel;
import com.elrara.dsp.dtdsp.render.ObservableAdModel;

public class BannerAdProvider extends ObservableAdModel {

    private static BannerAdProvider instance;
    private static int adType;


    public static synchronized BannerAdProvider getInstance(Context context,int source) {
        if (instance==null){
            adType=source;
            instance = new BannerAdProvider(context,adType);
        }
        // Example: created with 0 and then asked for 1, it switches to a new GdtBannerModel;
        // asking for 1 again changes nothing.
        if (adType!=source){
            adType=source;
            instance.initAdSource(context,adType);
        }
        return instance;
    }

    private BannerAdProvider(Context context,int source){
        initAdSource(context, source);
    }

    private void initAdSource(Context context,int source){
        // Sources other than 0 and 1, such as the initial -1, leave the delegate's model
        // unchanged.
        switch (source){
            case 0:
                delegate.setModel(DtBannerProvider.getInstance(context));
                break;
            case 1:
                delegate.setModel(new GdtBannerModel());
                break;
        }
    }


    public BannerEntity getBanner(int type) {
        return delegate == null ? null : (BannerEntity) delegate.createEntity(type);
    }

    @Override
    public AbsAdEntity createEntity(int type) {
        return getBanner(type);
    }
}
