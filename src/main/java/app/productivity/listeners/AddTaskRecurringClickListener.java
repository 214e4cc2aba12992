/*
 * Handles two controls of the add-task form, chosen by the action code. Action 0 flips the draft
 * task's isRecurringTask flag and restyles the repeat switch, its label and its icon to match. Any
 * other action opens a ChecklistSelectDialog from the draft's description, the same way action 0
 * of AddTaskClickListener does. Both branches read and write the static
 * AddTaskActivity.taskViewModel.
 */
package app.productivity.listeners;

import org.quatevo.com.R;
import android.view.View;

import app.tags.ChecklistSelectDialog;
import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;

public final class AddTaskRecurringClickListener implements View.OnClickListener {
    private final AddTaskActivity activity;
    private final int action;

    public AddTaskRecurringClickListener(AddTaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Turning repeat off gives the switch the outlined border and the active color.
                // Turning it on gives the filled background and the inactive color. The same
                // pairing of drawables and colors is used by the urgency chips.
                if (taskViewModel.getUniqueId().isRecurringTask) {

                    taskViewModel.getUniqueId().isRecurringTask = false;

                    activity.getRecurringTaskSwitch().setBackgroundResource(R.drawable.custom_outlined_border_field);
                    activity.getRepeatTextView().setTextColor(activity.getResources().getColor(R.color.option_active_color));
                    activity.getRepeatImageView().setColorFilter(activity.getResources().getColor(R.color.option_active_color));


                } else {
                    taskViewModel.getUniqueId().isRecurringTask = true;

                    activity.getRecurringTaskSwitch().setBackgroundResource(R.drawable.selected_task_action_filled_field);
                    activity.getRepeatTextView().setTextColor(activity.getResources().getColor(R.color.option_inactive_color));
                    activity.getRepeatImageView().setColorFilter(activity.getResources().getColor(R.color.option_inactive_color));

                    // Only enabling repeat rewrites the date text, to the no-repeat string.
                    // Disabling leaves whatever text was already there.
                    activity.getTaskDateTextView().setText(activity.getResources().getString(R.string.task_no_repeat));
                }
                return;
            }
            default: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no description the click does nothing.
                if (taskViewModel.getDescription() != null) {
                    String it = taskViewModel.getDescription();
                    Intrinsics.checkNotNull(it);

                    ChecklistSelectionListener listener = new ChecklistSelectionListener(activity);
                    ChecklistSelectDialog checklistSelectDialog = new ChecklistSelectDialog(activity, it, listener);
                    checklistSelectDialog.show();
                }
                return;
            }
        }
    }
}
