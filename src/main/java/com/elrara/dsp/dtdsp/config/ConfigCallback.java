/*
 * Result of an ad configuration request: either success or failure, with no payload.
 */
package com.elrara.dsp.dtdsp.config;

/**
 * 广告配置请求结果
 */
interface ConfigCallback {
    void onSuccess();

    void onFailure();
}
