/*
 * Persists Schedule entries in the Schedule table, one row per entry keyed by uuid. The
 * constructor opens writable and readable handles through PlannerDatabaseHelper, and each method
 * reuses them. Writes flatten the Schedule into ContentValues, storing only the name of its
 * ScheduleLocation and the people as a single string. Reads rebuild a Schedule and a new
 * ScheduleLocation that carries only that name. Column names, poeple included, must stay identical
 * across create, updateEntry and both read methods.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.dao.ScheduleDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.Schedule;
import org.quatevo.com.model.ScheduleLocation;

public class ScheduleDaoImpl implements ScheduleDao {

    Context context;
    /**
     * Unlike the other DAOs these handles are never closed by closeConnection, so they stay open
     * as long as the object is used.
     */
    SQLiteDatabase writeOpDatabase;
    SQLiteDatabase readOpDatabase;
    SQLiteOpenHelper openHelper;

    public ScheduleDaoImpl(Context context) {
        this.context = context;
        openHelper = new PlannerDatabaseHelper(context);
        writeOpDatabase = openHelper.getWritableDatabase();
        readOpDatabase = openHelper.getReadableDatabase();
    }

    @Override
    public void create(Schedule schedule) {
        // getEventLocation must not return null here, since its name is read directly; no other
        // location detail is stored.
        ContentValues values = new ContentValues();
        values.put("uuid",schedule.getUuid());
        values.put("subject",schedule.getSubject());
        values.put("day_of_week",schedule.getDayOfWeek());
        values.put("room",schedule.getRoom());
        values.put("note",schedule.getNote());
        values.put("location",schedule.getEventLocation().getLocationName());
        // start_time takes the value of getStart_time_min and end_time that of getEnd_time_hr, and
        // the read methods hand them back to the matching setters, so the pairing must be kept on
        // both sides.
        values.put("start_time",schedule.getStart_time_min());

        values.put("end_time",schedule.getEnd_time_hr());
        values.put("date",schedule.getScheduleDate());
        // The date is held in two columns, one as text and one as a long read back with getLong;
        // they are written independently, so keeping them consistent is up to the Schedule object.
        values.put("date_long",schedule.getScheduleDateLong());
        values.put("poeple",schedule.getPeopleString());

        // The table name is written with a capital S; SQLite matches table names regardless of
        // case.
        writeOpDatabase.insert("Schedule",null,values);

    }

    @Override
    public Schedule getEntry(String entry) {
        // Never null: with no matching row the caller gets an empty Schedule with no location set,
        // and if several rows share the uuid the last row read wins.
        Schedule schedule = new Schedule();
        String whereClause = "uuid = ?";
        String[] whereArgs = {entry};
        Cursor cursor = readOpDatabase.query("Schedule",null,whereClause,whereArgs,null,null,null);

        while (cursor.moveToNext()){

            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            schedule.setUuid(uuid);
            String subject = cursor.getString(cursor.getColumnIndex("subject"));
            schedule.setSubject(subject);
            String dayOfWeek = cursor.getString(cursor.getColumnIndex("day_of_week"));
            schedule.setDayOfWeek(dayOfWeek);
            String room = cursor.getString(cursor.getColumnIndex("room"));
            schedule.setRoom(room);
            String note = cursor.getString(cursor.getColumnIndex("note"));
            schedule.setNote(note);

            String location = cursor.getString(cursor.getColumnIndex("location"));
            // A fresh ScheduleLocation per row holds only the stored name; any other location
            // field keeps its default.
            ScheduleLocation eventLocation = new ScheduleLocation();
            eventLocation.setLocationName(location);
            schedule.setEventLocation(eventLocation);

            String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
            schedule.setStart_time_min(startTime);

            String endTime = cursor.getString(cursor.getColumnIndex("end_time"));
            schedule.setEnd_time_hr(endTime);

            String date = cursor.getString(cursor.getColumnIndex("date"));
            schedule.setScheduleDate(date);

            long dateLong = cursor.getLong(cursor.getColumnIndex("date_long"));
            schedule.setScheduleDateLong(dateLong);

            String people = cursor.getString(cursor.getColumnIndex("poeple"));
            schedule.setPeopleString(people);

        }
        cursor.close();

        return schedule;
    }

    @Override
    public List<Schedule> getAllEntries() {
        List<Schedule> schedules = new ArrayList<>();
        // No selection and no order, so every schedule comes back in whatever order SQLite returns
        // the rows; an empty table gives an empty list.
        Cursor cursor = readOpDatabase.query("Schedule",null,null,null,null,null,null);
        while (cursor.moveToNext()){
            Schedule schedule = new Schedule();
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            schedule.setUuid(uuid);
            String subject = cursor.getString(cursor.getColumnIndex("subject"));
            schedule.setSubject(subject);
            String dayOfWeek = cursor.getString(cursor.getColumnIndex("day_of_week"));
            schedule.setDayOfWeek(dayOfWeek);
            String room = cursor.getString(cursor.getColumnIndex("room"));
            schedule.setRoom(room);
            String note = cursor.getString(cursor.getColumnIndex("note"));
            schedule.setNote(note);

            String location = cursor.getString(cursor.getColumnIndex("location"));
            ScheduleLocation eventLocation = new ScheduleLocation();
            eventLocation.setLocationName(location);
            schedule.setEventLocation(eventLocation);

            String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
            schedule.setStart_time_min(startTime);

            String endTime = cursor.getString(cursor.getColumnIndex("end_time"));
            schedule.setEnd_time_hr(endTime);

            String date = cursor.getString(cursor.getColumnIndex("date"));
            schedule.setScheduleDate(date);

            long dateLong = cursor.getLong(cursor.getColumnIndex("date_long"));
            schedule.setScheduleDateLong(dateLong);

            String people = cursor.getString(cursor.getColumnIndex("poeple"));
            schedule.setPeopleString(people);

            schedules.add(schedule);
        }
        cursor.close();

        return schedules;
    }

    @Override
    public void updateEntry(Schedule schedule) {
        // The match key and the written uuid are the same value, so the row's key is rewritten
        // unchanged; if no row has this uuid nothing changes and no row is added.
        String[] whereArgs = {schedule.getUuid()};
        ContentValues values = new ContentValues();
        values.put("uuid",schedule.getUuid());
        values.put("subject",schedule.getSubject());
        values.put("day_of_week",schedule.getDayOfWeek());
        values.put("room",schedule.getRoom());
        values.put("note",schedule.getNote());
        // The whole row is rewritten, so the Schedule passed in must carry every field, including
        // a non-null location.
        values.put("location",schedule.getEventLocation().getLocationName());
        values.put("start_time",schedule.getStart_time_min());

        values.put("end_time",schedule.getEnd_time_hr());
        values.put("date",schedule.getScheduleDate());
        values.put("date_long",schedule.getScheduleDateLong());
        values.put("poeple",schedule.getPeopleString());

        String whereClause = "uuid = ?";

        writeOpDatabase.update("Schedule",values,whereClause,whereArgs);
    }

    @Override
    public void deleteEntry(String uuid) {
        String whereClause = "uuid = ?";
        String[] whereArgs = {uuid};
        // Removes at most the rows whose uuid equals the argument; an unknown uuid changes
        // nothing.
        writeOpDatabase.delete("Schedule",whereClause,whereArgs);
    }

    @Override
    public void deleteAll() {
        // A null where clause clears the whole table.
        writeOpDatabase.delete("Schedule",null,null);
    }

    /**
     * Closes nothing: the two handles and the helper opened in the constructor stay open after
     * this call, and the object remains usable.
     */
    @Override
    public void closeConnection() {

    }
}
