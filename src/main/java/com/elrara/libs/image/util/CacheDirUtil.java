/*
 * Resolves image cache directories through the image loader's StorageUtils. One is a per-package
 * "bitmap" folder on external storage, the other is the app's internal cache directory.
 */
package com.elrara.libs.image.util;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class CacheDirUtil {
    /**
     * 外部缓存目录,当外部没有外部存储设备时，返回应用内部自己目录
     */
    public static File getAppCacheDir(Context context) {
        return StorageUtils.getOwnCacheDirectory(context, "data/" + context.getPackageName() + "/bitmap", true);
    }

    /**
     * 应用内部缓存目录
     */
    public static File getCacheDir(Context context) {
        return StorageUtils.getCacheDirectory(context, false);
    }
}
