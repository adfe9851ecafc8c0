/*
 * Shows the bitmap as a rounded-corner drawable with the given corner radius and margin, and
 * inherits the source-dependent fade-in from AbstractFadeDisplayer.
 */
package com.elrara.libs.image.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 带圆角性质.
 * 使用{@link com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable}
 */
public class RoundedFadeDisplayer extends AbstractFadeDisplayer {
    private final int roundRadius;
    private final int roundMargin;

    public RoundedFadeDisplayer(int roundRadius, int displayDuration, boolean animateNetwork, boolean animateDisc, boolean animateMemory) {
        // Shorthand constructor that uses a margin of 0.
        this(roundRadius, 0, displayDuration, animateNetwork, animateDisc, animateMemory);
    }

    public RoundedFadeDisplayer(int roundRadius, int roundMargin, int displayDuration, boolean animateNetwork, boolean animateDisc, boolean animateMemory) {
        super(displayDuration, animateNetwork, animateDisc, animateMemory);
        this.roundRadius = roundRadius;
        this.roundMargin = roundMargin;
    }

    @Override
    protected void applyBitmap(ImageAware imageAware, Bitmap bitmap) {
        // A new drawable is built on every display, so radius and margin apply to each image
        // separately.
        imageAware.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(bitmap, roundRadius, roundMargin));
    }
}
