package org.quatevo.com.model.events;

/**
 * Link between an invitee and an event, stored in the person_event table (PersonEventDao).
 */
public class PersonEvent {
    private String uuid;
    private String personUuid;
    private String eventUuid;

    public PersonEvent() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPersonUuid() {
        return personUuid;
    }

    public void setPersonUuid(String personUuid) {
        this.personUuid = personUuid;
    }

    public String getEventUuid() {
        return eventUuid;
    }

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }
}
