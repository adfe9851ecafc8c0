/*
 * Fetches the current interstitial with a GET request to an endpoint under ApiConfig.baseUrl and
 * parses the response into InterstitialData. load hands InterstitialResponseParser to the request
 * builder, which calls parseData with the response and passes the result on to the listener.
 */
package com.elrara.libs.interstitial;

import android.content.Context;

import com.elrara.libs.config.ApiConfig;
import com.elrara.libs.http.ApiRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class InterstitialApi
{
    private static final String INTERSTITIAL_URL = ApiConfig.baseUrl
            + "/mobi/v1/interstitial/get_interstitial.json";
    
    static void load(Context context, InterstitialListener listener) {
        InterstitialResponseParser callback = new InterstitialResponseParser(listener);
        ApiRequestBuilder.createWithCallback(context, INTERSTITIAL_URL, callback)
                .get();
    }
    
    /**
     * Every field is read with a throwing getter, so a missing data object, a missing picInfo or
     * any missing key raises JSONException and yields no data.
     */
    static InterstitialData parseData(JSONObject jsonObj) throws JSONException {
        JSONObject dataObj = jsonObj.getJSONObject("data");
        
        String id = dataObj.getString("id");
        long ctime = dataObj.getLong("ctime");
        String title = dataObj.getString("title");
        // The link value is kept as action and is passed after img, matching the constructor's
        // argument order.
        String action = dataObj.getString("link");
        String img = dataObj.getString("pic");
        JSONObject picInfoObj = dataObj.getJSONObject("picInfo");
        int width = picInfoObj.getInt("width");
        int height = picInfoObj.getInt("height");
        
        return new InterstitialData(id, ctime, title, img, 
                                    action, width, height);
    }
}
