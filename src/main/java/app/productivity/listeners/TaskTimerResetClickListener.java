/*
 * Handles the timer screen's reset and toggle buttons, chosen by the action code. Action 0 cancels
 * any running countdown, sets the remaining minutes back to the selected minutes, refreshes the
 * display, and writes the formatted duration into the remaining-time text. Any other action
 * toggles the timer.
 */
package app.productivity.listeners;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.TaskTimerActivity;

public final class TaskTimerResetClickListener implements View.OnClickListener {
    private final TaskTimerActivity activity;
    private final int action;

    public TaskTimerResetClickListener(TaskTimerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int companion = TaskTimerActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CountDownTimer countDownTimer = activity.getCountDownTimer();
                // A null timer means no countdown has been started yet; the reset still goes
                // ahead.
                if (countDownTimer != null) {

                    countDownTimer.cancel();
                }
                // Reset brings the count back to the originally chosen length, not to zero.
                activity.setRemainingMinutes(activity.getSelectedMinutes());
                activity.updateTimerDisplay();

                TextView timeRemainingTextView = activity.getTimeRemainingTextView();
                if (timeRemainingTextView == null) {
                    // The call always throws an UninitializedPropertyAccessException when the text
                    // view was never set, so the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("timeRemainingTextView");
                    throw null;
                }
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // Minutes are converted to milliseconds before formatting; for example, 25 minutes
                // gives 25 × 60 × 1000 = 1,500,000 ms.
                timeRemainingTextView.setText(DateUtils.formatDuration(activity.getRemainingMinutes() * 60 * 1000, applicationContext));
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
