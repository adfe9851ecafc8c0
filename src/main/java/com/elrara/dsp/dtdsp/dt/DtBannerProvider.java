/*
 * Singleton banner model that draws ads through its delegate from DtNativeProvider and wraps each
 * one as a DtBannerEntity.
 */
package com.elrara.dsp.dtdsp.dt;

import android.content.Context;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.ObservableAdModel;

public class DtBannerProvider extends ObservableAdModel{

    private static DtBannerProvider instance;
    private Context appContext;


    public static DtBannerProvider getInstance(Context context){
        if(instance==null){
            synchronized (DtBannerProvider.class){
                if(instance==null){
                    instance=new DtBannerProvider(context);
                }
            }
        }
        return instance;
    }

    public DtBannerProvider(Context context){
        appContext = context.getApplicationContext();
        // The inherited delegate now serves each createEntity from the native provider for that
        // type.
        delegate.setModel(DtNativeProvider.getInstance(appContext));
    }


    @Override
    public AbsAdEntity createEntity(int type) {
        AbsNativeEntity nativeEntity = (AbsNativeEntity) delegate.createEntity(type);
        // A null result, as when the cache is empty, is passed on as null rather than wrapped.
        return nativeEntity==null?null:new DtBannerEntity(nativeEntity);
    }
}
