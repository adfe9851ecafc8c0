/*
 * Chrome client that only logs each page load progress value under H5Activity.TAG, then passes it
 * to the default WebChromeClient handling.
 */
package com.elrara.libs.h5;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vanchu.libs.common.util.Logger;

class H5ChromeClient extends WebChromeClient{
    
    final H5Activity activity;
    
    H5ChromeClient(H5Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.d(H5Activity.TAG, "progress:" + newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
