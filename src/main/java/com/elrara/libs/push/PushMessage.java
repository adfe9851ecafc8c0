/*
 * Push message model, either built empty and filled through setters or parsed from the push JSON
 * by the second constructor. Parsing fills defaults for optional fields and collects the version
 * and channel filters into sets.
 */
package com.elrara.libs.push;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * 推送消息：{"type":1,"title":"..","content":"..","ticker":"..","link":"..","time":秒,
 * "versions":[..],"channels":[..]}，versions / channels 为空时发给所有版本和渠道
 */
public class PushMessage {
    private int type;
    private String title;
    private String content;
    private String ticker;
    private String link;
    private long time;
    private final HashSet<String> versions = new HashSet<String>();
    private final HashSet<String> channels = new HashSet<String>();

    public PushMessage() {
    }

    public PushMessage(JSONObject json) throws JSONException {
        type = json.getInt("type");
        title = json.getString("title");
        content = json.getString("content");
        // "type", "title" and "content" are required and throw if missing. "ticker" falls back to
        // the content.
        ticker = json.optString("ticker", content);
        link = json.optString("link", "");
        // Without "time", the message is stamped with the current Unix seconds.
        time = json.optLong("time", System.currentTimeMillis() / 1000);
        addAll(versions, json.optJSONArray("versions"));
        addAll(channels, json.optJSONArray("channels"));
    }

    private static void addAll(HashSet<String> set, JSONArray array) throws JSONException {
        // A missing array leaves the set empty, meaning no restriction, and duplicate entries
        // collapse.
        for (int i = 0; array != null && i < array.length(); i++) {
            set.add(array.getString(i));
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** 消息时间（秒） */
    public long getTime() {
        return time;
    }

    /**
     * Returns the live set, so changes by callers alter this message.
     */
    public HashSet<String> getVersions() {
        return versions;
    }

    public HashSet<String> getChannels() {
        return channels;
    }
}
