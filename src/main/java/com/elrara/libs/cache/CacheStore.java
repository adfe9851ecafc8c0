/*
 * Named key-value cache backed by KeyValueCache. Writes trim the store by least-recent use
 * according to CacheConfig, and successful reads refresh recency.
 */
package com.elrara.libs.cache;

import android.content.Context;

/**
 * 按名称保存的键值缓存，条数超出配置时按最近最少使用删除
 */
public class CacheStore {
    private final KeyValueCache cache;
    private final CacheConfig config;

    public CacheStore(Context context, String name, CacheConfig config) {
        this.cache = new KeyValueCache(context, name);
        this.config = config;
    }

    public void put(String key, String value) {
        cache.put(new CacheEntry(key, value, -1));
        // The check runs after the insert. With maxCount 100 and trimCount 20, the 101st entry
        // triggers removal of the 20 least recently used entries.
        if (cache.size() > config.maxCount) {
            cache.evictLru(config.trimCount);
        }
    }

    /** @return 不存在时返回 null */
    public String get(String key) {
        String value = cache.getOrCreate(key).getValue();
        // Only hits update recency, so looking up an absent key does not affect eviction order.
        if (value != null) {
            cache.touch(key);
        }
        return value;
    }
}
