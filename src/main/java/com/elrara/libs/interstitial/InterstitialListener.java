/*
 * Receives the parsed interstitial data once a fetch succeeds.
 */
package com.elrara.libs.interstitial;

interface InterstitialListener
{
    void onLoaded(InterstitialData data);
}
