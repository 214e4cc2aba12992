/*
 * Receives grouped tasks from TaskGroupingTask and passes them to the UI thread of
 * DashboardFragment's activity, wrapped in a LoadResultRunnable built with the value 19.
 */
package app.planner.ui;

import androidx.biometric.LoadResultRunnable;
import androidx.fragment.app.Fragment;

import app.tasks.TaskGroupingTask;
import schedule.AllTasks;

public final class TaskCallbackRunnable implements TaskGroupingTask.GroupedTasksCallback {
    public final DashboardFragment fragment;

    public TaskCallbackRunnable(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onGrouped(AllTasks allTasks) {
        Fragment hostFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment was detached before the
        // grouped tasks arrived.
        hostFragment.requireActivity().runOnUiThread(new LoadResultRunnable(19, hostFragment, allTasks));
    }
}
