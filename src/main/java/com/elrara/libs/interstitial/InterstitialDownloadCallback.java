package com.elrara.libs.interstitial;

class InterstitialDownloadCallback implements DownloadCallback
{
    final InterstitialManager manager;
    final InterstitialData data;
    final ResultCallback callback;
    final String key;
    
    InterstitialDownloadCallback(InterstitialManager manager, 
            InterstitialData data, ResultCallback callback, String cacheKey) {
        this.manager = manager;
        this.data = data;
        this.callback = callback;
        this.key = cacheKey;
    }

    @Override
    public void onSuccess(String result) {
        InterstitialReporter.reportClick(manager.activity, data.id);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onStart() {
        InterstitialReporter.reportShow(manager.activity, data.id);
        manager.cache.put(key);
    }
    
}
