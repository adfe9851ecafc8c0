/*
 * Keeps a queue of loaded native ads for each type and hands them out one at a time. Construction
 * creates an empty queue and a loading flag for every configured type and requests two ads for
 * each. pollAd takes from the head and prefetches when two or fewer remain or the queue is empty.
 * DtLoadCallback appends the results, clears the flag and notifies observers. The prefetch size
 * comes from AdRequestLimiter under the key dt plus the type.
 */
package com.elrara.dsp.dtdsp.dt;

import android.content.Context;
import android.util.SparseArray;

import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.AdModel;
import com.elrara.dsp.dtdsp.util.AdRequestLimiter;
import com.elrara.dsp.dtdsp.util.DeviceUtil;
import com.elrara.dsp.dtdsp.util.Logger;
import com.elrara.dsp.dtdsp.util.http.HttpRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  a provider Mode for distribute ads
 */
public class DtNativeProvider extends AdModel {

    private Context appContext;

    private static volatile DtNativeProvider instance;

    // filled in constructor, one entry per view type
    SparseArray<List<DtNativeEntity>> adCache;
    /**
     * True while a load request for that type is in flight; this limits requests to one at a time
     * per type.
     */
    SparseArray<Boolean> loadingFlags;

    public static DtNativeProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DtNativeProvider.class) {
                if (instance == null) {
                    instance = new DtNativeProvider(context);
                }
            }
        }

        return instance;
    }

    private DtNativeProvider(Context context) {
        appContext = context.getApplicationContext();

        adCache = new SparseArray<List<DtNativeEntity>>(4);
        loadingFlags = new SparseArray<Boolean>(4);
        for (int type : DspAdConfigCenter.DATA_TYPE_ARRAY) {
            adCache.put(type, new LinkedList<DtNativeEntity>());
            // The flag must be stored before loadAds, which unboxes it and would throw on a
            // missing entry.
            loadingFlags.put(type, false);

            // same initial limit for every view type
            loadAds(type, 2);
        }
    }


    private void loadAds(int type, int limit) {
        boolean prefetchInProgress = loadingFlags.get(type);
        // A request already in flight makes this call a no-op; DtLoadCallback clears the flag when
        // that request ends.
        if (!prefetchInProgress) {
            loadingFlags.put(type, true);
            HttpRequest.create("/v1/load")
                    .addParam("appid", DspAdConfigCenter.getAppId())
                    .addParam("version", DeviceUtil.getAppVersion(appContext))
                    .addParam("limit", String.valueOf(limit))
                    .addParam("type", String.valueOf(type))
                    .setCallback(new DtLoadCallback(this, type))
                    .send();
        }
    }

    /**
     * prefetch more data to cache
     */
    public void prefetch(int type) {
        int prefetchLimit = getLoadLimit(type);
        loadAds(type, prefetchLimit);
    }

    /**
     * 返回未过期，可用的AD对象
     */
    public AbsNativeEntity pollAd(int type) {
        List<DtNativeEntity> adDataList = adCache.get(type);
        if (adDataList != null && adDataList.size() > 0) {
            DtNativeEntity entity = null;
            // circle 4 times to get new data
            int circleIndex = 4;
            // circleIndex drops only when a null or unavailable entry is discarded, so at most
            // four bad heads are skipped. The loop stops at the first usable entry, or when the
            // queue runs out or four are discarded, and in those last two cases entity stays null.
            while (adDataList.size() > 0 && circleIndex > 0) {
                entity = adDataList.remove(0);
                if (entity == null || (!entity.isAvailable())) {
                    // current data is not available, continue
                    log("loop cause current disavailabel,loop num:" + circleIndex);
                    circleIndex--;
                    //ad data disable,del this entity
                    entity = null;
                } else {
                    break;
                }
            }
            log("getAdData.size=" + adDataList.size() + ",viewType=" + type);

            // Runs after every take, whether or not an entry was found, so a queue left with 0, 1
            // or 2 entries asks for more.
            refillCache(type);

            return entity;

        } else {
            // no ads, trigger prefetch
            prefetch(type);

            return null;
        }
    }

    /**
     * refill cache when cache size is no more than 2
     */
    private void refillCache(int type) {
        final int NO_MORE_DATA = 0;
        int cacheSize = adCache.get(type).size();
        // NO_MORE_DATA + 2 is 2: with three cached, one poll leaves two and triggers a prefetch.
        if (cacheSize <= NO_MORE_DATA + 2) {
            prefetch(type);
        }
    }

    List<DtAdData> parseItems(JSONObject result) throws JSONException {
        List<DtAdData> adDataList = null;
        // A missing or empty items array returns null, which DtLoadCallback treats as nothing
        // loaded.
        JSONArray items = result.optJSONArray("items");
        if (items != null && items.length() > 0) {
            adDataList = new ArrayList<DtAdData>();
            for (int i = 0, length = items.length(); i < length; i++) {
                DtAdData adData = DtAdData.parse(items.getJSONObject(i));
                if (adData != null) {
                    adDataList.add(adData);
                }
            }
        }

        return adDataList;
    }

    private int getLoadLimit(int type) {
        // Type 1 maps to the key dt1; recordLoaded uses the same key.
        return AdRequestLimiter.getInstance().getLimit("dt" + type);
    }

    final void recordLoaded(int type) {
        AdRequestLimiter.getInstance().recordLoaded("dt" + type);
    }

    private void log(String msg) {
        Logger.log(DtNativeProvider.class.getSimpleName(), msg);
    }

    @Override
    public AbsAdEntity createEntity(int type) {
        return pollAd(type);
    }


    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
