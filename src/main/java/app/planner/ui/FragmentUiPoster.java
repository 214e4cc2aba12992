/*
 * Passes the tasks grouped by TaskGroupingTask to its TasksFragment on the UI thread, and does
 * nothing when the fragment no longer has an activity.
 */
package app.planner.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import runnables.DispatchRunnable;
import schedule.AllTasks;
import app.tasks.TaskGroupingTask;

public final class FragmentUiPoster implements TaskGroupingTask.GroupedTasksCallback {
    public final TasksFragment fragment;

    public FragmentUiPoster(TasksFragment tasksFragment) {
        this.fragment = tasksFragment;
    }

    @Override // app.tasks.TaskGroupingTask.GroupedTasksCallback
    public final void onGrouped(AllTasks allTasks) {
        Fragment fragment = this.fragment;
        // The fragment may no longer be attached when grouping finishes; the result is then
        // dropped.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The result travels in a runnables.DispatchRunnable with kind 15, which is a different
        // class from the DispatchRunnable that ActivityUiPoster imports.
        activity.runOnUiThread(new DispatchRunnable(15, fragment, allTasks));
    }
}
