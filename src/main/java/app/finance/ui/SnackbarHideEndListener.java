/*
 * Calls the snackbar's c() when the animation it listens to ends, and does no work at start; it
 * ends a hide the same way as SnackbarHideAnimListener but without fading the content.
 */
package app.finance.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHideEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarHideEndListener(BaseTransientBottomBar baseTransientBottomBar, int n) 
    {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.c();
    }
}
