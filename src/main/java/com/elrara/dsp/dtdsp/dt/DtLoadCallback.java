/*
 * Handles the reply to a load request for one view type. It parses the items, appends them to the
 * provider's cache and notifies observers, and it clears that type's loading flag on both success
 * and error.
 */
package com.elrara.dsp.dtdsp.dt;

import com.elrara.dsp.dtdsp.util.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DtLoadCallback implements HttpCallback {
    final DtNativeProvider provider;
    final int adType;

    DtLoadCallback(DtNativeProvider provider, int adType) {
        this.provider = provider;
        this.adType = adType;
    }

    @Override
    public void onSuccess(Object result) {
        List<DtAdData> adDataList = (List<DtAdData>) result;
        onItemsLoaded(adDataList);
    }

    @Override
    public Object parse(JSONObject rst) throws JSONException {
        return parseItems(rst);
    }

    public void onItemsLoaded(List<DtAdData> adDataList) {
        // Cleared before anything else, so the next loadAds for this type can send a request even
        // when the reply held no items.
        provider.loadingFlags.put(adType, false);
        if (adDataList != null && adDataList.size() != 0) {
            for (int i = 0, size = adDataList.size(); i < size; i++) {
                DtNativeEntity adWrapper = new DtNativeEntity(adDataList.get(i), adType);
                provider.adCache.get(adType).add(adWrapper);
            }
            //通知观察者
            provider.setChanged();
            provider.notifyObservers();

            // Recorded only when at least one item arrived; an empty or null list skips both the
            // notify and the record.
            provider.recordLoaded(adType);
        }
    }

    @Override
    public void onError(int status, String msg) {
        provider.loadingFlags.put(adType, false);
    }

    public List<DtAdData> parseItems(JSONObject rst) throws JSONException {
        JSONObject data = rst.getJSONObject("data");
        return provider.parseItems(data);
    }
}
