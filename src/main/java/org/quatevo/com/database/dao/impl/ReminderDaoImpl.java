/*
 * Stores Reminder objects in the reminder table, one row per reminder keyed by uuid, holding a
 * title, days, hour and minute values and the uuid of the event it belongs to. The constructor
 * opens readable and writable handles from one PlannerDatabaseHelper, which all later calls share
 * until closeConnection closes them. Reads copy each cursor row field by field into a new
 * Reminder. Writes pass ContentValues keyed by the same column names, so a column renamed in one
 * place must be renamed in every method.
 */
package org.quatevo.com.database.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.database.dao.ReminderDao;
import org.quatevo.com.database.helpers.PlannerDatabaseHelper;
import org.quatevo.com.model.Reminder;

public class ReminderDaoImpl implements ReminderDao {

    /**
     * Package-private, unlike the fields of PersonEventDaoImpl; both handles live until
     * closeConnection.
     */
    SQLiteDatabase writableDatabase;
    SQLiteDatabase readableDatabase;
    SQLiteOpenHelper openHelper;
    Context context;

    public ReminderDaoImpl(Context context) {
        this.context = context;
        openHelper = new PlannerDatabaseHelper(context);
        readableDatabase = openHelper.getReadableDatabase();
        writableDatabase = openHelper.getWritableDatabase();
    }

    @Override
    public void create(Reminder reminder) {
        ContentValues values = new ContentValues();
        // The model getters getHours and getMins feed the columns hour and minute; the same
        // pairing must hold in both read methods and in updateEntry.
        values.put("uuid",reminder.getUuid());
        values.put("title",reminder.getTitle());
        values.put("days",reminder.getDays());
        values.put("hour",reminder.getHours());
        values.put("minute",reminder.getMins());
        values.put("event_uuid",reminder.getEventUuid());
        writableDatabase.insert("reminder",null,values);
    }

    @Override
    public Reminder getEntry(String entry) {

        // Never null: with no match the caller gets a Reminder whose fields were never set, and
        // with duplicate uuids each row overwrites the last, so the final row read wins.
        Reminder reminder = new Reminder();
        String whereClause = "uuid = ?";

        String[] whereArgs = {entry};
        Cursor cursor = readableDatabase.query("reminder",null,whereClause,whereArgs,null,null,null);

        while (cursor.moveToNext()){
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            reminder.setUuid(uuid);
            String title = cursor.getString(cursor.getColumnIndex("title"));
            reminder.setTitle(title);
            int days = cursor.getInt(cursor.getColumnIndex("days"));
            reminder.setDays(days);
            int hour = cursor.getInt(cursor.getColumnIndex("hour"));
            reminder.setHours(hour);
            int minute = cursor.getInt(cursor.getColumnIndex("minute"));
            reminder.setMins(minute);
            String eventUuid = cursor.getString(cursor.getColumnIndex("event_uuid"));
            reminder.setEventUuid(eventUuid);
        }
        cursor.close();

        return reminder;
    }

    @Override
    public List<Reminder> getAllEntries() {
        List<Reminder> reminders = new ArrayList<>();
        // No selection, so every reminder for every event is returned; an empty table gives an
        // empty list.
        Cursor cursor = readableDatabase.query("reminder",null,null,null,null,null,null);

        while (cursor.moveToNext()){
            Reminder reminder = new Reminder();
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            reminder.setUuid(uuid);
            String title = cursor.getString(cursor.getColumnIndex("title"));
            reminder.setTitle(title);
            int days = cursor.getInt(cursor.getColumnIndex("days"));
            reminder.setDays(days);
            int hour = cursor.getInt(cursor.getColumnIndex("hour"));
            reminder.setHours(hour);
            int minute = cursor.getInt(cursor.getColumnIndex("minute"));
            reminder.setMins(minute);
            String eventUuid = cursor.getString(cursor.getColumnIndex("event_uuid"));
            reminder.setEventUuid(eventUuid);
            reminders.add(reminder);
        }
        cursor.close();

        return reminders;
    }

    @Override
    public void updateEntry(Reminder reminder) {
        // The order of puts differs from create but has no effect; every column is written, so the
        // Reminder passed in must be fully filled, not just carry the changed field.
        ContentValues values = new ContentValues();
        values.put("uuid",reminder.getUuid());
        values.put("title",reminder.getTitle());

        values.put("event_uuid",reminder.getEventUuid());
        values.put("minute",reminder.getMins());
        values.put("hour",reminder.getHours());
        values.put("days",reminder.getDays());

        String whereClause = "uuid = ?";
        String[] whereArgs = {reminder.getUuid()};
        writableDatabase.update("reminder",values,whereClause,whereArgs);
    }

    @Override
    public void deleteEntry(String uuid) {
        String whereClause = "uuid = ?";
        String[] whereArgs = {uuid};
        // Removes only the reminder row; nothing here touches the event it points to.
        writableDatabase.delete("reminder",whereClause,whereArgs);
    }

    @Override
    public void deleteAll() {
        // A null where clause clears the whole table.
        writableDatabase.delete("reminder",null,null);
    }

    @Override
    public void closeConnection() {
        // After this the object cannot be reused; build a new one to query again.
        writableDatabase.close();
        readableDatabase.close();
        openHelper.close();
    }
}
