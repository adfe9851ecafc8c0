/*
 * Restarts the upward slide once the downward one ends, closing the text rotation loop.
 */
package com.elrara.apps.emmenia.period.recommend;

import com.nineoldandroids.animation.Animator;

class ScrollBackListener implements Animator.AnimatorListener {

    final ScrollRunnable owner;

    ScrollBackListener(ScrollRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // upAnimator keeps its one-second start delay, so each text stays in view for a second
        // before sliding out.
        owner.owner.upAnimator.start();

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
