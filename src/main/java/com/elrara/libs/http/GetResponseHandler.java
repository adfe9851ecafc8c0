/*
 * Turns the async HTTP client's callbacks for a GET into calls on the JsonRequest that started it.
 * A JSON object body goes to handleResponse. Each failure overload ends in notifyFailure with the
 * HTTP status code and a fixed message. The handler keeps the request only to reach its callback
 * and those two methods.
 */
package com.elrara.libs.http;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.vanchu.libs.common.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetResponseHandler extends JsonHttpResponseHandler {
    /**
     * Raw type, so the callback's type parameter is not checked on this path.
     */
    final JsonRequest request;

    GetResponseHandler(JsonRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Logger.debug(JsonRequest.class.getSimpleName(), "onsucc.statusCode=" + statusCode + ",json=" + response);
        // handleResponse throws JSONException when "ret" is missing or parseResponse fails. That
        // becomes onError with the HTTP status, for example 200, as errorCode.
        try {
            request.handleResponse(response, request.callback);
        } catch (JSONException e) {
            e.printStackTrace();
            request.notifyFailure(statusCode, "解析失败", request.callback);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Reached when the body is not valid JSON; the raw body appears only in the debug log.
        super.onFailure(statusCode, headers, responseString, throwable);
        Logger.debug(JsonRequest.class.getSimpleName(), "onfail.statusCode=" + statusCode + ",responseString=" + responseString);
        request.notifyFailure(statusCode, "网络加载失败", request.callback);
    }

    /**
     * Any JSON error body is dropped here; the callback gets only the status code and the fixed
     * message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        request.notifyFailure(statusCode, "网络加载失败", request.callback);
    }

    /**
     * Same handling as the JSONObject overload, for error bodies that parse as an array.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        request.notifyFailure(statusCode, "网络加载失败", request.callback);
    }
}
