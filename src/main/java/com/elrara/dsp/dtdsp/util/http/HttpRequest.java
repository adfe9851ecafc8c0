/*
 * Builder for an ad server POST. It fixes the full URL at creation from the current base URL,
 * collects form parameters, and on send wraps the HttpCallback in a JsonCallback for the shared
 * JSON request library.
 */
package com.elrara.dsp.dtdsp.util.http;

import com.elrara.dsp.dtdsp.config.AdNetworkConfig;
import com.elrara.libs.http.JsonCallback;
import com.elrara.libs.http.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告服务器请求：POST 到广告服务器的 path，响应为 {"ret":0,"data":{..}}
 */
public class HttpRequest {
    private final String url;
    /**
     * LinkedHashMap keeps parameters in insertion order, and repeating a key replaces its earlier
     * value.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private HttpCallback callback;

    private HttpRequest(String path) {
        // The base URL is read once here, so a later change to the debug flag does not alter
        // requests already created.
        this.url = AdNetworkConfig.getBaseUrl() + path;
    }

    public static HttpRequest create(String path) {
        return new HttpRequest(path);
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest setCallback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public void send() {
        // Without a callback, a null adapter is passed along. Otherwise each JsonCallback event is
        // forwarded one-to-one, with parseResponse delegating to parse.
        JsonCallback<Object> adapter = callback == null ? null : new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public Object parseResponse(JSONObject rawJson) throws JSONException {
                return callback.parse(rawJson);
            }
        };
        // Parameters are read when send runs, so addParam must come before send.
        JsonRequest.create(url, adapter).addParams(params).post();
    }
}
