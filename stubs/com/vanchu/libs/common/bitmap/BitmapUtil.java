/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * written from its callers in this project.
 */
package com.vanchu.libs.common.bitmap;

import android.graphics.Bitmap;

public class BitmapUtil {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
