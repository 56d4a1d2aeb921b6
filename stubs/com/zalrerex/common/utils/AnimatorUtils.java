/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): builds property animations of views.
 */
package com.zalrerex.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class AnimatorUtils {

    private final List<ObjectAnimator> animators = new ArrayList<>();

    private AnimatorUtils() {
    }

    public static AnimatorUtils createAnimator() {
        return new AnimatorUtils();
    }

    /** Animates property of target (e.g. "TranslationY") to value over durationMs. */
    public AnimatorUtils play(View target, String property, long durationMs, float value) {
        String name = Character.toLowerCase(property.charAt(0)) + property.substring(1);
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, name, value);
        animator.setDuration(durationMs);
        animators.add(animator);
        return this;
    }

    public void playAnim() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new ArrayList<>(animators));
        set.start();
    }
}
