/*
 * Click listener for the project tabs screen: kind 0 shows the task lists title and moves the
 * pager to page 0, and any other kind closes the task sort dialog and posts a TasksSortEvent with
 * only its fourth flag true.
 */
package app.planner.ui;

import org.quatevo.com.R;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AlertDialog;
import app.event.TasksSortEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class TaskViewClickHandler implements View.OnClickListener {
    /**
     * 0 picks the page switch, and all other values pick the sort branch.
     */
    public final int clickEvent;
    public final ProjectTabsFragment fragment;

    public TaskViewClickHandler(ProjectTabsFragment projectTabsFragment, int i) {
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
            TextView textView = projectTabsFragment.tasklistsTextView;
            if (textView != null) {
                // Page 0 gets the same task_lists title that TaskListsClickHandler sets for page
                // 1, but unlike that handler, nothing is posted and the task_list_tasks_showing
                // preference is left unchanged.
                textView.setText(R.string.task_lists);
                ViewPager2 viewPager2 = projectTabsFragment.viewPager;
                if (viewPager2 != null) {
                    // setCurrentItem with one argument scrolls smoothly to the page in ViewPager2.
                    viewPager2.setCurrentItem(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tasklistsTextView");
                throw null;
            }
        } else {
            ProjectTabsFragment projectTabsFragment2 = this.fragment;
            int defaultTabValueIndex2 = ProjectTabsFragment.DEFAULT_TAB;
            Intrinsics.checkNotNullParameter(projectTabsFragment2, "this$0");
            AlertDialog addTaskDialog = projectTabsFragment2.taskSortDialog;
            if (addTaskDialog != null) {
                addTaskDialog.dismiss();
                // Posted after dismissal, and an unset dialog field throws before either step
                // runs.
                EventBus.getDefault().post(new TasksSortEvent(false, false, false, true, false));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tasksSortByDialog");
            throw null;
        }
    }
}
