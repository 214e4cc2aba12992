/*
 * Fixes the generic CRUD contract to Reminder entities keyed by String, with no extra queries.
 */
package org.quatevo.com.database.dao;

import java.util.List;

import org.quatevo.com.model.Reminder;

public interface ReminderDao extends CrudeTemplate<Reminder, String> {

    /**
     * A literal separate from DatabaseContract.ReminderEntry.TABLE_NAME, so the two must be kept
     * equal by hand.
     */
    String TABLE_NAME = "reminder";

    @Override
    void create(Reminder reminder);

    @Override
    Reminder getEntry(String element);

    @Override
    List<Reminder> getAllEntries();

    @Override
    void updateEntry(Reminder reminder);

    @Override
    void deleteEntry(String entryId);

    @Override
    void closeConnection();
}
