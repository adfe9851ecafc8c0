/*
 * Builds the two translation animators that slide the rotating text out upward and back in from
 * below, starts the first slide and registers both under the item's group key.
 */
package com.elrara.apps.emmenia.period.recommend;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Random;

class ScrollRunnable implements Runnable {

    final RecommendItemHolder owner;
    final int groupId;

    ScrollRunnable(RecommendItemHolder owner, int groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    @Override
    public void run() {

        final int scrollingHeight;
        // Before measurement the height reads 0, so the fallback keeps the slide distance
        // non-zero.
        if (owner.rotatingText.getMeasuredHeight() <= 0) {
            scrollingHeight = owner.fallbackHeight;
        } else {
            scrollingHeight = owner.rotatingText.getMeasuredHeight();
        }
        owner.upAnimator = ObjectAnimator.ofFloat(owner.rotatingText, "translationY", 0F, -scrollingHeight);
        // nextInt(700) gives 0 to 699, so both slides share one duration between 700 and 1399 ms,
        // which differs from row to row.
        final int duration = new Random().nextInt(700) + 700;
        owner.upAnimator.setDuration(duration);
        owner.upAnimator.addListener(new CycleTextListener(this));
        owner.downAnimator = ObjectAnimator.ofFloat(owner.rotatingText, "translationY", scrollingHeight, 0F);
        owner.downAnimator.setDuration(duration);
        owner.downAnimator.addListener(new ScrollBackListener(this));
        // The delay applies on every start of upAnimator, not just the first.
        owner.upAnimator.setStartDelay(1000L);
        owner.upAnimator.start();
        AnimationRegistry.register(owner.upAnimator, groupId);
        AnimationRegistry.register(owner.downAnimator, groupId);
    }
}
