/*
 * Shows the platform date picker and, once the user sets a date, posts it as a
 * TaskDateSelectedEvent on the default EventBus.
 */
package org.quatevo.com.views.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.quatevo.com.eventsbus.TaskDateSelectedEvent;

public class ReminderDatePickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Activity activity;

    /**
     * The fragment framework uses a public no-argument constructor when it recreates the dialog;
     * in that case activity is null and onCreateDialog falls back to getActivity().
     */
    public ReminderDatePickerDialog() {
    }

    ReminderDatePickerDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the day after today as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH) + 1;

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(activity != null ? activity : getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Starts from the current moment, so hour, minute and seconds keep the current time and
        // only the date fields are replaced; month is zero-based, as Calendar.MONTH expects.
        Calendar taskDate = Calendar.getInstance();

        taskDate.set(Calendar.MONTH, month);
        taskDate.set(Calendar.YEAR, year);
        taskDate.set(Calendar.DAY_OF_MONTH, day);

        EventBus.getDefault().post(new TaskDateSelectedEvent(taskDate));
    }

}
