/*
 * Receives grouped tasks from TaskGroupingTask and passes them to the UI thread of
 * DashboardFragment's activity, wrapped in a DispatchRunnable2 built with the value 14.
 */
package app.planner.ui;

import androidx.fragment.app.Fragment;

import app.tasks.TaskGroupingTask;
import executor.DispatchRunnable2;
import schedule.AllTasks;

public final class TaskCallbackRunnable3 implements TaskGroupingTask.GroupedTasksCallback {
    public final DashboardFragment fragment;

    public TaskCallbackRunnable3(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onGrouped(AllTasks allTasks) {
        Fragment hostFragment = this.fragment;
        // TasksGroupedCallback skips posting when detached, but here requireActivity throws
        // IllegalStateException instead.
        hostFragment.requireActivity().runOnUiThread(new DispatchRunnable2(14, hostFragment, allTasks));
    }
}
