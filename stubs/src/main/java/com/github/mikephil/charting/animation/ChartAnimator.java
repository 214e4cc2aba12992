/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart), which no reachable registry serves.
 * Only the members the app calls, under the library's own names; the chart views keep and draw the data given.
 */
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

/** Holds the animation phases (0..1) the renderers multiply values with. */
public class ChartAnimator {
    private final AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
        mListener = null;
    }

    public ChartAnimator(AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        xAnimator.setInterpolator(easing);
        xAnimator.setDuration(durationMillisX);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        yAnimator.setInterpolator(easing);
        yAnimator.setDuration(durationMillisY);
        if (mListener != null) {
            (durationMillisX > durationMillisY ? xAnimator : yAnimator).addUpdateListener(mListener);
        }
        xAnimator.start();
        yAnimator.start();
    }

    public void animateY(int durationMillis) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animator.setDuration(durationMillis);
        if (mListener != null) animator.addUpdateListener(mListener);
        animator.start();
    }

    public float getPhaseY() { return mPhaseY; }
    public void setPhaseY(float phase) { mPhaseY = Math.max(0f, Math.min(1f, phase)); }
    public float getPhaseX() { return mPhaseX; }
    public void setPhaseX(float phase) { mPhaseX = Math.max(0f, Math.min(1f, phase)); }
}
