/*
 * Prepares the image loader for the ad module without replacing a configuration the host app
 * already set.
 */
package com.elrara.dsp.dtdsp.util.init;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 广告模块初始化：确保图片加载器可用（宿主已初始化时沿用宿主的配置）
 */
public class AdInitializer {

    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            // The application context is used so that the global loader does not hold on to an
            // activity.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
