/*
 * Drives a snackbar's hide animation. When it starts, the message view k fades from fully opaque
 * to transparent over the snackbar's b milliseconds with no delay, and the action view l does the
 * same only if it is visible. When it ends, the snackbar's c() is called.
 */
package app.finance.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarHideAnimListener(BaseTransientBottomBar baseTransientBottomBar, int n)
    {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.c();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar baseTransientBottomBar = this.snackbar;
        int fadeDuration = baseTransientBottomBar.b;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) baseTransientBottomBar.j;
        // Fade the message (and a visible action) out right away
        contentLayout.k.setAlpha(1.0F);
        // b is widened to long for setDuration; a negative b would make setDuration throw
        // IllegalArgumentException.
        long duration = fadeDuration;
        TimeInterpolator interpolator = contentLayout.m;
        long delay = 0;
        contentLayout.k.animate().alpha(0.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
        // 0 is View.VISIBLE, so a hidden or gone action keeps its alpha untouched.
        if (contentLayout.l.getVisibility() == 0) {
            contentLayout.l.setAlpha(1.0F);
            contentLayout.l.animate().alpha(0.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
        }
    }
}
