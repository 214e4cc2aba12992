/*
 * Maps PersonEvent objects to rows of the person_event table, where each row links an event uuid
 * to a person uuid under its own uuid key. The constructor opens both database handles through
 * PlannerDatabaseHelper once, and every later call reuses them, so closeConnection must be the
 * last call because no method reopens them. Reads build a fresh PersonEvent or list from a cursor
 * and close the cursor before returning. Writes go straight through insert, update or delete keyed
 * on the uuid column.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.dao.PersonEventDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.events.PersonEvent;

public class PersonEventDaoImpl implements PersonEventDao {

    /**
     * Both handles come from the one helper made in the constructor and stay open for the object's
     * whole life.
     */
    private SQLiteDatabase readableDatabase;
    private SQLiteDatabase writableDatabase;
    private SQLiteOpenHelper openHelper;
    private Context context;

    public PersonEventDaoImpl(Context context) {
        this.context = context;
        openHelper = new PlannerDatabaseHelper(context);
        readableDatabase = openHelper.getReadableDatabase();
        writableDatabase = openHelper.getWritableDatabase();
    }

    @Override
    public void create(PersonEvent personEvent) {

        // Column names must match the person_event schema exactly; the row id or -1 that insert
        // returns is dropped, so a failed insert gives the caller no sign.
        ContentValues values = new ContentValues();
        values.put("uuid",personEvent.getUuid());

        values.put("event_uuid",personEvent.getEventUuid());
        values.put("person_uuid",personEvent.getPersonUuid());
        writableDatabase.insert("person_event",null,values);
    }

    @Override
    public PersonEvent getEntry(String entry) {
        // Created before the query so the method never returns null: with no matching row the
        // caller gets a PersonEvent with nothing set, and if several rows share the uuid each pass
        // overwrites the fields, so the last row read wins.
        PersonEvent event = new PersonEvent();
        String selection = "uuid = ?";
        String[] selectionArgs = {entry};
        Cursor cursor = readableDatabase.query("person_event",null,selection,selectionArgs,null,null,null);

        while (cursor.moveToNext()){
         // getColumnIndex returns -1 for a column the table lacks, so renaming a column breaks
         // every read method here, not only this one.
         String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
         event.setUuid(uuid);

         String eventUuid = cursor.getString(cursor.getColumnIndex("event_uuid"));
         event.setEventUuid(eventUuid);

         String personUuid = cursor.getString(cursor.getColumnIndex("person_uuid"));
         event.setPersonUuid(personUuid);

        }

        cursor.close();
        return event;
    }

    @Override
    public List<PersonEvent> getAllEntries() {
        List<PersonEvent> events = new ArrayList<>();
        Cursor cursor = readableDatabase.query("person_event",null,null,null,null,null,null);

        while (cursor.moveToNext()){
            PersonEvent event = new PersonEvent();
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            event.setUuid(uuid);

            String eventUuid = cursor.getString(cursor.getColumnIndex("event_uuid"));
            event.setEventUuid(eventUuid);

            String personUuid = cursor.getString(cursor.getColumnIndex("person_uuid"));
            event.setPersonUuid(personUuid);

            events.add(event);
        }

        cursor.close();
        return events;
    }

    @Override
    public void updateEntry(PersonEvent personEvent) {
        ContentValues values = new ContentValues();
        values.put("uuid",personEvent.getUuid());

        values.put("event_uuid",personEvent.getEventUuid());
        values.put("person_uuid",personEvent.getPersonUuid());

        // The uuid is both the match key and one of the written values, so it is rewritten
        // unchanged; if no row has this uuid nothing changes and no row is added.
        String whereClause = "uuid = ?";
        String[] whereArgs = {personEvent.getUuid()};
        writableDatabase.update("person_event",values,whereClause,whereArgs);
    }

    @Override
    public void deleteEntry(String uuid) {
        String whereClause = "uuid = ?";
        String[] whereArgs = {uuid};
        writableDatabase.delete("person_event",whereClause,whereArgs);
    }

    @Override
    public void deleteAll() {
        // A null where clause removes every row in the table.
        writableDatabase.delete("person_event",null,null);
    }

    @Override
    public List<PersonEvent> getByEventUuid(String eventUuid) {
        // This filters on the event column rather than the row key, so one event can return many
        // links, one per person; an unknown event uuid gives an empty list.
        String whereClause = "event_uuid = ?";
        String[] whereArgs = {eventUuid};

        List<PersonEvent> personEvents = new ArrayList<>();

        Cursor cursor = readableDatabase.query("person_event",null,whereClause,whereArgs,null,null,null);

        while (cursor.moveToNext()){
            PersonEvent event = new PersonEvent();
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            event.setUuid(uuid);

            String eventUuid1 = cursor.getString(cursor.getColumnIndex("event_uuid"));
            event.setEventUuid(eventUuid1);

            String personUuid = cursor.getString(cursor.getColumnIndex("person_uuid"));
            event.setPersonUuid(personUuid);

            personEvents.add(event);
        }

        cursor.close();
        return personEvents;
    }

    @Override
    public void closeConnection() {
        // Closes both handles and then the helper; any call on this object after this one fails on
        // a closed database.
        writableDatabase.close();
        readableDatabase.close();
        openHelper.close();
    }
}
