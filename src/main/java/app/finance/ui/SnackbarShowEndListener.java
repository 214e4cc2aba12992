/*
 * Calls the snackbar's d() when the animation it listens to ends; it finishes a show like
 * SnackbarShowAnimListener but leaves the content's alpha alone.
 */
package app.finance.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarShowEndListener extends AnimatorListenerAdapter
{
    public final BaseTransientBottomBar snackbar;

    public SnackbarShowEndListener(BaseTransientBottomBar baseTransientBottomBar)
    {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        this.snackbar.d();
    }
}
