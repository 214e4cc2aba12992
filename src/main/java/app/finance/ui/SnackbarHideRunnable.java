/*
 * Runnable that calls the snackbar's c() each time it runs, so that call can be posted to a queue
 * or timer.
 */
package app.finance.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHideRunnable implements Runnable
{
    public final BaseTransientBottomBar snackbar;

    public SnackbarHideRunnable(BaseTransientBottomBar baseTransientBottomBar)
    {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void run()
    {
        this.snackbar.c();
    }
}
