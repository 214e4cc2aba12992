/*
 * Tells listeners which part of an event form changed and which values it now holds. The event
 * type is a plain string and nothing limits it to the seven constants below. The data is a
 * string-to-string map with no fixed keys, and it stays null until it is set.
 */
package org.quatevo.com.eventsbus;

import java.util.HashMap;

public class EventsFormEvent {

    public static final String COLOR_PALLET_SELECT_EVENT = "select_color_pallet_event";
    public static final String TIME_ZONE_SELECT_EVENT = "time_zone_select_event";
    public static final String ADD_NEW_NOTIFICATION_EVENT = "add_notification_event";
    public static final String REPEAT_SEQUENCE_UPDATE_EVENT = "repeat_sequence_update_event";
    public static final String ADD_ATTACHMENT_EVENT = "add_attachment_event";
    public static final String INVITE_PEOPLE_EVENT = "invite_people_form_event";
    public static final String ADD_CONFERENCE_OPTION_EVENT = "conference_option_event";
    private String eventType;
    /**
     * The map is stored as given, so changes the sender makes to it after the set call are also
     * seen by receivers.
     */
    private HashMap<String, String> updatedEventData;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public HashMap<String, String> getUpdatedEventData() {
        return updatedEventData;
    }

    public void setUpdatedEventData(HashMap<String, String> updatedEventData) {
        this.updatedEventData = updatedEventData;
    }
}
