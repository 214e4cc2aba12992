package app.planner.ui;

import android.view.View;

import app.db.task.Task;
import app.event.TaskItemEvent;
import app.tasks.list.TaskAdapter;

import o9.Intrinsics;

import app.events.EventBus;

public final class TaskItemClickListener implements TaskAdapter.OnTaskClickListener {

    public final TaskListsFragment fragment;

    @Override
    public final void onTaskClicked(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "taskRootView");
        EventBus.getDefault().e(new TaskItemEvent((Task) this.fragment.toDoTasks.get(position)));
    }

    public TaskItemClickListener(TaskListsFragment taskListsFragment) {
        this.fragment = taskListsFragment;
    }
}
