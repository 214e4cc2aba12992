/*
 * Click listener for the dashboard. Kind 0 switches the upcoming tasks list between visible and
 * gone and rotates its dropdown icon to match. Any other kind reapplies the dashboard sort with
 * only the first of five flags set. The list and the icon are fields of DashboardFragment and must
 * be set before a kind-0 click.
 */
package app.planner.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class UpcomingToggleClickHandler implements View.OnClickListener {
    public final int clickEvent;
    /**
     * 0 picks the toggle, and every other value picks the sort branch.
     */
    public final DashboardFragment fragment;

    public UpcomingToggleClickHandler(DashboardFragment dashboardFragment, int i) {
        this.clickEvent = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewPropertyAnimator viewPropertyAnimator;
        int i = this.clickEvent;
        if (i == 0) {
            DashboardFragment dashboardFragment = this.fragment;
            int defaultValueIndex = DashboardFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
            View recyclerView = dashboardFragment.upcomingTasksRecyclerView;
            if (recyclerView != null) {
                // the icon points up while the list is hidden
                final float targetRotation = recyclerView.getVisibility() == View.VISIBLE ? 180.0f : 0.0f;
                // Each branch reads the field again, and both reads reach the same view as
                // recyclerView above.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    View shownList = dashboardFragment.upcomingTasksRecyclerView;
                    if (shownList != null) {
                        // GONE takes the list out of layout, so the views below it move up.
                        shownList.setVisibility(View.GONE);
                        View dropdownIcon = dashboardFragment.upcomingTasksDropdownIcon;
                        if (dropdownIcon != null) {
                            viewPropertyAnimator = dropdownIcon.animate();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("upcomingDropDownIcon");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("upcomingTasksRecyclerView");
                        throw null;
                    }
                } else {
                    View hiddenList = dashboardFragment.upcomingTasksRecyclerView;
                    if (hiddenList != null) {
                        hiddenList.setVisibility(View.VISIBLE);
                        View dropdownIcon = dashboardFragment.upcomingTasksDropdownIcon;
                        if (dropdownIcon != null) {
                            viewPropertyAnimator = dropdownIcon.animate();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("upcomingDropDownIcon");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("upcomingTasksRecyclerView");
                        throw null;
                    }
                }
                // rotation animates to an absolute angle, so repeated clicks alternate between 0
                // and 180 instead of adding up, and the animator starts on its own without a start
                // call.
                viewPropertyAnimator.rotation(targetRotation);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("upcomingTasksRecyclerView");
            throw null;
        } else {
            DashboardFragment dashboardFragment2 = this.fragment;
            int defaultValueIndex2 = DashboardFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(dashboardFragment2, "this$0");
            // SummaryAddTaskClickHandler sets the second of the five flags instead.
            dashboardFragment2.applySortOptions(true, false, false, false, false);
        }
    }
}
