/*
 * Stores CacheEntry objects as JSON strings in a private SharedPreferences file named "kv_" plus
 * the cache name, one preference per key. load and save are the only paths between storage and
 * entries. put stamps times and keeps an existing creation time, touch refreshes the access time,
 * and evictLru parses every stored entry, sorts by last access and removes the oldest. Every write
 * goes through commit, which is synchronous.
 */
package com.elrara.libs.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.vanchu.libs.common.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Cache of KV structure.
 * 基于SharedPreferences实现缓存
 */
class KeyValueCache {
    private final static String TAG = KeyValueCache.class.getSimpleName();
    private SharedPreferences prefs = null;

    /**
     * Constructor
     * @param name cache name
     */
    public KeyValueCache(final Context context, final String name) {
        super();
        prefs = context.getSharedPreferences("kv_" + name, Context.MODE_PRIVATE);
    }

    /**
     * Touch an cache entry
     * 刷新一个缓存, 更新其最后访问时间为当前时间.
     * @return 是否成功, 如刷新失败, 则表示不存在该缓存.
     */
    public boolean touch(final String key) {
        // A missing or unparsable entry makes touch return false. Otherwise the whole entry is
        // rewritten with only the access time changed.
        CacheEntry entry = load(key);

        if (entry == null) {
            return false;
        } else {
            entry.setLastAccessTime(System.currentTimeMillis());
            save(entry);
            return true;
        }
    }

    private void save(final CacheEntry entry) {
        SharedPreferences.Editor editor = prefs.edit();

        String msg = entry.toJsonString();
        if (msg == null) {
            logError(TAG, "write fail with null msg");
        } else {
            // Nothing is written when serialization failed, so an earlier stored value under that
            // key stays as it was.
            editor.putString(entry.getKey(), msg).commit();
        }
    }

    private CacheEntry load(final String key) {
        // The empty default marks an absent key. A present but malformed value also ends as null
        // through fromJson, so callers treat it as missing.
        String s = prefs.getString(key, "");
        if (s == null || s.length() <= 0) {
            return null;
        } else {
            return CacheEntry.fromJson(key, s);
        }
    }

    /**
     * write cache value
     * 放置值到缓存, 如果该键对应的缓存已存在, 则覆盖并保留其创建时间
     * @return always true
     */
    public boolean put(CacheEntry ce) {
        final String key = ce.getKey();
        CacheEntry ceExist = load(key);

        // All three times become now, and then the creation time is restored only if an earlier
        // entry loaded. For example, an entry created at 1000 and put again at 5000 keeps ct 1000
        // while ut and tt become 5000.
        long now = System.currentTimeMillis();
        ce.setUpdateTime(now);
        ce.setLastAccessTime(now);
        ce.setCreateTime(now);

        if (ceExist != null && ceExist.isPersisted()) {
            ce.setCreateTime(ceExist.getCreateTime());
        }

        save(ce);

        return true;
    }

    /**
     * read cache by key, or a new empty entry if none is stored
     * @param key cache key
     */
    public CacheEntry getOrCreate(final String key) {
        CacheEntry ce = load(key);
        if (ce == null) {
            // The new entry is not saved; it reaches storage only when the caller passes it to
            // put.
            return new CacheEntry(key);
        } else {
            return ce;
        }
    }

    /**
     * delete cache by key
     * @param key cache key
     */
    public boolean remove(final String key) {
        SharedPreferences.Editor editor = prefs.edit();
        // Removing an absent key has no effect, and the method reports true either way.
        editor.remove(key);
        editor.commit();
        return true;
    }

    public boolean removeAll(final String[] keyList) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keyList) {
            editor.remove(key);
        }
        editor.commit();
        return true;
    }


    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 当前缓存中数据量大小
     *
     * @return >= 0
     */
    public int size() {
        // Counts every preference in the file, including values that do not parse as entries.
        Map<String, ?> map = prefs.getAll();
        return map.size();
    }

    /**
     * delete least recently used key
     * @param num number to be deleted
     */
    public void evictLru(int num) {
        logError(TAG, "deleteLruKey with num=" + num);
        if (num <= 0) {
            return;
        }

        List<CacheEntry> list = new ArrayList<CacheEntry>();
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            CacheEntry ce = CacheEntry.fromJson(entry.getKey(), (String) entry.getValue());
            // Values that fail to parse are left out of the list, so they are not removed unless
            // the whole file is cleared below.
            if (ce == null) {
                continue;
            }

            list.add(ce);
        }

        // When num is at least the count of parsable entries, everything is cleared instead,
        // including unparsable values. For example, 3 entries with num 5 empties the file.
        if (list.size() <= num) {
            logError(TAG, "deleteLruKey with num=" + num + ",list size = " + list.size());
            clear();
            return;
        }

        // Ascending access order puts the oldest first. For example, access times 30, 10 and 20
        // with num 2 remove the entries read at 10 and 20.
        Collections.sort(list, new EntryComparator(this));

        Logger.log(TAG, "delete num:=" + num);
        String[] keyList = new String[num];
        for (int i = 0; i < num; i++) {
            keyList[i] = list.get(i).getKey();
        }

        // All chosen keys are removed in one editor and a single commit.
        removeAll(keyList);
    }

    private static void logError(String key, String msg) {
    }
}
