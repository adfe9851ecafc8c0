/*
 * Holds one cached string value with its expiry and timestamps, and converts it to and from a
 * compact JSON string under the fields v, ep, tt, ut and ct. fromJson and toJsonString wrap the
 * private parse and build helpers and turn any JSONException into a null result, so callers must
 * check for null. Entries made with a value, including every parsed entry, are marked persisted.
 * The key-only constructor gives an empty, unpersisted entry whose expiry stays -1.
 */
package com.elrara.libs.cache;

import org.json.JSONException;
import org.json.JSONObject;

class CacheEntry {
    private static final String TAG = CacheEntry.class.getSimpleName();

    /**
     * The key is not written into the JSON; parseJson receives it separately, so the storage key
     * has to carry it.
     */
    private String key = null; // 键值
    private String value = null; // 缓存值
    private long expireTime = -1; // 过期时间
    /**
     * All three timestamps default to the moment of construction, and parseJson or
     * KeyValueCache.put overwrite them afterwards.
     */
    private long updateTime = System.currentTimeMillis();
    private long lastAccessTime = System.currentTimeMillis(); // 最后读取时间，以毫秒为单位
    private long createTime = System.currentTimeMillis(); // 创建时间，以毫秒为单位
    /**
     * True for entries made with the three-argument constructor; KeyValueCache.put reads it to
     * decide whether to keep an earlier creation time.
     */
    private boolean persisted = false;

    public CacheEntry(String key) {
        super();
        this.key = key;
    }

    /**
     * @param expireTime 过期时间
     */
    public CacheEntry(String key, String value, long expireTime) {
        super();
        this.key = key;
        this.value = value;
        this.expireTime = expireTime;
        this.persisted = true;
    }


    /**
     * Gives null instead of throwing when json is malformed or lacks any of the five fields,
     * because getString and getLong throw JSONException on a missing key.
     */
    public static CacheEntry fromJson(String key, String json) {
        try {
            return CacheEntry.parseJson(key, json);
        } catch (JSONException e) {
            logError(TAG, "createFromJson with parse exception");
            e.printStackTrace();
            return null;
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isPersisted() {
        return persisted;
    }

    /**
     * Gives null when building the JSON fails; KeyValueCache.save then skips the write.
     */
    public String toJsonString() {
        try {
            return CacheEntry.toJson(this);
        } catch (JSONException e) {
            logError(TAG, "getDataMsg with parse exception");
            e.printStackTrace();
            return null;
        }
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    private static String toJson(CacheEntry ce) throws JSONException {
        JSONObject job = new JSONObject();
        // org.json drops a key whose value is null, so an entry with no value is written without
        // "v" and later fails to parse.
        job.put("v", ce.getValue());
        job.put("ep", ce.getExpireTime());
        job.put("tt", ce.getLastAccessTime());
        job.put("ut", ce.getUpdateTime());
        job.put("ct", ce.getCreateTime());

        return job.toString();
    }

    private static CacheEntry parseJson(String key, String msg) throws JSONException {
        JSONObject job = new JSONObject(msg);

        String value = job.getString("v");
        long expire = job.getLong("ep");
        long accessTime = job.getLong("tt");
        long updateTime = job.getLong("ut");
        long ct = job.getLong("ct");
        // The constructor stamps the current time, so the stored times are set after it to restore
        // the saved access, update and creation times.
        CacheEntry ce = new CacheEntry(key, value, expire);
        ce.setLastAccessTime(accessTime);
        ce.setUpdateTime(updateTime);
        ce.setCreateTime(ct);

        return ce;
    }

    private static void logError(String key, String msg) {
    }
}
