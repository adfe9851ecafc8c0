/*
 * Runs when the upward slide ends: swaps in the next rotating text and starts the downward slide,
 * cycling through the holder's texts.
 */
package com.elrara.apps.emmenia.period.recommend;

import com.elrara.apps.emmenia.customText.SpannableTextRenderer;
import com.nineoldandroids.animation.Animator;

class CycleTextListener implements Animator.AnimatorListener {

    final ScrollRunnable owner;
    private int index;

    CycleTextListener(ScrollRunnable owner) {
        this.owner = owner;
        index = 0;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        String text = "";
        if (!owner.owner.texts.isEmpty()) {
            text = owner.owner.texts.get(index);
        }
        owner.owner.rotatingText.setText(new SpannableTextRenderer(text));
        // Wraps to 0 after the last text; with three texts, index 2 goes back to 0, and an empty
        // list keeps it at 0.
        index = index + 1 >= owner.owner.texts.size() ? 0 : index + 1;
        owner.owner.downAnimator.start();

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
