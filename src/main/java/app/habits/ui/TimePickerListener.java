/*
 * Turns a time picked in a time dialog into a Calendar dated today and publishes it as a
 * TaskTimeSelectedEvent on the default EventBus.
 */
package app.habits.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.event.TaskTimeSelectedEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar instance = Calendar.getInstance();
        // Only hour and minute are replaced; seconds and milliseconds keep their current values.
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
        EventBus.getDefault().post(new TaskTimeSelectedEvent(instance, Boolean.FALSE));
    }
}
