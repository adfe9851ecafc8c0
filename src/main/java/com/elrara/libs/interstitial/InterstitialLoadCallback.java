/*
 * Bridges a finished fetch to InterstitialManager.loadAndShow, carrying along the caller's
 * ResultCallback for link taps.
 */
package com.elrara.libs.interstitial;

class InterstitialLoadCallback implements InterstitialListener
{
    final InterstitialManager manager;
    final ResultCallback callback;
    
    InterstitialLoadCallback(InterstitialManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    
    @Override
    public void onLoaded(InterstitialData data) {
        manager.loadAndShow(data, callback);
    }
    
}
