/*
 * Keeps a process-wide table from an integer group key to the animators registered under it, so a
 * group can be restarted, ended or torn down together. register appends each animator along with a
 * copy of the listeners it has at that moment. start re-attaches those copies before starting,
 * which restores listeners that end removed.
 */
package com.elrara.apps.emmenia.period.recommend;

import android.util.SparseArray;

import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.List;

public class AnimationRegistry {

    /**
     * Static and unsynchronized; cancel empties an entry's lists, but the entry object itself is
     * never removed from the table.
     */
    private static SparseArray<AnimationEntry> animations;

    static {
        animations = new SparseArray<AnimationEntry>();
    }

    /**
     * Creates the entry and its two lists on first use; the listener copy is taken now, so
     * listeners added after registration are not replayed by start. ScrollRunnable registers its
     * up animator before its down one.
     */
    static void register(Animator animator, int position) {
        AnimationEntry animationEntry;
        if (animations.get(position) == null) {
            animations.put(position, new AnimationEntry());
        }
        if (animations.get(position).animators == null) {
            animations.get(position).animators = new ArrayList<Animator>();
        }
        if (animations.get(position).listenerLists == null) {
            animations.get(position).listenerLists = new ArrayList<ArrayList<Animator.AnimatorListener>>();
        }
        animationEntry = animations.get(position);
        animationEntry.animators.add(animator);
        final ArrayList<Animator.AnimatorListener> list = new ArrayList<Animator.AnimatorListener>();
        list.addAll(animator.getListeners());
        animations.get(position).listenerLists.add(list);
    }

    public static void start(int position) {
        if (animations.get(position) != null) {
            List<Animator> animators = animations.get(position).animators;
            List<ArrayList<Animator.AnimatorListener>> listenerLists = animations.get(position).listenerLists;
            if (animators != null) {
                // Index i in both lists refers to the same animator, as register appends to them
                // together.
                for (int i = 0; i < animators.size(); i++) {
                    Animator animator = animators.get(i);
                    if (listenerLists != null) {
                        ArrayList<Animator.AnimatorListener> listenerArrayList = listenerLists.get(i);
                        if (listenerArrayList != null) {
                            for (Animator.AnimatorListener listener : listenerArrayList) {
                                animator.addListener(listener);
                            }
                        }
                    }
                    // only every first animator of a pair is started, the second one is chained by its listener
                    if (i % 2 == 0) {
                        animator.start();
                    }
                }
            }
        }
    }

    public static void end(int position) {
        if (animations.get(position) != null) {
            List<Animator> animators = animations.get(position).animators;
            if (animators != null) {
                for (Animator animator : animators) {
                    // Listeners are removed before end so the chaining listeners do not fire and
                    // start the next animator.
                    animator.removeAllListeners();
                    animator.end();
                }
            }
        }
    }

    public static void cancel(int position) {
        if (animations.get(position) != null) {
            List<Animator> animators = animations.get(position).animators;
            List<ArrayList<Animator.AnimatorListener>> listenerLists = animations.get(position).listenerLists;
            if (animators != null) {
                for (Animator animator : animators) {
                    if (animator.isRunning()) {
                        animator.end();
                    }
                    animator.removeAllListeners();
                }
                // With the lists nulled, start and end do nothing for this key until register adds
                // to it again.
                animators.clear();
                animations.get(position).animators = null;
                if (listenerLists != null) {
                    listenerLists.clear();
                    animations.get(position).listenerLists = null;
                }
            }
        }
    }
}
