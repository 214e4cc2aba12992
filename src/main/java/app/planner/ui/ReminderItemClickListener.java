/*
 * Forwards a tap on a row to the default EventBus as a TaskItemEvent, taking the task from the
 * fragment's overdueTasks list.
 */
package app.planner.ui;

import android.view.View;

import app.event.TaskItemEvent;
import app.tasks.list.TaskAdapter;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;


public final class ReminderItemClickListener implements TaskAdapter.OnTaskClickListener {

    public final TaskListsFragment fragment;

    @Override
    public final void onTaskClicked(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "taskRootView");
        // position must be a valid index into overdueTasks; an out-of-range value throws.
        EventBus.getDefault().post(new TaskItemEvent(this.fragment.overdueTasks.get(position)));
    }

    public ReminderItemClickListener(TaskListsFragment taskListsFragment) {
        this.fragment = taskListsFragment;
    }

}
