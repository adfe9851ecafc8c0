/*
 * Process-wide cache of GDT native ads. The singleton starts a load when it is constructed and
 * buffers returned records as GdtNativeEntity objects. createEntity and nextEntity hand these out
 * one at a time. addAds notifies observers when a batch arrives so that waiting views can render,
 * and every take triggers a refill once two or fewer ads remain. The loading flag blocks a new SDK
 * request while one is marked in flight.
 */
package com.elrara.dsp.dtdsp.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.AdModel;
import com.elrara.dsp.dtdsp.util.AdRequestLimiter;
import com.elrara.dsp.dtdsp.util.Logger;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.LinkedList;
import java.util.List;

public class GdtNativeModel extends AdModel {

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    private static volatile GdtNativeModel instance;
    private NativeAD nativeAd;
    private Context context;
    private List<GdtNativeEntity> entities;
    boolean loading = false;


    @Override
    public AbsAdEntity createEntity(int type) {
        return nextEntity(type);
    }

    private GdtNativeModel(Context context) {
        init(context);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static GdtNativeModel getInstance(Context context) {
        if (instance == null) {
            synchronized (GdtNativeModel.class) {
                if (instance == null) {
                    instance = new GdtNativeModel(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        // Keeps the application context so the long-lived singleton does not hold an Activity.
        this.context = context.getApplicationContext();
        this.entities = new LinkedList<>();
        loadAd(this.context);
    }

    public AbsNativeEntity nextEntity(int type) {
        GdtNativeEntity entity = null;
        if (context != null) {
            // When the cache is empty this returns null and starts a load. The caller gets an
            // entity on a later call, after observers are notified.
            if (entities == null || entities.size() <= 0) {
                loadAd(context);
            } else {
                // Discards up to four null or expired entries from the front. For example, three
                // expired ads followed by a fresh one returns the fresh ad on the fourth removal.
                // Five expired ads return null and leave one entry behind.
                int loop = 4;
                while (entities.size() > 0 && loop > 0) {
                    entity = entities.remove(0);
                    if (entity != null && entity.isAvailable()) {
                        break;
                    } else {
                        log("loop cause current disavailabel,loop num:" + loop);
                        entity = null;
                        loop--;
                    }
                }
                // Runs after every take, even a successful one, so the cache is topped up before
                // it runs dry.
                checkCacheAndLoad(context);
            }
        } else {
            log("get gdt data when gdt model has not init");
        }
        return entity;
    }

    private void checkCacheAndLoad(Context context) {
        log("load more with cache size:" + entities.size());
        // Threshold of two: a cache holding 3 skips the load, while one holding 2 triggers it.
        if (entities.size() <= 2) {
            loadAd(context);
        }
    }

    private void loadAd(Context context) {
        // With no native id configured, nothing is requested and the cache stays empty.
        if (!TextUtils.isEmpty(DspAdConfigCenter.getGdtNativeAdvertId())) {
            if (loading) {
                log("load gdt when isloading");
                return;
            }
            loading = true;
            // The SDK client is created once and reused, with this model passed to its listener.
            if (nativeAd == null) {
                nativeAd = new NativeAD(context, DspAdConfigCenter.getGdtAppId(), DspAdConfigCenter.getGdtNativeAdvertId(), new GdtNativeAdListener(this));
            }
            // Asks for as many ads as the request limiter allows, capped at 30.
            nativeAd.loadAD(getLoadLimit());
        }
    }

    void addAds(List<NativeADDataRef> list) {
        for (int i=0; i<list.size(); i++) {
            GdtNativeEntity entity = new GdtNativeEntity(list.get(i));
            entities.add(entity);
        }
        log("after add ad size:" + entities.size());
        // Observers, such as views waiting after a null entity, are notified once per batch rather
        // than once per ad.
        setChanged();
        notifyObservers();
        recordLoad();
    }

    private int getLoadLimit() {
        int limit = AdRequestLimiter.getInstance().getLimit("gdt");
        // For example, a limit of 50 becomes 30, and a limit of 12 stays 12.
        return limit > 30 ? 30 : limit;
    }

    private void recordLoad() {
        AdRequestLimiter.getInstance().recordLoaded("gdt");
    }

    private void log(String info) {
        Logger.debug(GdtNativeModel.class.getSimpleName(), info);
    }
}
