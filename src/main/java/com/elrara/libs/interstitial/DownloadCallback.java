package com.elrara.libs.interstitial;

public interface DownloadCallback 
{
    void onStart();
    
    void onSuccess(String result);
}
