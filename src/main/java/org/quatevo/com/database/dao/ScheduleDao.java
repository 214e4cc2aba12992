/*
 * Fixes the CRUD contract to Schedule entities with String keys, declaring nothing beyond the
 * inherited operations.
 */
package org.quatevo.com.database.dao;

import java.util.List;

import org.quatevo.com.model.Schedule;

public interface ScheduleDao extends CrudeTemplate<Schedule, String> {

    /**
     * Capitalized like ScheduleEntry.TABLE_NAME; SQLite matches table names without regard to
     * case.
     */
    String TABLE_NAME = "Schedule";

    @Override
    void create(Schedule schedule);

    @Override
    Schedule getEntry(String element);

    @Override
    List<Schedule> getAllEntries();

    @Override
    void updateEntry(Schedule schedule);

    @Override
    void deleteEntry(String entryId);

    @Override
    void closeConnection();
}
