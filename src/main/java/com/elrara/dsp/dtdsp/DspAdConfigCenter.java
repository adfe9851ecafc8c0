/*
 * Holds the ad configuration as static state shared by the whole app. setupDt and setupGdt store
 * credentials and slot ids, and the getters expose them. init sets the logging and SDK debug
 * flags, then starts AdInitializer and AdConfigLoader. The setup calls must come before init,
 * because init checks only the stored app id and skips both initialisers when it is empty.
 */
package com.elrara.dsp.dtdsp;

import android.content.Context;
import android.text.TextUtils;

import com.elrara.dsp.dtdsp.config.AdConfigLoader;
import com.elrara.dsp.dtdsp.config.AdNetworkConfig;
import com.elrara.dsp.dtdsp.util.Logger;
import com.elrara.dsp.dtdsp.util.init.AdInitializer;

/**
 * 广告配置中心
 */
public class DspAdConfigCenter {

    /** 是否使用内部调试模式 */
    public static boolean INTERNAL_DEBUG = false;

    /** 流广告 */
    public static final int AD_DATA_TYPE_STREAM = 0;

    /** 图标+描述广告 */
    public static final int AD_DATA_TYPE_ICON_DESC = 1;

    /** banner广告 */
    public static final int AD_DATA_TYPE_BANNER = 2;

    /** 消息广告 */
    public static final int AD_DATA_TYPE_MESSAGE = 3;

    /** 广告业务类型列表 */
    public static final int[] DATA_TYPE_ARRAY = {
            AD_DATA_TYPE_STREAM,
            AD_DATA_TYPE_ICON_DESC,
            AD_DATA_TYPE_BANNER,
            AD_DATA_TYPE_MESSAGE
    };

    /**
     * Set only by setupDt. init treats a null or empty value as not configured.
     */
    private static String appId;

    private static String appKey;

    /**
     * The three gdt fields are set together by setupGdt, and init never checks them.
     */
    private static String gdtAppId;

    private static String gdtNativeAdvertId;

    private static String gdtBannerId;

    /**
     * 设置广告联盟参数
     *
     * @param id    appId
     * @param key   appKey
     */
    public static void setupDt(String id, String key) {
        appId = id;
        appKey = key;
    }

    /**
     * 设置广点通广告联盟参数
     * @param id appId
     * @param advertId 原生广告：广告位id
     * @param bannerId Bnner居广告：广告位id
     */
    public static void setupGdt(String id, String advertId, String bannerId) {
        gdtAppId = id;
        gdtNativeAdvertId = advertId;
        gdtBannerId = bannerId;
    }


    /**
     * 初始化广告
     *
     * @param context 上下文
     */
    public static void init(Context context, boolean sdkDebug, boolean testing) {
        // Both debug flags are set before the app id check, so they take effect even when
        // initialisation is skipped.
        Logger.setDebug(testing);
        AdNetworkConfig.setDebug(sdkDebug);
        if (TextUtils.isEmpty(DspAdConfigCenter.appId)) {
            Logger.warn(DspAdConfigCenter.class.getSimpleName(), "_appId null,please setup first");
        } else {
            AdInitializer.init(context);
            AdConfigLoader.init(context);
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static String getGdtBannerId() {
        return gdtBannerId;
    }

    public static String getGdtAppId() {
        return gdtAppId;
    }

    public static String getGdtNativeAdvertId() {
        return gdtNativeAdvertId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
