/*
 * Dismisses one of the project tabs sort dialogs and reports the choice on the default EventBus:
 * kind 0 closes the task sort dialog and posts a TasksSortEvent with only its first flag true, and
 * any other kind closes the task-lists menu dialog and posts FlagEvent(false).
 */
package app.planner.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.event.FlagEvent;
import app.event.TasksSortEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class TaskSortDismissClickHandler implements View.OnClickListener {
    /**
     * 0 picks the task sort dialog, and every other value picks the task-lists menu dialog.
     */
    public final int clickEvent;
    public final ProjectTabsFragment fragment;

    public TaskSortDismissClickHandler(ProjectTabsFragment projectTabsFragment, int i) {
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
            AlertDialog addTaskDialog = projectTabsFragment.taskSortDialog;
            if (addTaskDialog != null) {
                // Dismissal comes before the post, and an unset dialog field throws so that no
                // event is sent.
                addTaskDialog.dismiss();
                EventBus.getDefault().post(new TasksSortEvent(true, false, false, false, false));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tasksSortByDialog");
            throw null;
        } else {
            ProjectTabsFragment projectTabsFragment2 = this.fragment;
            int defaultTabValueIndex2 = ProjectTabsFragment.DEFAULT_TAB;
            Intrinsics.checkNotNullParameter(projectTabsFragment2, "this$0");
            AlertDialog addTaskDialog2 = projectTabsFragment2.tasklistMenuDialog;
            if (addTaskDialog2 != null) {
                addTaskDialog2.dismiss();
                // This false flag, against the true flag from TaskSortDialogClickHandler's dismiss
                // branch, is the only difference between the two menu choices.
                EventBus.getDefault().post(new FlagEvent(false));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskListsSortByDialog");
            throw null;
        }
    }
}
