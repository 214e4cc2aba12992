/*
 * Fixes the CRUD contract to person-event links keyed by String and adds a query for all links
 * that belong to one event.
 */
package org.quatevo.com.database.dao;

import java.util.List;

import org.quatevo.com.model.events.PersonEvent;

public interface PersonEventDao extends CrudeTemplate<PersonEvent, String> {

    String TABLE_NAME = "person_event";

    @Override
    void create(PersonEvent personEvent);

    @Override
    PersonEvent getEntry(String element);

    @Override
    List<PersonEvent> getAllEntries();

    @Override
    void updateEntry(PersonEvent personEvent);

    @Override
    void deleteEntry(String entryId);

    @Override
    void closeConnection();

    /**
     * Returns a list because an event can have many linked persons, and the schema allows
     * duplicate pairs.
     */
    List<PersonEvent> getByEventUuid(String eventId);
}
