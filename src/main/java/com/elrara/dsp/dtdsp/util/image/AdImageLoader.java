/*
 * Shared loader that shows ad images through the Universal Image Loader singleton, which
 * AdInitializer must have initialized.
 */
package com.elrara.dsp.dtdsp.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 广告图片加载：按广告服务器给出的地址加载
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
        // Only successful completion reaches the listener. Failed or cancelled loads notify no
        // one, and a null listener is allowed.
        ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        });
    }
}
