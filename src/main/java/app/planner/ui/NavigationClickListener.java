/*
 * One click listener class for two DashboardFragment controls, picked by mode: 0 goes back through
 * the activity, and every other value re-sorts through applySortOptions with only the third of
 * five flags set.
 */
package app.planner.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final DashboardFragment owner;

    public NavigationClickListener(DashboardFragment dashboardFragment, int mode) {
        this.mode = mode;
        owner = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int currentMode = mode;
        DashboardFragment dashboardFragment = owner;
        switch (currentMode) {
            case 0:
                int backCaseResult = DashboardFragment.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                dashboardFragment.requireActivity().onBackPressed();
                return;
            default:
                int sortCaseResult = DashboardFragment.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // SortDialogClickListener sets the fourth flag instead; what each position means
                // is defined in applySortOptions.
                dashboardFragment.applySortOptions(false, false, true, false, false);
                return;
        }
    }
}
