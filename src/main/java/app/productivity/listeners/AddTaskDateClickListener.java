/*
 * Handles two controls of the add-task form, chosen by the action code. Action 0 leaves the screen
 * through onBackPressed. Any other action switches the draft's reminder off and opens a
 * DatePickerDialog seeded from the draft's start date. The picked date does not come back here:
 * AddTaskDateSetListener posts it on EventBus as a CalendarEvent.
 */
package app.productivity.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;

import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;

public final class AddTaskDateClickListener implements View.OnClickListener {
    private final AddTaskActivity activity;
    private final int action;

    public AddTaskDateClickListener(AddTaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The reminder is cleared before the picker opens, so it stays off even if the
                // dialog is cancelled or never shown.
                taskViewModel.setReminderEnabled(false);
                Context applicationContext = activity.getApplicationContext();
                // If there is no application context, no picker appears, but the reminder flag has
                // already been cleared.
                if (applicationContext != null) {

                    int year = taskViewModel.getStartDate().get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based (January is 0), which is the form
                    // DatePickerDialog expects, so the value passes through unchanged.
                    int month = taskViewModel.getStartDate().get(Calendar.MONTH);
                    int day = taskViewModel.getStartDate().get(Calendar.DAY_OF_MONTH);
                    AddTaskDateSetListener listener = new AddTaskDateSetListener();
                    DatePickerDialog dpd = new DatePickerDialog(activity, listener, year, month, day);
                    dpd.show();
                }
                return;
            }
        }
    }
}
