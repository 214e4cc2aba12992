package app.productivity.listeners;

import android.view.View;

import org.quatevo.com.ui.views.productivity.TaskTimerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the task timer on a click. Both action values lead to the same toggleTimer call.
 */
public final class TaskTimerClickListener implements View.OnClickListener {
    private final TaskTimerActivity activity;
    /**
     * TaskTimerStartClickListener installs this class with action 1 on the start/stop button after
     * stopping the timer, so the next tap toggles the timer again.
     */
    private final int action;

    public TaskTimerClickListener(TaskTimerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int companion = TaskTimerActivity.Companion;
                // Throws a NullPointerException if the activity was null at construction.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.toggleTimer();
                return;
            }
            default: {
                int companion = TaskTimerActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.toggleTimer();
                return;
            }
        }
    }
}
