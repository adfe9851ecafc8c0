/*
 * Receives the link of an interstitial the user tapped.
 */
package com.elrara.libs.interstitial;

public interface ResultCallback 
{
    void onResult(String link);
}
