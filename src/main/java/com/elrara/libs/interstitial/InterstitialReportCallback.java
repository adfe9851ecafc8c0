/*
 * Dialog callback that reports shows and clicks for the interstitial's id.
 */
package com.elrara.libs.interstitial;

class InterstitialReportCallback implements InterstitialCallback
{
    final InterstitialManager manager;
    final InterstitialData data;
    final ResultCallback callback;
    final String key;
    
    InterstitialReportCallback(InterstitialManager manager, 
            InterstitialData data, ResultCallback callback, String cacheKey) {
        this.manager = manager;
        this.data = data;
        this.callback = callback;
        this.key = cacheKey;
    }

    @Override
    public void onClick(String link) {
        InterstitialReporter.reportClick(manager.activity, data.id);
        if (callback != null) {
            // The link goes to the caller only when a ResultCallback was supplied.
            callback.onResult(link);
        }
    }

    @Override
    public void onShow() {
        InterstitialReporter.reportShow(manager.activity, data.id);
        // The key is stored only after the dialog has shown, so an item whose image never loads
        // can be offered again.
        manager.cache.put(key);
    }
    
}
