/*
 * Handles the tap-target guide on TasksFragment: cancelling or tapping the target dismisses the
 * guide and stores general_individual_create_tasks_guide_show as true in org.aplus.planner.prefs.
 * Tapping also forwards the tap to the fragment's addTaskFab through callOnClick, so that button's
 * own click handler runs as if it had been pressed.
 */
package app.planner.ui;

import android.content.Context;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTargetView;
import kotlin.jvm.internal.Intrinsics;

public final class AddTaskGuideListener extends TapTargetView.Listener {

    public final TasksFragment fragment;

    public AddTaskGuideListener(TasksFragment tasksFragment) {
        this.fragment = tasksFragment;
    }

    @Override
    public final void onTargetCancel(TapTargetView guideView) {
        Intrinsics.checkNotNullParameter(guideView, "view");
        guideView.dismiss(true);
        guideView.dismiss(true);
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // apply() writes the flag in the background; requireContext throws IllegalStateException
        // if the fragment is detached, and nothing here catches it.
        requireContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_individual_create_tasks_guide_show", true).apply();
    }

    @Override
    public final void onTargetClick(TapTargetView guideView) {
        Intrinsics.checkNotNullParameter(guideView, "view");
        guideView.dismiss(true);
        guideView.dismiss(true);
        TasksFragment tasksFragment = this.fragment;
        Context requireContext = tasksFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        requireContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_individual_create_tasks_guide_show", true).apply();
        View view = tasksFragment.addTaskFab;
        if (view != null) {
            view.callOnClick();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addTaskFab");
            throw null;
        }
    }
}
