/*
 * On API 18 and above, appends a WebP marker to URLs containing neither ".gif" nor "webp". For
 * example, "a.jpg" becomes "a.jpg!webp", and "a.jpg!s" becomes "a.jpg!s.webp".
 */
package com.elrara.libs.image.util;

import android.os.Build;

/**
 * Webp协议工具.
 */
public class WebpUrlUtil {
    /**
     * 除GIF图外，其余图片url加上webp后缀
     */
    public static String appendWebpSuffix(String url) {
        if (Build.VERSION.SDK_INT >= 18 && !url.contains(".gif")) {
            if (!url.contains("webp")) {
                if (url.contains("!")) {
                    url = url + ".webp";
                } else {
                    url = url + "!webp";
                }
            }
        }
        return url;
    }
}
