/*
 * Narrows the generic CRUD contract to events with String keys and adds a lookup of events by
 * calendar date.
 */
package org.quatevo.com.database.dao;

import java.util.Calendar;
import java.util.List;

import org.quatevo.com.model.events.Event;

public interface EventDao extends CrudeTemplate<Event, String>{

    /**
     * Kept as its own literal, so it must stay equal to DatabaseContract.EventEntry.TABLE_NAME.
     */
    String DATABASE_TABLE_NAME = "event";

    @Override
    void create(Event event);

    @Override
    Event getEntry(String element);

    @Override
    List<Event> getAllEntries();

    @Override
    void updateEntry(Event event);

    @Override
    void deleteEntry(String entryId);

    @Override
    void closeConnection();

    List<Event> getEventsByDate(Calendar calendar);
}
