/*
 * Base displayer for the image loader. Subclasses decide how a loaded bitmap is set on the view
 * through applyBitmap. This class then plays a fade-in when the bitmap's source is one of those
 * enabled at construction.
 */
package com.elrara.libs.image.display;

import android.graphics.Bitmap;

import com.elrara.libs.image.util.AnimationUtil;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public abstract class AbstractFadeDisplayer implements BitmapDisplayer {
    private final int displayDuration;
    private final boolean animateNetwork;
    private final boolean animateDisc;
    private final boolean animateMemory;

    public AbstractFadeDisplayer(int displayDuration, boolean animateNetwork, boolean animateDisc, boolean animateMemory) {
        this.displayDuration = displayDuration;
        this.animateNetwork = animateNetwork;
        this.animateDisc = animateDisc;
        this.animateMemory = animateMemory;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The image is set before animating, so the fade runs over the new content.
        applyBitmap(imageAware, bitmap);

        // Example: flags (true, false, false) fade network loads for displayDuration milliseconds,
        // while disc and memory cache hits appear at once. Any other LoadedFrom value never
        // animates.
        if ((animateNetwork && loadedFrom == LoadedFrom.NETWORK) ||
                (animateDisc && loadedFrom == LoadedFrom.DISC_CACHE) ||
                (animateMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            AnimationUtil.fadeIn(imageAware.getWrappedView(), displayDuration);
        }
    }

    protected abstract void applyBitmap(ImageAware imageAware, Bitmap bitmap);
}
