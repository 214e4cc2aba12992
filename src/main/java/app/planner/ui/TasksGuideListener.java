/*
 * Handles the tap-target guide on DashboardFragment: cancelling or tapping dismisses the guide and
 * saves general_tasks_guide_show as true in org.aplus.planner.prefs, and tapping then runs
 * addActionFab's click handler. Both methods catch IllegalStateException, so on a detached
 * fragment, where requireContext throws, the preference is simply left unwritten.
 */
package app.planner.ui;

import android.content.Context;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTargetView;
import kotlin.jvm.internal.Intrinsics;

public final class TasksGuideListener extends TapTargetView.Listener {
    public final DashboardFragment fragment;

    public TasksGuideListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onTargetCancel(TapTargetView guideView) {
        Intrinsics.checkNotNullParameter(guideView, "view");
        try {
            guideView.dismiss(false);
            guideView.dismiss(true);
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            requireContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_tasks_guide_show", true).apply();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public final void onTargetClick(TapTargetView guideView) {
        DashboardFragment dashboardFragment = this.fragment;
        Intrinsics.checkNotNullParameter(guideView, "view");
        try {
            guideView.dismiss(true);
            guideView.dismiss(true);
            Context requireContext = dashboardFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The flag is saved before the click is forwarded, so it stays set even if the
            // forwarded action fails.
            requireContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_tasks_guide_show", true).apply();
            View view = dashboardFragment.addActionFab;
            if (view != null) {
                view.callOnClick();
            } else {
                // UninitializedPropertyAccessException is a RuntimeException but not an
                // IllegalStateException, so the catch below does not stop it.
                Intrinsics.throwUninitializedPropertyAccessException("addActionFab");
                throw null;
            }
        } catch (IllegalStateException e) {
        }
    }
}
