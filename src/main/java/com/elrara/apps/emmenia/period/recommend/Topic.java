/*
 * Builds recommended topic cards from a JSON array of objects and exposes them through read-only
 * getters. parseList is the only path that turns server JSON into Topic instances. Each instance
 * is immutable after construction.
 */
package com.elrara.apps.emmenia.period.recommend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐话题
 */
public class Topic {
    private final List<String> texts;
    private final String title;
    private final int topicCount;
    private final int postCount;
    private final int todayTopicCount;
    private final int todayPostCount;
    private final int todayReplyCount;
    private final String coverUrl;
    private final String link;

    public Topic(List<String> texts, String title, int topicCount, int postCount, int todayTopicCount,
            int todayPostCount, int todayReplyCount, String coverUrl, String link) {
        this.texts = texts;
        this.title = title;
        this.topicCount = topicCount;
        this.postCount = postCount;
        this.todayTopicCount = todayTopicCount;
        this.todayPostCount = todayPostCount;
        this.todayReplyCount = todayReplyCount;
        this.coverUrl = coverUrl;
        this.link = link;
    }

    /** items: [{"title","texts":[..],"topicCount","postCount","todayTopicCount","todayPostCount","todayReplyCount","coverUrl","link"}] */
    public static List<Topic> parseList(JSONArray items) throws JSONException {
        List<Topic> topics = new ArrayList<Topic>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            List<String> texts = new ArrayList<String>();
            // A missing or non-array "texts" field gives an empty list rather than null.
            JSONArray textArray = item.optJSONArray("texts");
            for (int j = 0; textArray != null && j < textArray.length(); j++) {
                texts.add(textArray.getString(j));
            }
            // "title" is required, and its absence throws JSONException, which abandons the whole
            // list. Missing counts become 0 and missing coverUrl or link become "".
            topics.add(new Topic(texts, item.getString("title"), item.optInt("topicCount"), item.optInt("postCount"),
                    item.optInt("todayTopicCount"), item.optInt("todayPostCount"), item.optInt("todayReplyCount"),
                    item.optString("coverUrl"), item.optString("link")));
        }
        return topics;
    }

    public List<String> getTexts() {
        return texts;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getTodayTopicCount() {
        return todayTopicCount;
    }

    public int getTodayPostCount() {
        return todayPostCount;
    }

    public int getTodayReplyCount() {
        return todayReplyCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLink() {
        return link;
    }
}
