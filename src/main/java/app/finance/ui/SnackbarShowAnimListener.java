/*
 * Drives a snackbar's show animation. At start, the message view k, and the action view l if it is
 * visible, are made transparent and fade to opaque over a milliseconds, delayed so the fade
 * finishes when the c-millisecond animation does. At end the snackbar's d() is called.
 */
package app.finance.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarShowAnimListener(BaseTransientBottomBar baseTransientBottomBar) 
    {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.d();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar baseTransientBottomBar = this.snackbar;
        int totalDuration = baseTransientBottomBar.c;
        int fadeDuration = baseTransientBottomBar.a;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) baseTransientBottomBar.j;
        // Fade the message (and a visible action) in at the end of the slide-in
        contentLayout.k.setAlpha(0.0F);
        long duration = fadeDuration;
        TimeInterpolator interpolator = contentLayout.m;
        // The start delay is c minus a: c = 250 and a = 180 give 70, so the fade runs from 70 to
        // 250. c must be at least a, since a negative start delay makes setStartDelay throw
        // IllegalArgumentException.
        long delay = totalDuration - fadeDuration;
        contentLayout.k.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
        if (contentLayout.l.getVisibility() == 0) {
            contentLayout.l.setAlpha(0.0F);
            contentLayout.l.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
        }
    }
}
