/*
 * Collects parameters and sends them with a fresh async HTTP client, routing the response through
 * GetResponseHandler or PostResponseHandler back into handleResponse or notifyFailure. A body
 * whose "ret" is 0 is parsed by the callback and delivered as success; any other ret value becomes
 * onError. In debug mode the class also builds a readable query-string copy of the URL and
 * parameters, which it logs at send time.
 */
package com.elrara.libs.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.vanchu.libs.common.util.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json类型的http请求
 */
public class JsonRequest<T> {
    private String url;
    private RequestParams params;
    /**
     * Package-private so the handlers can pass it back in; when null, responses and failures are
     * silently dropped.
     */
    JsonCallback<T> callback;
    /**
     * Created only if Logger.isDebug() is true at construction; the later uses sit behind the same
     * check, so they rely on debug mode staying the same until send.
     */
    private StringBuilder debugUrl;

    public static <T> JsonRequest<T> create(String url, JsonCallback<T> callback) {
        return new JsonRequest<T>(url, callback);
    }

    private JsonRequest(String url, JsonCallback<T> callback) {
        this.url = url;
        this.callback = callback;
        params = new RequestParams();
        if (Logger.isDebug()) {
            debugUrl = new StringBuilder();
            debugUrl.append(this.url);
            debugUrl.append("?");
        }
    }

    public JsonRequest<T> addParam(String key, String value) {
        params.put(key, value);
        if (Logger.isDebug()) {
            appendDebugParam(key, value);
        }
        return this;
    }

    public JsonRequest<T> addParams(Map<String,String> paramsMap) {
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
            if (Logger.isDebug()) {
                appendDebugParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public void get() {
        logUrl();
        // The handler holds this request, which keeps the callback reachable until the response
        // arrives.
        new AsyncHttpClient().get(url, params, new GetResponseHandler(this));
    }

    public void post() {
        logUrl();
        new AsyncHttpClient().post(url, params, new PostResponseHandler(this));
    }

    //处理服务端响应
    void handleResponse(JSONObject rawJson, JsonCallback<T> callback) throws JSONException {
        // With no callback there is nothing to notify, so the body is not even inspected.
        if (callback == null) {
            return;
        }
        // Examples: {"ret":0,...} passes the whole object to parseResponse, and
        // {"ret":3,"message":"x"} gives onError(3,"x"). Without "message", the default text is
        // used. getInt throws JSONException if "ret" is absent or not numeric.
        int result = rawJson.getInt("ret");
        if (result == 0) {
            T t = callback.parseResponse(rawJson);
            callback.onSuccess(t);
        } else {
            callback.onError(result, rawJson.optString("message", "网络加载失败"));
        }
    }

    //请求失败时通知回调
    final void notifyFailure(int httpStatus, String msg, JsonCallback<T> callback) {
        if (callback != null) {
            callback.onError(httpStatus, msg);
        }
    }

    /**
     * Appends "key=value&" fragments to the log copy only, without URL encoding, so the logged
     * form can differ from what is sent.
     */
    private void appendDebugParam(String key, String value) {
        this.debugUrl.append(key);
        this.debugUrl.append("=");
        this.debugUrl.append(value);
        this.debugUrl.append("&");
    }

    private void logUrl() {
        if (Logger.isDebug()) {
            String realUrl = this.debugUrl.toString();
            char last = realUrl.charAt(realUrl.length() - 1);
            if (last == '&' || last == '?') {
                realUrl = realUrl.substring(0, realUrl.length() - 1);
            }
            Logger.debug("HttpRequest", "url=" + realUrl);
        }
    }
}
