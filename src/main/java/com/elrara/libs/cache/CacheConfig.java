/*
 * Trimming settings read by CacheStore; with the defaults, the size never exceeds maxCount, so
 * nothing is evicted.
 */
package com.elrara.libs.cache;

/**
 * 缓存配置：条数超过 maxCount 时删除最久未用的 trimCount 条
 */
public class CacheConfig {
    int maxCount = Integer.MAX_VALUE;
    int trimCount = 0;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTrimCount(int trimCount) {
        this.trimCount = trimCount;
    }
}
