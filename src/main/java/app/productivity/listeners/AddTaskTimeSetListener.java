/*
 * Posts the time chosen in a TimePickerDialog on EventBus as a TaskTimeSelectedEvent flagged TRUE.
 * The draft itself is not changed here.
 */
package app.productivity.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import app.event.TaskTimeSelectedEvent;
import draft.TransactionDraft;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.greenrobot.eventbus.EventBus;

public final class AddTaskTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;

        // The date comes from today and the seconds from the current clock. For example, picking
        // 9:30 at 14:25:41 gives today at 9:30:41.
        Calendar reminderTime = Calendar.getInstance();
        reminderTime.set(Calendar.MINUTE, minute);
        reminderTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // The TRUE flag sets this event apart from ReminderTimeSetListener's events, which are
        // always posted with FALSE.
        TaskTimeSelectedEvent event = new TaskTimeSelectedEvent(reminderTime, Boolean.TRUE);
        EventBus.getDefault().post(event);
    }
}
