/*
 * Callback for ad server requests, run on the main thread; parse turns the JSON into the result
 * passed to onSuccess.
 */
package com.elrara.dsp.dtdsp.util.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告服务器请求回调（主线程）
 */
public interface HttpCallback {
    void onSuccess(Object result);

    /** 解析 ret 为 0 的响应 */
    Object parse(JSONObject rst) throws JSONException;

    void onError(int status, String msg);
}
