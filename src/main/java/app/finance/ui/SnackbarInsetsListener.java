/*
 * Stores b(), c() and d() of the incoming w0_2 in the snackbar's m, n and o, then calls its f().
 * All three fields are set before f() runs, and the same w0_2 object is returned.
 */
package app.finance.ui;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import j0.w0_2;
import j0.w_2;

public final class SnackbarInsetsListener implements w_2
{
    public final BaseTransientBottomBar snackbar;

    public SnackbarInsetsListener(BaseTransientBottomBar baseTransientBottomBar)
    {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final w0_2 a(View view, w0_2 windowInsetsCompat)
    {
        this.snackbar.m = windowInsetsCompat.b();
        this.snackbar.n = windowInsetsCompat.c();
        this.snackbar.o = windowInsetsCompat.d();
        this.snackbar.f();
        return windowInsetsCompat;
    }
}
