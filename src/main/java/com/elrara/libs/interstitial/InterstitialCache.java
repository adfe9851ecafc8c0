/*
 * Remembers which interstitials have already been shown, in a CacheStore directory named from the
 * package name plus _TableScreen.
 */
package com.elrara.libs.interstitial;

import android.content.Context;

import com.elrara.libs.cache.CacheConfig;
import com.elrara.libs.cache.CacheStore;

class InterstitialCache 
{
    private CacheStore cache;
    private Context context;
    
    InterstitialCache(Context context) {
        this.context = context;
        initCache();
    }
    
    private void initCache() {
        String cacheDir = context.getPackageName() + "_TableScreen";
        CacheConfig config = new CacheConfig();
        // Limits of 500 and 100 are passed to CacheConfig as the max count and trim count.
        config.setMaxCount(500);
        config.setTrimCount(100);
        cache = new CacheStore(context, cacheDir, config);
    }
    
    void put(String key) {
        // Only the key's presence matters: InterstitialManager treats any non-null value as
        // already seen.
        cache.put(key, "1");
    }
    
    String get(String key) {
        return cache.get(key);
    }
    
}
