/*
 * Static animation helpers used by the fade displayers. One fades a view's alpha in; the other
 * cross-fades an ImageView from a shared light placeholder color to the loaded bitmap.
 */
package com.elrara.libs.image.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * 图片加载动画效果工具
 */
public class AnimationUtil {
    /**
     * One shared instance, used as the first layer of every transition built below.
     */
    private static final ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#fafafa"));

    /**
     * 做渐变显示
     */
    public static void fadeIn(View view, int duration) {
        // Displayers pass imageAware.getWrappedView(), which can be null; in that case nothing is
        // animated.
        if (view == null) {
            return;
        }
        // Starts at 0.3 alpha rather than 0, so the image is partly visible at once.
        final AlphaAnimation fadeImage = new AlphaAnimation(0.3f, 1.0f);
        fadeImage.setDuration(duration);
        fadeImage.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(fadeImage);
    }

    /**
     * 做交叉渐变显示(仅对ImageView有效)
     */
    public static void crossFadeBitmap(View view, int duration, Bitmap bitmap) {
        if (view instanceof ImageView) {
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                    placeholder, new BitmapDrawable(bitmap)
            });
            ((ImageView)view).setImageDrawable(drawable);
            // The transition runs over duration milliseconds, from the placeholder layer to the
            // bitmap layer.
            drawable.startTransition(duration);
        }
    }
}
