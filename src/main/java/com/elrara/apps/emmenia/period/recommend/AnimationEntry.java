/*
 * Holds one group's animators and, at the same indices, copies of their listeners.
 */
package com.elrara.apps.emmenia.period.recommend;

import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.List;

class AnimationEntry {
    List<Animator> animators;
    List<ArrayList<Animator.AnimatorListener>> listenerLists;
}
