/*
 * Handles the timer screen's start/stop button, chosen by the action code. Action 0 changes the
 * button's icon, stops the timer, and replaces the button's click listener with
 * TaskTimerClickListener action 1. After that, the next tap toggles the timer instead of running
 * this code again. Any other action toggles the timer.
 */
package app.productivity.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.TaskTimerActivity;
import androidx.core.content.ContextCompat;

public final class TaskTimerStartClickListener implements View.OnClickListener {
    private final TaskTimerActivity activity;
    private final int action;

    public TaskTimerStartClickListener(TaskTimerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int companion = TaskTimerActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImageView startStopButton = activity.getStartStopButton();
                // Throws an UninitializedPropertyAccessException if the button was never set.
                if (startStopButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startStopButton");
                    throw null;
                }
                Context applicationContext = activity.getApplicationContext();
                // The icon is changed before the timer is stopped.
                startStopButton.setImageDrawable(ContextCompat.getDrawable(applicationContext, 2131231478));

                activity.stopTimer();
                // The button is read again before the listener is replaced and is checked the same
                // way.
                ImageView startStopButton1 = activity.getStartStopButton();
                if (startStopButton1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startStopButton");
                    throw null;
                }
                // Replacing the listener means this branch runs once for each time it is
                // installed.
                startStopButton1.setOnClickListener(new TaskTimerClickListener(activity, 1));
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
