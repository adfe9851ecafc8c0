/*
 * Entry point for showing interstitials: show fetches data through InterstitialApi, and
 * loadAndShow opens a dialog only for items that are not yet in the cache.
 */
package com.elrara.libs.interstitial;

import android.app.Activity;

public class InterstitialManager 
{
    final Activity activity;
    final InterstitialCache cache;
    
    public InterstitialManager(Activity activity) {
        this.activity = activity;
        this.cache = new InterstitialCache(activity);
    }
    
    public void show(ResultCallback callback) {
        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, callback);
        InterstitialApi.load(activity, loadCallback);
    }
    
    final void loadAndShow(final InterstitialData data, final ResultCallback callback) {
        // The key joins ctime and pic; for example, 1500 and a.png give 1500a.png. Once onShow
        // stores this key, the same item is skipped.
        String key = data.ctime + data.pic;
        String cacheValue = cache.get(key);
        if (cacheValue == null) {
            InterstitialReportCallback reportCallback = new InterstitialReportCallback(this, data, callback, key);
            new InterstitialDialog(activity, data, reportCallback);
        }
    }
}
