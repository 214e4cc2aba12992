/*
 * Click listener for the project tabs screen: kind 0 shows the task lists title, moves the pager
 * to page 1 and saves task_list_tasks_showing as false, and any other kind closes the task sort
 * dialog and posts a TasksSortEvent with only its third flag true.
 */
package app.planner.ui;

import org.quatevo.com.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AlertDialog;
import app.event.FlagEvent;
import app.event.TasksSortEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class TaskListsClickHandler implements View.OnClickListener {
    /**
     * 0 selects the page switch, and every other value selects the sort branch.
     */
    public final int clickEvent;
    public final ProjectTabsFragment fragment;

    public TaskListsClickHandler(ProjectTabsFragment projectTabsFragment, int i) {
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
                textView.setText(R.string.task_lists);
                // A set isActive blocks the FlagEvent(true) for this click and is cleared, and
                // otherwise the event is posted on the default EventBus.
                if (!projectTabsFragment.isActive) {
                    EventBus.getDefault().post(new FlagEvent(true));
                } else {
                    projectTabsFragment.isActive = false;
                }
                ViewPager2 viewPager2 = projectTabsFragment.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(1);
                    Context applicationContext = projectTabsFragment.requireContext().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
                    // Mode 0 is MODE_PRIVATE, and apply writes in the background.
                    // TaskSortDialogClickHandler reads this same key, so false here makes it open
                    // the task-lists menu dialog on any page other than 0.
                    SharedPreferences.Editor edit = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).edit();
                    edit.putBoolean("task_list_tasks_showing", false).apply();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tasklistsTextView");
            throw null;
        } else {
            ProjectTabsFragment projectTabsFragment2 = this.fragment;
            int defaultTabValueIndex2 = ProjectTabsFragment.DEFAULT_TAB;
            Intrinsics.checkNotNullParameter(projectTabsFragment2, "this$0");
            AlertDialog addTaskDialog = projectTabsFragment2.taskSortDialog;
            if (addTaskDialog != null) {
                addTaskDialog.dismiss();
                // Posted after dismissal. The five booleans are positional, and each sibling
                // handler sets a different single position.
                EventBus.getDefault().post(new TasksSortEvent(false, false, true, false, false));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tasksSortByDialog");
            throw null;
        }
    }
}
