package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.quatevo.com.views.eventsbus.TaskTimeSelectedEvent;

/**
 * Time picker that posts the chosen time on the default EventBus, flagged by isTaskStartTime as a
 * start or end time.
 */
public class TaskTimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private Context context;
    private boolean isTaskStartTime;
    private Calendar selectedTimer;

    public TaskTimePickerDialogFragment(Context context, boolean isTaskStartTime){
        this.context = context;
        this.isTaskStartTime = isTaskStartTime;
        selectedTimer = Calendar.getInstance();
    }

    /**
     * Used by the framework when it re-creates the picker, e.g. after the device turns. The task
     * dialog whose time it sets is gone with the old screen, so the picker closes.
     */
    public TaskTimePickerDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(context, this, hour, minute, true);
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The date stays today. Only the hour and minute are replaced, so seconds and milliseconds
        // keep their current values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTimer = calendar;

        TaskTimeSelectedEvent timeSelectedEvent = new TaskTimeSelectedEvent(calendar, isTaskStartTime);
        EventBus.getDefault().post(timeSelectedEvent);
    }

    public Calendar getSelectedTimer() {
        return selectedTimer;
    }

    public void setSelectedTimer(Calendar selectedTimer) {
        this.selectedTimer = selectedTimer;
    }
}
