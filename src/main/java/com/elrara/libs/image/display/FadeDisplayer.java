/*
 * Sets the bitmap on the view. For enabled load sources it then replaces the image with a
 * transition from AnimationUtil's placeholder color to that bitmap, lasting displayDuration
 * milliseconds.
 */
package com.elrara.libs.image.display;

import android.graphics.Bitmap;

import com.elrara.libs.image.util.AnimationUtil;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 设置图片，并按加载来源做交叉渐变显示.
 */
public class FadeDisplayer implements BitmapDisplayer {
    private final int displayDuration;
    private final boolean animateNetwork;
    private final boolean animateDisc;
    private final boolean animateMemory;

    public FadeDisplayer(int displayDuration, boolean animateNetwork, boolean animateDisc, boolean animateMemory) {
        this.displayDuration = displayDuration;
        this.animateNetwork = animateNetwork;
        this.animateDisc = animateDisc;
        this.animateMemory = animateMemory;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        applyBitmap(imageAware, bitmap);

        if ((animateNetwork && loadedFrom == LoadedFrom.NETWORK) ||
                (animateDisc && loadedFrom == LoadedFrom.DISC_CACHE) ||
                (animateMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            // crossFadeBitmap acts only on ImageView. For other views the bitmap set by
            // applyBitmap stays; for an ImageView it is replaced by the transition drawable.
            AnimationUtil.crossFadeBitmap(imageAware.getWrappedView(), displayDuration, bitmap);
        }
    }

    protected void applyBitmap(ImageAware imageAware, Bitmap bitmap) {
        imageAware.setImageBitmap(bitmap);
    }
}
