/*
 * Handles the two ways the create-tasks tap-target guide can end: a tap on the target or a cancel.
 * Both paths dismiss the guide and store a flag in the planner's shared preferences. Only a cancel
 * then triggers a click on the fragment's add-task-list button.
 */
package app.planner.ui;

import android.content.Context;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTargetView;
import kotlin.jvm.internal.Intrinsics;

public final class CreateTasksGuideListener extends TapTargetView.Listener {

    public final TaskListsFragment fragment;

    @Override
    public final void onTargetClick(TapTargetView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.dismiss(true);
        view.dismiss(true);
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // apply writes asynchronously; both paths store true under the same key in the same
        // preferences file.
        requireContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_individual_create_tasks_guide_show", true).apply();
    }

    @Override
    public final void onTargetCancel(TapTargetView view) {
            Intrinsics.checkNotNullParameter(view, "view");
            view.dismiss(true);
            view.dismiss(true);
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            requireContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("general_individual_create_tasks_guide_show", true).apply();
            View addTaskListFab = this.fragment.addTaskListFab;
            // addTaskListFab is a late-initialized view. If it is still null, the Kotlin
            // uninitialized-property exception is thrown after the flag has already been saved.
            if (addTaskListFab != null) {
                addTaskListFab.callOnClick();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("addTaskListFab");
                throw null;
            }
    }

    public CreateTasksGuideListener(TaskListsFragment taskListsFragment) {
            super();
            this.fragment = taskListsFragment;
    }

}
