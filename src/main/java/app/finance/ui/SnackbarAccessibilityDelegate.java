/*
 * Gives a snackbar's view an accessibility action with id 1048576: d adds that action to the node
 * and marks the node dismissable, and g answers the same id by calling the snackbar's a(). Every
 * other action goes to the superclass.
 */
package app.finance.ui;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import j0.a_2;
import k0.d_2;

public final class SnackbarAccessibilityDelegate extends a_2
{
    public final BaseTransientBottomBar snackbar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar baseTransientBottomBar)
    {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void d(View view, d_2 accessibilityNodeInfoCompat)
    {
        // Lets this.a fill the node first, so the action and the dismissable flag below are added
        // on top of what it set.
        this.a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.a);
        accessibilityNodeInfoCompat.a(1048576);
        accessibilityNodeInfoCompat.a.setDismissable(true);
    }

    @Override
    public final boolean g(View view, int n, Bundle bundle)
    {
        if(n == 1048576)
        {
            this.snackbar.a();
            return true;
        }
        return super.g(view, n, bundle);
    }
}
