/*
 * Turns the date chosen in a DatePickerDialog into a Calendar and posts it on the default EventBus
 * as a CalendarEvent. It writes nothing to the draft itself.
 */
package app.productivity.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import app.event.CalendarEvent;
import draft.TransactionDraft;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.greenrobot.eventbus.EventBus;

public final class AddTaskDateSetListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;

        // Starts from the current moment, so only year, month and day come from the picker.
        // Picking March 3 at 14:25 yields March 3, 14:25, and the month stays zero-based.
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.MONTH, month);
        selectedCalendar.set(Calendar.YEAR, year);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        EventBus.getDefault().post(new CalendarEvent(selectedCalendar));
    }
}
