/*
 * Picks the banner or native provider by ad data type, asks it for an entity, and renders that
 * entity into the view. If no entity is ready, the view is subscribed to the provider so it
 * re-renders when ads arrive, and is unsubscribed on detach. Once an entity exists, the
 * subscription is dropped.
 */
package com.elrara.dsp.dtdsp.render;

import android.content.Context;

import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.config.AdConfigLoader;
import com.elrara.dsp.dtdsp.provider.BannerAdProvider;
import com.elrara.dsp.dtdsp.provider.NativeAdProvider;

public class AdRenderer {
    protected static void render(AbsAdView view, int type) {
        Context context = view.getContext();
        // Every type other than banner goes to the native provider.
        if (type == DspAdConfigCenter.AD_DATA_TYPE_BANNER) {
            ObservableAdModel model = BannerAdProvider.getInstance(context, AdConfigLoader.getAdSource());
            AbsAdEntity entity = model.createEntity(type);
            bindEntity(view, model, entity);
        } else {
            ObservableAdModel model = NativeAdProvider.getInstance(context, AdConfigLoader.getAdSource());
            AbsAdEntity entity = model.createEntity(type);
            bindEntity(view, model, entity);
        }
    }

    private static void bindEntity(AbsAdView view, ObservableAdModel model, AbsAdEntity entity) {
        // Observable.addObserver skips a view that is already registered, so repeated misses do
        // not stack subscriptions.
        if (entity == null) {
            model.addObserver(view);
            view.setDetachedFromWindowCallback(new DetachListener(model, view));
        } else {
            model.deleteObserver(view);
        }
        view.render(entity);
    }
}
