/*
 * Animates a segment between two positions in two equal halves and reports each frame's edges
 * through listener.onWormAnimationUpdated(rectStart, rectEnd). animateWorm stores its arguments
 * and resets the segment to centerPosition plus or minus radius. It then builds a new AnimatorSet
 * that plays a back-edge animator and then a front-edge animator, each lasting half of
 * animationDuration. Both animators write to the shared rectStart and rectEnd fields, so each
 * report pairs the edge just moved with the other edge's latest value. setProgress does nothing
 * while animator is null; otherwise it splits one play time across the set's children in order.
 */
package com.velrano.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.List;

public class WormAnimation extends AbsAnimation {

    /**
     * Last arguments of animateWorm, which isChanged compares against; before the first call they
     * hold the defaults 0 and false.
     */
    int centerPosition;
    int targetPosition;
    int radius;
    boolean isReverse;
    /**
     * Current edges of the segment, reset by animateWorm and then moved by the update listeners.
     */
    int rectStart;
    int rectEnd;

    @Override
    public Animator createAnimator() {
        return createAnimatorSet();
    }

    @Override
    public AbsAnimation setDuration(long duration) {
        return applyDuration(duration);
    }

    public WormAnimation(ValueAnimation.UpdateListener listener) {
        super(listener);
    }

    public AnimatorSet createAnimatorSet(){
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    public WormAnimation applyDuration(long aDuration) {
        // Calls super.setDuration explicitly, because setDuration here would dispatch to the
        // override above and recurse without end.
        super.setDuration(aDuration);
        return this;
    }

    public WormAnimation animateWorm(int centerPosition, int targetPosition, int radius, boolean isReverse) {
        // When all four arguments match the stored ones, the current animator and edges are kept;
        // with the zero defaults, a first call of (0, 0, 0, false) builds nothing.
        if (isChanged(centerPosition, targetPosition, radius, isReverse)) {
            // A fresh set is built on each change, so children from an earlier call are not
            // replayed.
            animator = createAnimatorSet();

            this.centerPosition = centerPosition;
            this.targetPosition = targetPosition;
            this.radius = radius;
            this.isReverse = isReverse;

            this.rectStart = centerPosition - radius;
            this.rectEnd = centerPosition + radius;

            AnimationValues aValues = calculateValues(isReverse);

            // Integer division: a duration of 401 gives two halves of 200, so the set runs for
            // 400.
            long halfDuration = animationDuration / 2;
            ValueAnimator backAnimator = createValueAnimator(aValues.fromStart, aValues.fromEnd, halfDuration, false);
            ValueAnimator frontAnimator = createValueAnimator(aValues.toStart, aValues.toEnd, halfDuration, true);

            ((AnimatorSet) animator).playSequentially(backAnimator, frontAnimator);
        }

        return this;
    }

    public WormAnimation setProgress(float progress) {
        if (animator != null) {

            // Example: animationDuration 400 gives halves of 200; progress 0.75 gives playTime
            // 300, so the first child is set to 200 and the second to 100.
            long playTime = (long) (progress * animationDuration);

            List<Animator> animatorList = ((AnimatorSet) animator).getChildAnimations();
            for (Animator animator : animatorList) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                long duration = valueAnimator.getDuration();

                // Negative progress clamps to 0, which puts every child at its start.
                if (playTime < 0) {
                    playTime = 0;
                }

                // Each child takes at most its own duration and the rest carries to the next
                // child, so progress above 1 leaves every child at its end.
                if (playTime < duration) {
                    duration = playTime;
                }

                // A child with no values is not moved but still consumes its share of playTime.
                if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(duration);
                }

                playTime = playTime - duration;
            }
        }

        return this;
    }


    /**
     * Builds one half of the worm; isFrontAnimator and the isReverse field together pick which
     * edge its values move.
     */
    ValueAnimator createValueAnimator(int from, int to, long duration, boolean isFrontAnimator) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                // The back animator moves rectStart, or rectEnd when reversed, and the front
                // animator moves the opposite edge; isReverse is read from the field on every
                // frame, not captured when the animator is built.
                if (!isFrontAnimator) {
                    if (isReverse) {
                        rectEnd = value;
                    } else {
                        rectStart = value;
                    }

                } else {
                    if (isReverse) {
                        rectStart = value;
                    } else {
                        rectEnd = value;
                    }
                }

                // Reports both edges on every frame, including the edge this animator did not
                // change.
                listener.onWormAnimationUpdated(rectStart, rectEnd);
            }
        });

        return animator;
    }

    boolean isChanged(int newCenterPosition, int newTargetPosition, int newRadius, boolean newIsRTL) {
        if (centerPosition != newCenterPosition) {
            return true;
        }

        if (targetPosition != newTargetPosition) {
            return true;
        }

        if (radius != newRadius) {
            return true;
        }

        if (isReverse != newIsRTL) {
            return true;
        }

        return false;
    }

    /**
     * Example, center 10, target 30, radius 5, not reversed: fromStart 5, fromEnd 25, toStart 15,
     * toEnd 35, so rectStart moves 5 to 25 and then rectEnd moves 15 to 35. Reversed, the from
     * values take plus radius and the to values minus radius.
     */
    AnimationValues calculateValues(boolean isRTL) {
        int fromStart;
        int fromEnd;
        int toStart;
        int toEnd;

        if (isRTL) {
            toStart = centerPosition - radius;
            fromStart = centerPosition + radius;

            toEnd = targetPosition - radius;
            fromEnd = targetPosition + radius;
        } else {
            toStart = centerPosition + radius;
            fromStart = centerPosition - radius;

            toEnd = targetPosition + radius;
            fromEnd = targetPosition - radius;
        }

        return new AnimationValues(fromStart, fromEnd, toStart, toEnd);
    }

    /**
     * Value pairs for animateWorm: fromStart to fromEnd drives the back animator, and toStart to
     * toEnd drives the front one.
     */
    class AnimationValues {

        final int fromStart;
        final int fromEnd;
        final int toStart;
        final int toEnd;

        AnimationValues(int fromStart, int fromEnd, int toStart, int toEnd) {
            this.fromStart = fromStart;
            this.fromEnd = fromEnd;
            this.toStart = toStart;
            this.toEnd = toEnd;
        }
    }
}
