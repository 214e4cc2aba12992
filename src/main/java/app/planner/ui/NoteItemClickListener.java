package app.planner.ui;

import android.view.View;

import app.db.task.Task;
import app.event.TaskItemEvent;
import app.tasks.list.TaskAdapter;

import o9.Intrinsics;

import app.events.EventBus;

/**
 * Posts the tapped task from completedTasks. The position must be a valid index into that list.
 */
public final class NoteItemClickListener implements TaskAdapter.OnTaskClickListener {

    public final TaskListsFragment fragment;

    @Override
    public final void onTaskClicked(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "taskRootView");
        EventBus.getDefault().e(new TaskItemEvent((Task) this.fragment.completedTasks.get(position)));
    }

    public NoteItemClickListener(TaskListsFragment taskListsFragment) {
        this.fragment = taskListsFragment;
    }

}
