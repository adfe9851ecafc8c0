package com.elrara.dsp.dtdsp.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.elrara.libs.image.ImageLoaderHelper;
import com.elrara.libs.image.SimpleImageLoadingListener;

/**
 * 广告图片加载
 */
public class AdImageLoader {
    private static final AdImageLoader instance = new AdImageLoader();

    public static AdImageLoader getInstance() {
        return instance;
    }

    public void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, null);
    }

    public void load(Context context, String url, ImageView imageView, final ImageLoadListener listener) {
        ImageLoaderHelper.displayImage(url, imageView, "type_no_anim", new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        });
    }
}
