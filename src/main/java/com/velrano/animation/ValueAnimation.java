/*
 * Holds the listener an animation calls with each new start and end of its rectangle.
 */
package com.velrano.animation;

/**
 * 动画数值回调
 */
public class ValueAnimation {

    public interface UpdateListener {
        void onWormAnimationUpdated(int rectStart, int rectEnd);
    }
}
