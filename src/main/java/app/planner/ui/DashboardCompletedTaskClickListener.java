/*
 * Turns a tap on a row into a TaskItemEvent on the default EventBus, carrying the task at that
 * position in DashboardFragment.completedTasksList; subscribers handle the event, and an
 * out-of-range position makes get throw.
 */
package app.planner.ui;

import android.view.View;

import app.event.TaskItemEvent;
import org.greenrobot.eventbus.EventBus;
import app.tasks.list.TaskAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardCompletedTaskClickListener implements TaskAdapter.OnTaskClickListener {
    public final DashboardFragment fragment;

    public DashboardCompletedTaskClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onTaskClicked(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "taskRootView");
        EventBus.getDefault().post(new TaskItemEvent(this.fragment.completedTasksList.get(position)));
    }
}
