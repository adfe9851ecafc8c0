/*
 * Reports an interstitial being shown, and a tap on it with its link.
 */
package com.elrara.libs.interstitial;

public interface InterstitialCallback 
{
    void onShow();
    
    void onClick(String link);
}
