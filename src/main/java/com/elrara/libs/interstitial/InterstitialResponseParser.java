/*
 * JSON callback for the interstitial fetch. parseResponse turns the body into InterstitialData
 * through InterstitialApi.parseData, and onSuccess casts that result and passes it to the
 * listener.
 */
package com.elrara.libs.interstitial;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrara.libs.http.JsonCallback;

final class InterstitialResponseParser implements JsonCallback
{
    final InterstitialListener listener;
    
    InterstitialResponseParser(InterstitialListener listener) {
        this.listener = listener;
    }
    
    @Override
    public Object parseResponse(JSONObject resJson) throws JSONException {
        return parseInterstitial(resJson);
    }

    @Override
    public void onSuccess(Object resBody) {
        onLoaded((InterstitialData) resBody);
    }
    
    public void onLoaded(InterstitialData data) {
        listener.onLoaded(data);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {}
    
    public InterstitialData parseInterstitial(JSONObject resJson) throws JSONException {
        return InterstitialApi.parseData(resJson);
    }
}
