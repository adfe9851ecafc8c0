/*
 * Evaluator that switches a text value from start to end at the animation's halfway point: a
 * fraction of 0.3 yields startValue, and 0.5 or more yields endValue.
 */
package com.elrara.libs.h5;

class TextEvaluator implements com.nineoldandroids.animation.TypeEvaluator<String>
{

    final H5LoadingView view;
    
    TextEvaluator(H5LoadingView view) {
        this.view = view;
    }
    
    @Override
    public String evaluate(float fraction, String startValue, String endValue) {
        if (!(fraction < 0.5)) {
            return endValue;
        }
        return startValue;
    }
    
}
