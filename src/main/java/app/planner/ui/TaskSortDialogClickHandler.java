/*
 * Opens or closes the sort dialogs on the project tabs screen. Kind 0 shows one of two dialogs,
 * chosen by the pager page and by the task_list_tasks_showing preference that
 * TaskListsClickHandler writes. Any other kind dismisses the task-lists menu dialog and posts
 * FlagEvent(true) on the default EventBus.
 */
package app.planner.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AlertDialog;
import app.event.FlagEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class TaskSortDialogClickHandler implements View.OnClickListener {
    public final int clickEvent;
    public final ProjectTabsFragment fragment;

    public TaskSortDialogClickHandler(ProjectTabsFragment projectTabsFragment, int i) {
        this.clickEvent = i;
        this.fragment = projectTabsFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean onTaskListsPage;
        int i = this.clickEvent;
        if (i == 0) {
            ProjectTabsFragment projectTabsFragment = this.fragment;
            int defaultTabValueIndex = ProjectTabsFragment.DEFAULT_TAB;
            Intrinsics.checkNotNullParameter(projectTabsFragment, "this$0");
            ViewPager2 viewPager2 = projectTabsFragment.viewPager;
            if (viewPager2 != null) {
                // Starts true, so page 0 always gets the task sort dialog, and only the preference
                // check below can turn it off.
                boolean showTasksDialog = true;
                // Any page other than 0 counts as the task lists page.
                if (viewPager2.getCurrentItem() != 0) {
                    onTaskListsPage = true;
                } else {
                    onTaskListsPage = false;
                }
                if (onTaskListsPage) {
                    Context applicationContext = projectTabsFragment.requireContext().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
                    // On that page the preference decides: true keeps the task sort dialog, while
                    // false or a missing key (default false) switches to the menu dialog. For
                    // example, page 1 with the flag false shows tasklistMenuDialog.
                    if (!applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getBoolean("task_list_tasks_showing", false)) {
                        showTasksDialog = false;
                    }
                }
                if (showTasksDialog) {
                    Dialog dialog = projectTabsFragment.taskSortDialog;
                    if (dialog != null) {
                        dialog.show();
                        // Returning here stops the second dialog from opening as well.
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tasksSortByDialog");
                        throw null;
                    }
                }
                // Reached only when showTasksDialog is false, that is, on a page other than 0 with
                // the preference false or unset.
                Dialog dialog2 = projectTabsFragment.tasklistMenuDialog;
                if (dialog2 != null) {
                    dialog2.show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taskListsSortByDialog");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        } else {
            ProjectTabsFragment projectTabsFragment2 = this.fragment;
            int defaultTabValueIndex2 = ProjectTabsFragment.DEFAULT_TAB;
            Intrinsics.checkNotNullParameter(projectTabsFragment2, "this$0");
            AlertDialog addTaskDialog = projectTabsFragment2.tasklistMenuDialog;
            if (addTaskDialog != null) {
                addTaskDialog.dismiss();
                // The true flag matches what TaskListsClickHandler posts when it switches to page
                // 1.
                EventBus.getDefault().post(new FlagEvent(true));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskListsSortByDialog");
            throw null;
        }
    }
}
