/*
 * Handles two controls of the add-task form, chosen by the action code. Action 0 opens the
 * suggestion dropdown of the task name field. Any other action opens a 12-hour TimePickerDialog
 * seeded from the draft's end time. The chosen time is passed to ReminderTimeSetListener with kind
 * 0, which posts it on EventBus.
 */
package app.productivity.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;

public final class AddTaskNameClickListener implements View.OnClickListener {
    private final AddTaskActivity activity;
    private final int action;

    public AddTaskNameClickListener(AddTaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An exception from the dropdown is caught and printed, so the click just has no
                // effect instead of crashing the screen.
                try {
                    activity.getTaskNameEditText().showDropDown();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int hourOfDay = taskViewModel.getEndTime().get(Calendar.HOUR_OF_DAY);
                int minute = taskViewModel.getEndTime().get(Calendar.MINUTE);
                // Kind 0 posts a TaskTimeSelectedEvent flagged FALSE, while AddTaskTimeSetListener
                // posts TRUE. That flag is the only difference between the two time pickers'
                // events.
                ReminderTimeSetListener listener = new ReminderTimeSetListener(0);
                // The last argument, false, selects the 12-hour view with AM/PM instead of the
                // 24-hour clock.
                TimePickerDialog dpd = new TimePickerDialog(activity, listener, hourOfDay, minute, false);

                dpd.show();
                return;
            }
        }
    }
}
