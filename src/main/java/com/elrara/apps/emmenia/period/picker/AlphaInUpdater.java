/*
 * Writes each animated value of a float ValueAnimator into the owner activity's window alpha; the
 * popups run it from 1.0 down to 0.5 to dim the screen behind them.
 */
package com.elrara.apps.emmenia.period.picker;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class AlphaInUpdater implements AnimatorUpdateListener {
    final Activity owner;

    AlphaInUpdater(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float alpha = (Float) animation.getAnimatedValue();
        Window window = owner.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.alpha = alpha;
        // The window applies the new alpha only once the attributes are set back.
        window.setAttributes(p);
    }
}
