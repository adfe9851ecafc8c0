/*
 * Sends GET requests that report an interstitial show or click, each with the item's id as the id
 * parameter, to endpoints under ApiConfig.baseUrl. No callback is attached, so responses are not
 * read.
 */
package com.elrara.libs.interstitial;

import android.content.Context;

import com.elrara.libs.config.ApiConfig;
import com.elrara.libs.http.ApiRequestBuilder;

class InterstitialReporter 
{
    private static final String SHOW_URL = ApiConfig.baseUrl
                    + "/mobi/v1/interstitial/report_show.json";
    private static final String CLICK_URL = ApiConfig.baseUrl
                    + "/mobi/v1/interstitial/report_click.json";
    
    static void reportShow(Context context, String interstitialId) {
        ApiRequestBuilder.create(context, SHOW_URL)
                    .addParam("id", interstitialId)
                    .get();
    }
    
    static void reportClick(Context context, String interstitialId) {
        ApiRequestBuilder.create(context, CLICK_URL)
                    .addParam("id", interstitialId)
                    .get();
    }
}
