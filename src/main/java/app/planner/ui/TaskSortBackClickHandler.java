/*
 * Click listener for the project tabs screen: kind 0 acts as back for the host activity, and any
 * other kind closes the task sort dialog and posts a TasksSortEvent whose only true flag is the
 * fifth.
 */
package app.planner.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.event.TasksSortEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class TaskSortBackClickHandler implements View.OnClickListener {
    /**
     * 0 selects back, and every other value selects the sort branch.
     */
    public final int clickEvent;
    public final ProjectTabsFragment fragment;

    public TaskSortBackClickHandler(ProjectTabsFragment projectTabsFragment, int i) {
        this.clickEvent = i;
        this.fragment = projectTabsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickEvent;
        if (i == 0) {
            ProjectTabsFragment projectTabsFragment = this.fragment;
            int defaultTabValueIndex = ProjectTabsFragment.DEFAULT_TAB;
            Intrinsics.checkNotNullParameter(projectTabsFragment, "this$0");
            // requireActivity throws if the fragment is not attached to an activity.
            projectTabsFragment.requireActivity().onBackPressed();
        } else {
            ProjectTabsFragment projectTabsFragment2 = this.fragment;
            int defaultTabValueIndex2 = ProjectTabsFragment.DEFAULT_TAB;
            Intrinsics.checkNotNullParameter(projectTabsFragment2, "this$0");
            AlertDialog addTaskDialog = projectTabsFragment2.taskSortDialog;
            if (addTaskDialog != null) {
                // Dismissal comes first, and an unset dialog field throws before any event is
                // posted.
                addTaskDialog.dismiss();
                EventBus.getDefault().post(new TasksSortEvent(false, false, false, false, true));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tasksSortByDialog");
            throw null;
        }
    }
}
