package app.planner.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.background2.TaskRunner;
import app.tasks.TaskGroupingTask;
import schedule.AllTasks;

/**
 * Grouped tasks are passed on to the UI thread, where views may be changed. Nothing is posted if
 * the fragment is detached.
 */
public final class TasksGroupedCallback implements TaskGroupingTask.GroupedTasksCallback {
    public final TasksFragment fragment;

    public TasksGroupedCallback(TasksFragment tasksFragment) {
        this.fragment = tasksFragment;
    }

    @Override
    public final void onGrouped(AllTasks allTasks) {
        Fragment hostFragment = this.fragment;
        FragmentActivity activity = hostFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TaskRunner(16, hostFragment, allTasks));
        }
    }
}
