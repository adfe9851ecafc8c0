/*
 * Animator listener that dims or restores the host activity's window as the share panel moves.
 */
package com.elrara.libs.popup;

import android.view.Window;
import android.view.WindowManager;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 分享面板弹出/收起时背景变暗/恢复
 */
class BackgroundAlphaListener implements AnimatorUpdateListener {
    final SharePopup popup;

    BackgroundAlphaListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Window window = popup.activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Each frame copies the animated value into the window alpha, so the animator must produce
        // Float values.
        params.alpha = (Float) animation.getAnimatedValue();
        window.setAttributes(params);
    }
}
