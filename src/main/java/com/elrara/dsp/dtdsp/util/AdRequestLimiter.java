/*
 * Keeps per-key ad request counts in one shared, synchronized instance; a key never recorded reads
 * as 2.
 */
package com.elrara.dsp.dtdsp.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 每次请求的广告条数：首批 2 条，之后每返回一批翻倍，最多 16 条
 */
public class AdRequestLimiter {
    private static final AdRequestLimiter instance = new AdRequestLimiter();
    private final Map<String, Integer> limits = new HashMap<String, Integer>();

    public static AdRequestLimiter getInstance() {
        return instance;
    }

    public synchronized int getLimit(String key) {
        Integer limit = limits.get(key);
        return limit == null ? 2 : limit;
    }

    public synchronized void recordLoaded(String key) {
        // Reading through getLimit under the same lock makes the read and the doubled write
        // atomic: 8 becomes 16, and 16 stays 16.
        limits.put(key, Math.min(getLimit(key) * 2, 16));
    }
}
