/*
 * Chooses the ad server base URL. A set emmenia.api system property wins; otherwise the debug flag
 * picks between two hosts over http.
 */
package com.elrara.dsp.dtdsp.config;

/**
 * 广告服务器地址：调试时用测试服务器；系统属性 emmenia.api 可指向其它服务器
 */
public class AdNetworkConfig {
    private static final String[] hosts = {"dsp.example", "test.dsp.example"};
    private static boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static String getBaseUrl() {
        // setDebug only affects URLs read after it is called.
        return System.getProperty("emmenia.api", "http://" + hosts[debug ? 1 : 0]);
    }
}
