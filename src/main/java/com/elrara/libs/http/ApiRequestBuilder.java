/*
 * Wraps one JsonRequest in a chainable builder. The constructor resolves relative URLs against
 * ApiConfig's prefix. addParam and addParams pass straight through to the request. get and post
 * first add device, app, channel and version parameters, then send. The context is kept only to
 * read those common values at send time.
 */
package com.elrara.libs.http;

import android.content.Context;

import com.elrara.libs.util.AppBuildInfo;
import com.elrara.libs.config.ApiConfig;
import com.vanchu.libs.common.util.DeviceInfo;
import com.vanchu.libs.common.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 链式生成api接口请求
 * 自动加上应用公共参数
 */
public class ApiRequestBuilder<T> {
    private Context context;
    private JsonRequest<T> request;

    public static <T> ApiRequestBuilder<T> create(Context context, String url) {
        return new ApiRequestBuilder<T>(context, url, null);
    }
    public static <T> ApiRequestBuilder<T> createWithCallback(Context context, String url, JsonCallback<T> callback) {
        return new ApiRequestBuilder<T>(context, url, callback);
    }

    private ApiRequestBuilder(Context context, String url, JsonCallback<T> callback) {
        this.context = context;
        if (!url.startsWith("http")) {
            url = ApiConfig.getApiPrefix() + url;
        }
        Logger.debug(ApiRequestBuilder.class.getSimpleName(), "url=" + url);
        request = JsonRequest.create(url, callback);
    }

    public ApiRequestBuilder<T> addParam(String param, String value) {
        request.addParam(param, value);
        return this;
    }

    public ApiRequestBuilder<T> addParams(Map<String, String> params) {
        request.addParams(params);
        return this;
    }

    public void post() {
        addCommonParams(context);
        request.post();
    }

    public void get() {
        addCommonParams(context);
        request.get();
    }

    /**
     * Runs just before sending, after the caller's own parameters. deviceType is always the
     * literal "1", and appId is null if ApiConfig.configure was never called.
     */
    private void addCommonParams(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("appId", ApiConfig.getAppId());
        params.put("deviceType", "1");
        params.put("channel", AppBuildInfo.getChannel(context));
        params.put("version", AppBuildInfo.getVersionName(context));
        request.addParams(params);
    }
}
