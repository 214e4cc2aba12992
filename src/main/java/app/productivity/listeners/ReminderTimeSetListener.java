/*
 * Posts a time chosen in a TimePickerDialog on EventBus as a TaskTimeSelectedEvent flagged FALSE.
 * A kind code is stored at construction, but both branches build the same event from the picked
 * hour and minute.
 */
package app.productivity.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import app.event.TaskTimeSelectedEvent;
import draft.TransactionDraft;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;
import org.greenrobot.eventbus.EventBus;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * AddTaskNameClickListener passes 0. Any other value takes the default branch, which posts an
     * identical event.
     */
    private final int kind;

    public ReminderTimeSetListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (kind) {
            case 0: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;

                // Today's date and the current seconds are kept; only the minute and the hour come
                // from the picker.
                Calendar reminderTime = Calendar.getInstance();
                reminderTime.set(Calendar.MINUTE, minute);
                reminderTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                TaskTimeSelectedEvent event = new TaskTimeSelectedEvent(reminderTime, Boolean.FALSE);
                EventBus.getDefault().post(event);
                return;
            }
            default: {
                int value = JournalFormActivity.DEFAULT_FLAG;
                Calendar reminderTime = Calendar.getInstance();
                reminderTime.set(Calendar.MINUTE, minute);
                reminderTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                TaskTimeSelectedEvent event = new TaskTimeSelectedEvent(reminderTime, Boolean.FALSE);
                EventBus.getDefault().post(event);
                return;
            }
        }
    }
}
