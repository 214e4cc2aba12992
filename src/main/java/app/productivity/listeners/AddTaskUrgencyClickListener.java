/*
 * Handles two controls of the add-task form, chosen by the action code. Action 0 marks the draft
 * task as not urgent and restyles both urgency chips. Any other action opens a 12-hour
 * TimePickerDialog seeded from the draft's reminder date. The chosen time goes to
 * AddTaskTimeSetListener, which posts it on EventBus.
 */
package app.productivity.listeners;

import org.quatevo.com.R;
import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;

public final class AddTaskUrgencyClickListener implements View.OnClickListener {
    private final AddTaskActivity activity;
    private final int action;

    public AddTaskUrgencyClickListener(AddTaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This branch only ever sets the flag to false and does not toggle it, so repeated
                // clicks leave the same state.
                taskViewModel.getUniqueId().isUrgent = false;
                // The urgent chip gets the outlined, active look and the not-urgent chip gets the
                // filled, inactive look. This is the same pairing the repeat switch uses.
                activity.getTaskUrgentChip().setBackgroundResource(R.drawable.custom_outlined_border_field);
                activity.getUrgentTextView().setTextColor(activity.getResources().getColor(R.color.option_active_color));
                activity.getTaskNotUrgentChip().setBackgroundResource(R.drawable.selected_task_action_filled_field);
                activity.getNotUrgentTextView().setTextColor(activity.getResources().getColor(R.color.option_inactive_color));
                return;
            }
            default: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Only the hour and minute of the reminder date seed the picker; its date part is
                // ignored.
                int hourOfDay = taskViewModel.getReminderDate().get(Calendar.HOUR_OF_DAY);
                int minute = taskViewModel.getReminderDate().get(Calendar.MINUTE);
                AddTaskTimeSetListener listener = new AddTaskTimeSetListener();
                TimePickerDialog dpd = new TimePickerDialog(activity, listener, hourOfDay, minute, false);

                dpd.show();
                return;
            }
        }
    }
}
