/*
 * Turns a recommend-list response into Topic objects and reports success or failure to an optional
 * RecommendListener.
 */
package com.elrara.apps.emmenia.period.recommend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elrara.libs.http.JsonCallback;

final class RecommendCallback implements JsonCallback {

    final RecommendListener listener;

    RecommendCallback(RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public Object parseResponse(JSONObject rsp) throws JSONException {
        return parseItems(rsp);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast holds because parseResponse returns the list built by parseItems.
        deliver((List<Topic>) data);
    }

    public void deliver(List<Topic> items) {
        if (listener != null) {
            listener.onLoaded(items);
        }
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are not passed on.
        if (listener != null) {
            listener.onError();
        }
    }

    public List<Topic> parseItems(JSONObject rsp) throws JSONException {
        // Expects the shape data.items; a missing key makes org.json throw JSONException.
        JSONObject data = rsp.getJSONObject("data");
        JSONArray items = data.getJSONArray("items");
        return Topic.parseList(items);
    }
}
