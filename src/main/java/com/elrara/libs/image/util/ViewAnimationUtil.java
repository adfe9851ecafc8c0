/*
 * Plays a zoom-and-fade entrance on a view; a null view is ignored.
 */
package com.elrara.libs.image.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 图片显示时的缩放渐变动画
 */
public class ViewAnimationUtil {

    public static void animate(View view, int duration) {
        if (view == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        // The view scales from 80% to full size around its own centre while its alpha rises from
        // 0.3 to 1, both over the same duration and easing curve.
        set.addAnimation(new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0.3f, 1.0f));
        set.setDuration(duration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(set);
    }
}
