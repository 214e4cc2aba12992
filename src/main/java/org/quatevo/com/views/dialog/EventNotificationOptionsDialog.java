/*
 * Offers preset reminder times for an event and, on a tap, sends the chosen one as JSON over the
 * default EventBus. onCreate looks up the rows and tick views, creates one ObjectMapper and one
 * Reminder, and wires a listener to each of the six rows. Each listener calls serializeReminder
 * with a fixed English title, which gives the shared Reminder a fresh random UUID and writes it to
 * serializedReminder. The listener then wraps that string in an EventsFormEvent of type
 * "add_notification_event" under EVENT_NOTIFICATION_SELECT_TITLE_KEY, posts it, dismisses the
 * dialog and clears the field.
 */
package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

import org.quatevo.com.R;
import org.quatevo.com.eventsbus.EventsFormEvent;
import org.quatevo.com.model.Reminder;

public class EventNotificationOptionsDialog extends Dialog {

    /**
     * Each of these six rows gets its own click listener in onCreate; they are null until then.
     */
    View doesNotRepeatView, notify_10_minutesView, notify_30_minutesView, notify_1_hourView, notify_10_hourView, customNotifyView;
    View doesNotRepeatTickView, _10_minutesTickView, _30_minutesTickView, _1_hourTickView, _10_hourTickView, customNotyTickView;

    private static final String TAG = "EventNotificationOption";
    /**
     * Map key for the posted JSON; the value is the whole serialized Reminder, not only its title.
     */
    public static final String EVENT_NOTIFICATION_SELECT_TITLE_KEY = "event_notification_select";

    /**
     * One Reminder is reused for every tap; serializeReminder overwrites its UUID and title before
     * each write.
     */
    Reminder reminder;
    /**
     * Hand-off from serializeReminder to the listener that called it; it is null except between
     * those two steps, because each listener clears it after posting.
     */
    String serializedReminder;
    /**
     * Created once in onCreate and reused for every write.
     */
    ObjectMapper objectMapper;

    public EventNotificationOptionsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification_options);
        setCancelable(true);

        doesNotRepeatView = findViewById(R.id.notification_does_not_repeat_view);
        doesNotRepeatTickView = findViewById(R.id.notify_does_not_repeat_tick);
        notify_10_minutesView = findViewById(R.id.notify_10_minutes_view);
        _10_minutesTickView = findViewById(R.id.notify_10_minutes_tick);
        notify_30_minutesView = findViewById(R.id.notify_30_minutes_view);
        _30_minutesTickView = findViewById(R.id.notify_30_minutes_tick);
        notify_1_hourView = findViewById(R.id.notify_1_hour_view);
        notify_10_hourView = findViewById(R.id.notify_10_hours_view);
        customNotifyView = findViewById(R.id.notify_custom_view);
        _1_hourTickView = findViewById(R.id.notify_1_hour_tick);
        _10_hourTickView = findViewById(R.id.notify_10_hours_tick);
        customNotyTickView = findViewById(R.id.notify_custom_tick);
        objectMapper = new ObjectMapper();

        reminder = new Reminder();

        doesNotRepeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is a fixed English string, while EventCyclesDialog posts resource
                // text; receivers get exactly these literals, such as "10 Hours before" with a
                // capital H.
                serializeReminder("Does not repeat");
                HashMap<String, String> reminderSelected = new HashMap<>();
                // If serialization failed, serializedReminder is still null from the previous
                // reset or from its default, so the map holds null under the key.
                reminderSelected.put(EVENT_NOTIFICATION_SELECT_TITLE_KEY, serializedReminder);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("add_notification_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
                // Cleared after posting so that a failed write on a later tap cannot post this
                // tap's JSON a second time.
                serializedReminder = null;
            }
        });
        notify_10_minutesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serializeReminder("10 minutes before");
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(EVENT_NOTIFICATION_SELECT_TITLE_KEY, serializedReminder);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("add_notification_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
                serializedReminder = null;
            }
        });
        notify_1_hourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serializeReminder("1 hour before");
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(EVENT_NOTIFICATION_SELECT_TITLE_KEY, serializedReminder);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("add_notification_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
                serializedReminder = null;
            }
        });
        notify_10_hourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serializeReminder("10 Hours before");
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(EVENT_NOTIFICATION_SELECT_TITLE_KEY, serializedReminder);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("add_notification_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
                serializedReminder = null;
            }
        });
        notify_30_minutesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serializeReminder("30 minutes before");
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(EVENT_NOTIFICATION_SELECT_TITLE_KEY, serializedReminder);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("add_notification_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
                serializedReminder = null;
            }
        });
        customNotifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serializeReminder("Custom");
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(EVENT_NOTIFICATION_SELECT_TITLE_KEY, serializedReminder);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("add_notification_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
                serializedReminder = null;
            }
        });
    }

    /**
     * Sets a new random UUID on every call, so two taps on the same row give reminders with
     * different ids, then sets the title and writes the whole object as JSON with Jackson. On
     * JsonProcessingException the UUID and title on the object are already changed, but
     * serializedReminder is not.
     */
    private void serializeReminder(String title) {
        try {
            reminder.setUuid(UUID.randomUUID().toString());
            reminder.setTitle(title);
            serializedReminder = objectMapper.writeValueAsString(reminder);
        } catch (JsonProcessingException e) {
            // serializedReminder stays unchanged on failure
        }
    }

}
