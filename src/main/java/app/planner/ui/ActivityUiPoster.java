/*
 * Passes the grouped tasks from LoadChecklistTasksTask to its TaskListsFragment on the UI thread,
 * and drops them when the fragment has no activity.
 */
package app.planner.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch2.DispatchRunnable;
import schedule.AllTasks;
import app.tasks.LoadChecklistTasksTask;

public final class ActivityUiPoster implements LoadChecklistTasksTask.ChecklistTasksCallback {
    public final TaskListsFragment fragment;

    public ActivityUiPoster(TaskListsFragment taskListsFragment) {
        this.fragment = taskListsFragment;
    }

    @Override // app.tasks.LoadChecklistTasksTask.ChecklistTasksCallback
    public final void onGrouped(AllTasks allTasks) {
        Fragment fragment = this.fragment;
        // getActivity returns null if the fragment has been detached before loading completes.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The fragment and the result go into an app.dispatch2.DispatchRunnable with kind 16.
        // runOnUiThread runs it at once if the caller is already on the main thread, and otherwise
        // posts it.
        activity.runOnUiThread(new DispatchRunnable(16, fragment, allTasks));
    }
}
