package app.planner.ui;

import androidx.fragment.app.Fragment;

import runnables.DispatchRunnable;
import schedule.AllTasks;
import app.tasks.TaskGroupingTask;

/**
 * Hands grouped tasks to the tasks fragment on its activity's UI thread.
 */
public final class FragmentUiPoster implements TaskGroupingTask.GroupedTasksCallback {
    public final TasksFragment fragment;

    public FragmentUiPoster(TasksFragment tasksFragment) {
        this.fragment = tasksFragment;
    }

    @Override // app.tasks.TaskGroupingTask.GroupedTasksCallback
    public final void onGrouped(AllTasks allTasks) {
        Fragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // grouping finishes.
        fragment.requireActivity().runOnUiThread(new DispatchRunnable(15, fragment, allTasks));
    }
}
