/*
 * Lets the user pick a conferencing option for an event: Hangouts, Uberconference or none. Each of
 * the three option views posts an EventsFormEvent of type "conference_option_event" through the
 * default EventBus. The event carries a map with the option's label and its logo drawable id, and
 * the dialog then closes. The constants are public so that subscribers can read the map by the
 * same keys and compare the label against the same values.
 */
package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.quatevo.com.R;
import org.quatevo.com.eventsbus.EventsFormEvent;

public class EventConferencingOptionsDialog extends Dialog {

    /**
     * Key for the option label in the posted map. Its value is one of the three *_OPTION strings
     * below.
     */
    public static final String CONFERENCING_OPTION_KEY = "planner_conference_option";
    /**
     * Key for the logo resource id, stored as decimal text because the map holds only Strings.
     */
    public static final String CONFERENCING_LOGO_RESOURCE_ID = "drawable_resource_id";

    public static final String HANGOUT_OPTION = "Hangouts";
    public static final int HANGOUTS_DRAWABLE = R.drawable.hangouts_icon;

    public static final String UBERCONFERENCE_OPTION = "Uberconference";
    public static final int UBERCONFERENCE_DRAWABLE = R.drawable.uberconference;

    /**
     * The "no conferencing" choice is reported with this label, which is the prompt text itself. A
     * subscriber can show it directly to reset the field.
     */
    public static final String NONE_OPTION = "Add conferencing";
    public static final int NONE_DRAWABLE = R.drawable.ic_action_cast_light;

    View hangoutsOptionView;

    View uberconferenceOptionView;

    View noneOptionView;

    Context context;


    public EventConferencingOptionsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null until the layout is set.
        setContentView(R.layout.dialog_conference_options);

        hangoutsOptionView = (View) findViewById(R.id.hangouts_view);
        uberconferenceOptionView = (View) findViewById(R.id.uberconference_view);
        noneOptionView = (View) findViewById(R.id.no_conference_view);

        hangoutsOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hash = new HashMap<String, String>();
                hash.put(CONFERENCING_OPTION_KEY, HANGOUT_OPTION);
                hash.put(CONFERENCING_LOGO_RESOURCE_ID, Integer.toString(HANGOUTS_DRAWABLE));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                // Subscribers tell a conferencing choice apart from a colour choice by this event
                // type, since both use EventsFormEvent.
                eventsFormEvent.setEventType("conference_option_event");
                eventsFormEvent.setUpdatedEventData(hash);
                EventBus.getDefault().post(eventsFormEvent);
                // Closing right after the post makes each tap produce exactly one event.
                dismiss();
            }
        });

        uberconferenceOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hash = new HashMap<String, String>();
                hash.put(CONFERENCING_OPTION_KEY, UBERCONFERENCE_OPTION);
                hash.put(CONFERENCING_LOGO_RESOURCE_ID, Integer.toString(UBERCONFERENCE_DRAWABLE));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("conference_option_event");
                eventsFormEvent.setUpdatedEventData(hash);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        noneOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hash = new HashMap<String, String>();
                hash.put(CONFERENCING_OPTION_KEY, NONE_OPTION);
                hash.put(CONFERENCING_LOGO_RESOURCE_ID, Integer.toString(NONE_DRAWABLE));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                // The none option sends an event just like the others, so subscribers must compare
                // the label with NONE_OPTION to clear the field.
                eventsFormEvent.setEventType("conference_option_event");
                eventsFormEvent.setUpdatedEventData(hash);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

    }
}
