/*
 * Shows a list of repeat choices for an event, ticks the one that matches the text passed to the
 * constructor, and reports a tap on any row over the default EventBus. The constructor only stores
 * that text. onCreate inflates the layout, looks up six rows and their six ticks, and wires a
 * listener to each row. It then maps the stored text to an index and makes one tick visible. Each
 * listener posts an EventsFormEvent of type "repeat_sequence_update_event" whose map holds the
 * row's label under REMINDER_SELECT_KEY, then dismisses the dialog, so subscribers must match on
 * that type string and key.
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

public class EventCyclesDialog extends Dialog {

    /**
     * Tappable rows, one per choice, each paired by name with a tick view on the next line; they
     * are assigned in onCreate and are null before it runs.
     */
    View doesNotRepeatView, everyDayView, everyWeekView, everyMonthView, everyYearView, customRepeatView;
    /**
     * Tick marks: each branch of the second switch in onCreate makes one of them visible and hides
     * the other five.
     */
    View doesNotRepeatTick, everyDayTick, everyWeekTick, everyMonthTick, everyYearTick, customRepeatTick;
    /**
     * Label of the current repeat cycle, set once by the constructor and read only in onCreate to
     * pick the tick; it must be non-null by then, because toLowerCase is called on it.
     */
    String existingRepeatCycle;

    private static final String TAG = "EventCyclesDialog";
    /**
     * Map key under which every row listener posts the chosen label; receivers read the value back
     * with this key.
     */
    public static final String REMINDER_SELECT_KEY = "reminder_select_key";

    /**
     * repeatCycle may be one of the lower-case English labels in onCreate's first switch, in any
     * letter case, or the text of one of the six label resources, compared ignoring case.
     */
    public EventCyclesDialog(Context context, String repeatCycle) {
        super(context);
        existingRepeatCycle = repeatCycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all twelve ids looked up below, because findViewById returns
        // null for an id it can't find and the setOnClickListener calls would then fail.
        setContentView(R.layout.events_repeat_dialog);
        setCancelable(true);

        doesNotRepeatView = findViewById(R.id.does_not_repeat_view);
        doesNotRepeatTick = findViewById(R.id.does_not_repeat_tick);
        everyDayView = findViewById(R.id.every_day_repeat_view);
        everyDayTick = findViewById(R.id.every_day_tick);
        everyWeekView = findViewById(R.id.every_week_repeat_view);
        everyWeekTick = findViewById(R.id.every_week_tick);
        everyMonthView = findViewById(R.id.every_month_repeat_view);
        everyMonthTick = findViewById(R.id.every_month_tick);
        everyYearView = findViewById(R.id.every_year_repeat_view);
        everyYearTick = findViewById(R.id.every_year_tick);
        customRepeatView = findViewById(R.id.custom_repeat_view);
        customRepeatTick = findViewById(R.id.custom_tick);
        // Labels are read from resources once and captured by the final listeners, so a tap posts
        // the resource text rather than the English literals the first switch checks.
        final String doesNotRepeat = getContext().getString(R.string.general_does_not_repeat);
        final String everyDay = getContext().getString(R.string.general_every_day);
        final String everyWeek = getContext().getString(R.string.general_every_week);
        final String everyMonth = getContext().getString(R.string.general_every_month);
        final String everyYear = getContext().getString(R.string.general_every_year);
        final String customFilter = getContext().getString(R.string.general_custom_text);

        // Every branch of the next switch assigns this, so the starting 0 never survives as a
        // fallback.
        int selectedView = 0; // 0 = doesNotRepeat, 1 = everyDay, 2 = everyWeek, 3 = everyMonth, 4 = everyYear, 5 = custom, 6 = 2 times every week

        doesNotRepeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new map is built on each tap, so a posted event never shares its data with an
                // earlier one.
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(REMINDER_SELECT_KEY, doesNotRepeat);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("repeat_sequence_update_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                // The post comes before dismiss so that subscribers get the choice as the dialog
                // closes; the other five listeners differ from this one only in the label they
                // put.
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
            }
        });
        everyDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(REMINDER_SELECT_KEY, everyDay);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("repeat_sequence_update_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
            }
        });
        everyWeekView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(REMINDER_SELECT_KEY, everyWeek);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("repeat_sequence_update_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
            }
        });
        everyMonthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(REMINDER_SELECT_KEY, everyMonth);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("repeat_sequence_update_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
            }
        });
        everyYearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(REMINDER_SELECT_KEY, everyYear);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("repeat_sequence_update_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
            }
        });
        customRepeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> reminderSelected = new HashMap<>();
                reminderSelected.put(REMINDER_SELECT_KEY, customFilter);
                EventsFormEvent updatedUiEvent = new EventsFormEvent();
                updatedUiEvent.setEventType("repeat_sequence_update_event");
                updatedUiEvent.setUpdatedEventData(reminderSelected);
                EventBus.getDefault().post(updatedUiEvent);
                dismiss();
            }
        });

        // Matching uses fixed lower-case English literals first, then the string resources the
        // listeners post. For example, "Every Week" maps to 2.
        switch (existingRepeatCycle.toLowerCase()) {
            case "does not repeat":
                selectedView = 0;
                break;
            case "every day":
                selectedView = 1;
                break;
            case "every week":
                selectedView = 2;
                break;
            case "every month":
                selectedView = 3;
                break;
            case "every year":
                selectedView = 4;
                break;
            case "custom":
                selectedView = 5;
                break;
            case "2 times every week":
                selectedView = 6;
                break;
            // Any other text is compared with the string resources; text matching none of them,
            // including an empty string, maps to -1, which makes the next switch throw.
            default:
                // The order here must follow indices 0 to 5 of the tick switch, because the
                // matched position becomes selectedView.
                String[] labels = {doesNotRepeat, everyDay, everyWeek, everyMonth, everyYear, customFilter};
                selectedView = -1;
                for (int i = 0; i < labels.length; i++) {
                    // The loop does not stop at a match, so if two resources hold the same text
                    // the later index wins; for example, text equal to the general_every_month
                    // resource in any case sets 3.
                    if (labels[i].equalsIgnoreCase(existingRepeatCycle)) selectedView = i;
                }
                break;
        }

        // Each case shows one tick and sets the other five to GONE, which hides them without
        // keeping their layout space; for example, index 3 shows only everyMonthTick.
        switch (selectedView) {
            case 0:
                doesNotRepeatTick.setVisibility(View.VISIBLE);
                customRepeatTick.setVisibility(View.GONE);
                everyDayTick.setVisibility(View.GONE);
                everyWeekTick.setVisibility(View.GONE);
                everyMonthTick.setVisibility(View.GONE);
                everyYearTick.setVisibility(View.GONE);
                break;
            case 1:
                everyDayTick.setVisibility(View.VISIBLE);
                doesNotRepeatTick.setVisibility(View.GONE);
                customRepeatTick.setVisibility(View.GONE);
                everyWeekTick.setVisibility(View.GONE);
                everyMonthTick.setVisibility(View.GONE);
                everyYearTick.setVisibility(View.GONE);
                break;
            case 2:
                everyWeekTick.setVisibility(View.VISIBLE);
                everyDayTick.setVisibility(View.GONE);
                doesNotRepeatTick.setVisibility(View.GONE);
                customRepeatTick.setVisibility(View.GONE);
                everyMonthTick.setVisibility(View.GONE);
                everyYearTick.setVisibility(View.GONE);
                break;
            case 3:
                everyMonthTick.setVisibility(View.VISIBLE);
                everyWeekTick.setVisibility(View.GONE);
                everyDayTick.setVisibility(View.GONE);
                doesNotRepeatTick.setVisibility(View.GONE);
                customRepeatTick.setVisibility(View.GONE);
                everyYearTick.setVisibility(View.GONE);
                break;
            case 4:
                everyYearTick.setVisibility(View.VISIBLE);
                everyMonthTick.setVisibility(View.GONE);
                everyWeekTick.setVisibility(View.GONE);
                everyDayTick.setVisibility(View.GONE);
                doesNotRepeatTick.setVisibility(View.GONE);
                customRepeatTick.setVisibility(View.GONE);
                break;
            case 5:
                customRepeatTick.setVisibility(View.VISIBLE);
                everyYearTick.setVisibility(View.GONE);
                everyMonthTick.setVisibility(View.GONE);
                everyWeekTick.setVisibility(View.GONE);
                everyDayTick.setVisibility(View.GONE);
                doesNotRepeatTick.setVisibility(View.GONE);
                break;
            // Index 6 has no row of its own, so "2 times every week" shows the same tick as
            // custom.
            case 6:
                customRepeatTick.setVisibility(View.VISIBLE);
                doesNotRepeatTick.setVisibility(View.GONE);
                everyDayTick.setVisibility(View.GONE);
                everyWeekTick.setVisibility(View.GONE);
                everyMonthTick.setVisibility(View.GONE);
                everyYearTick.setVisibility(View.GONE);
                break;
            default: throw new IllegalStateException("Unexpected value: " + existingRepeatCycle);
        }
    }
}
