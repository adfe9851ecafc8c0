package com.elrara.dsp.dtdsp.util.init;

import android.content.Context;

import com.elrara.libs.image.ImageLoaderHelper;

/**
 * 广告模块初始化：确保图片加载器可用
 */
public class AdInitializer {

    public static void init(Context context) {
        ImageLoaderHelper.initImageLoader(context.getApplicationContext(), false);
    }
}
