package com.elrara.libs.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json类型的http请求回调，用户通过对象很容易知道api请求的结果
 */
public interface JsonCallback<T> {
    /**
     * 服务器返回的数据正常
     */
    void onSuccess(T t);

    /**
     * 服务器返回的数据异常(http加载失败，服务器返回错误码，解析失败等)
     */
    void onError(int errorCode, String errorMsg);

    /**
     * 解析json返回值，用户只需要关心实际内容，忽略ret等外层
     */
    T parseResponse(JSONObject rawJson) throws JSONException;
}
