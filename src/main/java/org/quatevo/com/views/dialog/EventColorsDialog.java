/*
 * Shows a grid of event colours and reports the one the user taps to the rest of the app through
 * the default EventBus. Each of the twelve option views gets its own click listener. Each listener
 * builds a fresh map with a colour title and a drawable resource id, wraps it in an
 * EventsFormEvent of type "select_color_pallet_event", posts it and closes the dialog. The dialog
 * keeps no selection state of its own, so whichever screen subscribes to EventsFormEvent must
 * store the chosen colour.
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

public class EventColorsDialog extends Dialog {

    /**
     * Map key for the human-readable colour name, such as "Tomato". Subscribers read the name back
     * with this key.
     */
    public static final String COLOR_TITLE_ID_KEY = "color_title_key";
    /**
     * Map key for the drawable resource id. The map holds Strings, so the id is stored in decimal
     * text and must be parsed back with Integer.parseInt.
     */
    public static final String COLOR_DRAWABLE_ID_KEY = "color_option_drawable_id";


    /**
     * Each option view is null until onCreate runs and is used only there to attach a click
     * listener.
     */
    View tomatoOptionView;

    View tangerineOptionView;

    View bananaOptionView;

    View basilOptionView;

    View sageOptionView;

    View peacockOptionView;

    View blueberryOptionView;

    View lavenderOptionView;

    View grapeOptionView;

    View flamingoOptionView;

    View graphiteOptionView;

    View defaultOptionView;

    /**
     * Only passes the context to Dialog. The views are found later in onCreate, not here.
     */
    public EventColorsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise they return null
        // and the first setOnClickListener throws NullPointerException.
        setContentView(R.layout.event_colors);
        // Lets back or an outside tap close the dialog without posting any event, so subscribers
        // see no change.
        setCancelable(true);

        // Each id must exist in the event_colors layout. A missing id leaves its field null and
        // makes onCreate fail when its listener is attached.
        tomatoOptionView = (View) findViewById(R.id.tomato_color_option_view);
        tangerineOptionView = (View) findViewById(R.id.tangerine_color_option_view);
        bananaOptionView = (View) findViewById(R.id.banana_color_option_view);
        basilOptionView = (View) findViewById(R.id.basil_color_option_view);
        sageOptionView = (View) findViewById(R.id.sage_color_option_view);
        peacockOptionView = (View) findViewById(R.id.peacock_color_option_view);
        blueberryOptionView = (View) findViewById(R.id.blueberry_color_option_view);
        lavenderOptionView = (View) findViewById(R.id.lavender_color_option_view);
        grapeOptionView = (View) findViewById(R.id.grape_color_option_view);
        flamingoOptionView = (View) findViewById(R.id.flamingo_color_option_view);
        graphiteOptionView = (View) findViewById(R.id.graphite_color_option_view);
        defaultOptionView = (View) findViewById(R.id.default_color_option_view);

        // Handle onClick events for the Tomato option
        tomatoOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new map is made on each click, so an event already posted is never changed by
                // a later tap.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Tomato");
                // Example: Integer.toString turns the int resource id into its decimal digits. A
                // subscriber calls Integer.parseInt on that text to get the same id back.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_tomato_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                // Subscribers tell a colour choice apart from other EventsFormEvent posts by this
                // exact literal. The same text is repeated in every listener below, so a change
                // must be made in all twelve.
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                // With default EventBus delivery, subscribers run on this thread before the post
                // returns, so they have the colour before the dialog closes.
                EventBus.getDefault().post(eventsFormEvent);
                // Closing after the post means one tap yields exactly one event and the dialog
                // can't be tapped again.
                dismiss();
            }
        });

        // Handle onClick events for the Tangerine option
        tangerineOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Tangerine");
                // Same flow as Tomato; only the title and the drawable differ.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_tangerine_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Banana option
        bananaOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Banana");
                // The title stored is plain English text, not a string resource, so it is not
                // translated.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_banana_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Basil option
        basilOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Basil");
                // The drawable id sent is only valid within this build of the app, so subscribers
                // should use it for display, not store it long term.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_basil_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Sage option
        sageOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Sage");
                // As in the other options, the posted map holds exactly the two keys defined at
                // the top of the class.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_sage_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Peacock option
        peacockOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Peacock");
                // A subscriber that needs both the name and the icon reads them from this single
                // event; nothing else carries the choice.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_peacock_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Blueberry option
        blueberryOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Blueberry");
                // Same flow as Tomato, with the Blueberry title and drawable.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_blueberry_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Lavender option
        lavenderOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Lavender");
                // Same flow as Tomato, with the Lavender title and drawable.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_lavender_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Grape option
        grapeOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Grape");
                // Same flow as Tomato, with the Grape title and drawable.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_grape_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Flamingo option
        flamingoOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Flamingo");
                // Same flow as Tomato, with the Flamingo title and drawable.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_flamingo_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Graphite option
        graphiteOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(COLOR_TITLE_ID_KEY, "Graphite");
                // Same flow as Tomato, with the Graphite title and drawable.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_graphite_color));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

        // Handle onClick events for the Default option
        defaultOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // "Default" is sent as an ordinary title, so subscribers must check for this
                // literal if they treat it as clearing the colour.
                hashMap.put(COLOR_TITLE_ID_KEY, "Default");
                // Unlike the other options, this drawable's name is not a colour name. It is still
                // sent the same way, as decimal text of its resource id.
                hashMap.put(COLOR_DRAWABLE_ID_KEY, Integer.toString(R.drawable.ic_action_lense_red));
                EventsFormEvent eventsFormEvent = new EventsFormEvent();
                eventsFormEvent.setEventType("select_color_pallet_event");
                eventsFormEvent.setUpdatedEventData(hashMap);
                EventBus.getDefault().post(eventsFormEvent);
                dismiss();
            }
        });

    }
}
