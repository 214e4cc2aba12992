/*
 * Serves two DashboardFragment controls, picked by mode: 0 opens the fragment's sort-by dialog,
 * and any other value applies a sort through applySortOptions with only the fourth of five flags
 * set.
 */
package app.planner.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SortDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final DashboardFragment owner;

    public SortDialogClickListener(DashboardFragment dashboardFragment, int mode) {
        this.mode = mode;
        owner = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int currentMode = mode;
        DashboardFragment dashboardFragment = owner;
        switch (currentMode) {
            case 0:
                int dialogCaseResult = DashboardFragment.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // The dialog must be built before this click; if the field is still unset, an
                // UninitializedPropertyAccessException is thrown and nothing is shown.
                Dialog dialog = dashboardFragment.tasksSortByDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tasksSortByDialog");
                    throw null;
                }
            default:
                int sortCaseResult = DashboardFragment.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // NavigationClickListener passes the third flag instead of the fourth.
                dashboardFragment.applySortOptions(false, false, false, true, false);
                return;
        }
    }
}
