/*
 * Persists Event objects in the event table and answers per-day queries over them. The constructor
 * opens the helper's writable and readable handles once. create, updateEntry, deleteEntry and
 * deleteAll write through the first handle, getEntry and getAllEntries read through the second,
 * and closeConnection releases both and then the helper. start_date and end_date are stored as
 * longs that getEventsByDate turns back into Calendar values with setTimeInMillis. Filtering by
 * day happens in memory: every event is loaded through getAllEntries, and only those whose span
 * DateTimeUtils.isInDateRange accepts for the requested date are kept.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.quatevo.com.database.dao.EventDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.events.Event;
import org.quatevo.com.utils.DateTimeUtils;

public class EventDaoImpl implements EventDao {

    private static final String TAG = "EventDaoImpl";

    private Context context;
    private SQLiteDatabase writableDatabase, readableDatabase;
    private SQLiteOpenHelper dbOpenHelper;

    /**
     * Opening both handles here means the schema is created or upgraded through the helper when
     * the DAO is built. The handles then stay open for the object's lifetime.
     */
    public EventDaoImpl(Context context) {
        this.context = context;
        dbOpenHelper = new PlannerDatabaseHelper(context);

        writableDatabase = dbOpenHelper.getWritableDatabase();
        readableDatabase = dbOpenHelper.getReadableDatabase();
    }

    @Override
    public void create(Event model) {
        ContentValues values = new ContentValues();
        values.put("uuid", model.getUuid());
        values.put("title", model.getTitle());
        values.put("color_id", Integer.valueOf(model.getColor_id()));
        values.put("location_uuid", model.getLocation());
        values.put("start_time", model.getStartTime());
        values.put("end_time", model.getEndTime());
        values.put("start_date", model.getStartDate());
        values.put("end_date", model.getEndDate());
        values.put("notes", model.getNotes());
        values.put("repeats", model.getRepeatSequence());
        values.put("timezone", model.getTimezone());
        values.put("conference_channel", model.getConferenceChannel());

        // insert signals a failed row by returning -1 rather than throwing; the value is ignored,
        // so a failed insert is silent to the caller.
        writableDatabase.insert("event",
                null,
                values);

    }

    @Override
    public Event getEntry(String id) {
        Event event = new Event();

        String whereClause = "uuid = ?";
        String [] whereArgs = {id};

        // A null column list returns every column, and the id is bound through whereArgs rather
        // than concatenated into the SQL.
        Cursor cursor = readableDatabase.query("event",
                null,
                whereClause,
                whereArgs,
                null,
                null,
                null);

        // No matching row leaves the loop unentered and returns an Event with no fields set, never
        // null. If several rows match, later rows overwrite earlier values in the same object.
        while (cursor.moveToNext()){
            event.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            event.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            event.setColor_id(cursor.getInt(cursor.getColumnIndex("color_id")));
            event.setLocation(cursor.getString(cursor.getColumnIndex("location_uuid")));
            event.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            event.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
            // Start and end dates are read with getLong, the same millisecond values that
            // getEventsByDate later passes to setTimeInMillis.
            event.setStartDate(cursor.getLong(cursor.getColumnIndex("start_date")));
            event.setEndDate(cursor.getLong(cursor.getColumnIndex("end_date")));
            event.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
            event.setRepeatSequence(cursor.getString(cursor.getColumnIndex("repeats")));
            event.setTimezone(cursor.getString(cursor.getColumnIndex("timezone")));
            event.setConferenceChannel(cursor.getString(cursor.getColumnIndex("conference_channel")));
        }

        cursor.close();

        return event;
    }

    @Override
    public List<Event> getAllEntries() {

        List<Event> events = new ArrayList<Event>();

        // All columns of all rows are read with no ordering clause, so the list follows whatever
        // order SQLite returns.
        Cursor cursor = readableDatabase.query("event",
                null,
                null,
                null,
                null,
                null,
                null);

        while (cursor.moveToNext()){

            // A new Event is made for each row so list entries share no state. An empty table
            // yields an empty list rather than null.
            Event event = new Event();

            event.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
            event.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            event.setColor_id(cursor.getInt(cursor.getColumnIndex("color_id")));
            event.setLocation(cursor.getString(cursor.getColumnIndex("location_uuid")));
            event.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
            event.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
            event.setStartDate(cursor.getLong(cursor.getColumnIndex("start_date")));
            event.setEndDate(cursor.getLong(cursor.getColumnIndex("end_date")));
            event.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
            event.setRepeatSequence(cursor.getString(cursor.getColumnIndex("repeats")));
            event.setTimezone(cursor.getString(cursor.getColumnIndex("timezone")));
            event.setConferenceChannel(cursor.getString(cursor.getColumnIndex("conference_channel")));

            events.add(event);
        }

        cursor.close();

        return events;
    }

    @Override
    public void updateEntry(Event model) {
        String whereClause = "uuid = ?";
        String [] whereArgs = {model.getUuid()};

        ContentValues values = new ContentValues();

        // uuid is not among the values, so the row's key is touched only by the where clause and
        // stays unchanged.
        values.put("title", model.getTitle());
        values.put("color_id", model.getColor_id());
        values.put("location_uuid", model.getLocation());
        values.put("start_time", model.getStartTime());
        values.put("end_time", model.getEndTime());
        values.put("start_date", model.getStartDate());
        values.put("end_date", model.getEndDate());
        values.put("notes", model.getNotes());
        values.put("repeats", model.getRepeatSequence());
        values.put("timezone", model.getTimezone());
        values.put("conference_channel", model.getConferenceChannel());

        // An Event whose uuid has no row updates nothing and raises no error.
        writableDatabase.update("event", values, whereClause, whereArgs);

    }

    @Override
    public void deleteEntry(String id) {
        String whereClause = "uuid = ?";
        String [] whereArgs = {id};

        writableDatabase.delete("event", whereClause, whereArgs);
    }

    @Override
    public void deleteAll() {
        // A null where clause clears the whole event table.
        writableDatabase.delete("event", null, null);
    }

    @Override
    public void closeConnection() {
        // This must be the last call on the instance, since every query and write above goes
        // through these handles.
        writableDatabase.close();
        readableDatabase.close();
        dbOpenHelper.close();
    }

    /**
     * This method returns a list of all the events associated with a day
     */
    @Override
    public List<Event> getEventsByDate(Calendar date) {


        // The whole table is read and filtered in Java, so the cost grows with the total number of
        // stored events, not with the number on the requested day.
        List<Event> events = getAllEntries();
        List<Event> eventList = new ArrayList<>();

        for(Event event : events){
            // Calendar.getInstance uses the default time zone and locale, so the stored
            // millisecond values are viewed in local time when they reach isInDateRange.
            Calendar eventStartTime = Calendar.getInstance();
            Calendar endStartTime = Calendar.getInstance();

            eventStartTime.setTimeInMillis(event.getStartDate());
            endStartTime.setTimeInMillis(event.getEndDate());

            // An event is kept when isInDateRange returns true for its start, its end and the
            // requested date. Kept events stay in the order getAllEntries returned them.
            if(DateTimeUtils.isInDateRange(eventStartTime, endStartTime, date)){
                eventList.add(event);
            }

        }

        return eventList;
    }
}
