/*
 * Shows the bitmap clipped to a circle through CircleDrawable, with the source-dependent fade-in
 * inherited from AbstractFadeDisplayer.
 */
package com.elrara.libs.image.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class CircleFadeDisplayer extends AbstractFadeDisplayer {
    public CircleFadeDisplayer(int displayDuration, boolean animateNetwork, boolean animateDisc, boolean animateMemory) {
        super(displayDuration, animateNetwork, animateDisc, animateMemory);
    }

    @Override
    protected void applyBitmap(ImageAware imageAware, Bitmap bitmap) {
        imageAware.setImageDrawable(new CircleDrawable(bitmap));
    }
}
