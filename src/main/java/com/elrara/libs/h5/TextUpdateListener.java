/*
 * Copies the animator's current value named text into the loading view's text view on every
 * update, so the animator must be built with a text property.
 */
package com.elrara.libs.h5;

import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class TextUpdateListener implements AnimatorUpdateListener
{
    
    final H5LoadingView view;
    
    TextUpdateListener(H5LoadingView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        view.textView.setText((String) animator.getAnimatedValue("text"));
    }
    
}
