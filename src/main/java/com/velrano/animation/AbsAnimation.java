/*
 * Base for animations that report values to a ValueAnimation.UpdateListener; each subclass builds
 * its Animator in createAnimator.
 */
package com.velrano.animation;

import android.animation.Animator;

/**
 * 动画基类：监听、动画对象与时长
 */
public abstract class AbsAnimation {

    public static final long DEFAULT_ANIMATION_TIME = 300;

    protected ValueAnimation.UpdateListener listener;

    protected Animator animator;

    protected long animationDuration = DEFAULT_ANIMATION_TIME;

    public AbsAnimation(ValueAnimation.UpdateListener listener) {
        this.listener = listener;
        // createAnimator runs inside this constructor, before subclass field initialisers and
        // before setDuration can be called, so it sees animationDuration at its default of 300.
        animator = createAnimator();
    }

    public abstract Animator createAnimator();

    public AbsAnimation setDuration(long duration) {
        animationDuration = duration;
        return this;
    }
}
