/*
 * Maps Habit objects to rows of the HABIT table and back through greenDAO's AbstractDao.
 * createTable defines eleven columns, and the Properties ordinals, the bind indexes in both
 * bindValues overloads and the cursor offsets in readKey and readEntity all follow that same
 * column order. Writes flow from an entity through bindValues into a reused statement. Reads flow
 * from a cursor row through readEntity, which either builds a new Habit or overwrites an existing
 * one. After an insert, updateKeyAfterInsert copies the new row id into the entity, and from then
 * on getKey and hasKey report it.
 */
package org.quatevo.com.database.greendao.entites.habits;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import app.database.media.Habit;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public final class HabitDao extends AbstractDao<Habit, Long> {

    /**
     * Matches the quoted table name hard-coded in createTable, so a rename must change both.
     */
    public static final String TABLENAME = "HABIT";

    /**
     * Returning true lets greenDAO refresh an already loaded Habit in place, which it does through
     * the three-argument readEntity below.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity Habit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DailyFrequency = new Property(2, int.class, "dailyFrequency", false, "DAILY_FREQUENCY");
        public final static Property ImageId = new Property(3, int.class, "imageId", false, "IMAGE_ID");
        public final static Property ImageResName = new Property(4, String.class, "imageResName", false, "IMAGE_RES_NAME");
        public final static Property ColorId = new Property(5, int.class, "colorId", false, "COLOR_ID");
        public final static Property EntryDate = new Property(6, Date.class, "entryDate", false, "ENTRY_DATE");
        public final static Property LastRecordedDate = new Property(7, Date.class, "lastRecordedDate", false, "LAST_RECORDED_DATE");
        public final static Property RecordedFrequency = new Property(8, int.class, "recordedFrequency", false, "RECORDED_FREQUENCY");
        public final static Property TimeOfDay = new Property(9, String.class, "timeOfDay", false, "TIME_OF_DAY");
        public final static Property EveryDayHabitStatus = new Property(10, String.class, "everyDayHabitStatus", false, "EVERY_DAY_HABIT_STATUS");
    }


    /**
     * All statement handling is inherited from AbstractDao; this class only supplies the column
     * mapping for Habit.
     */
    public HabitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed: true yields CREATE TABLE IF NOT EXISTS
        // "HABIT" (...), while false yields CREATE TABLE "HABIT" (...), which fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid alias, which is why the insert row
        // id can serve directly as the key. Date fields go into INTEGER columns as milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"HABIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DAILY_FREQUENCY\" INTEGER NOT NULL ," + // 2: dailyFrequency
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 3: imageId
                "\"IMAGE_RES_NAME\" TEXT," + // 4: imageResName
                "\"COLOR_ID\" INTEGER NOT NULL ," + // 5: colorId
                "\"ENTRY_DATE\" INTEGER," + // 6: entryDate
                "\"LAST_RECORDED_DATE\" INTEGER," + // 7: lastRecordedDate
                "\"RECORDED_FREQUENCY\" INTEGER NOT NULL ," + // 8: recordedFrequency
                "\"TIME_OF_DAY\" TEXT," + // 9: timeOfDay
                "\"EVERY_DAY_HABIT_STATUS\" TEXT);"); // 10: everyDayHabitStatus
    }
    

    @Override
    public final void bindValues(SQLiteStatement stmt, Habit entity) {
        // Statements are reused across entities and SQLite keeps bindings until they are cleared;
        // without this, a null field would silently reuse the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Property ordinal, so id (ordinal 0) binds at 1.
        // A null id stays unbound, so the insert writes NULL and SQLite assigns a fresh row id.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        // int fields are bound unconditionally because a primitive cannot be null and their
        // columns are NOT NULL.
        stmt.bindLong(3, entity.dailyFrequency);
        stmt.bindLong(4, entity.imageId);
 
        String imageResName = entity.imageResName;
        if (imageResName != null) {
            stmt.bindString(5, imageResName);
        }
        stmt.bindLong(6, entity.colorId);
 
        // A Date is stored as epoch milliseconds: a Date whose getTime() is 1500 binds 1500, and
        // readEntity rebuilds it as new Date(1500).
        Date entryDate = entity.entryDate;
        if (entryDate != null) {
            stmt.bindLong(7, entryDate.getTime());
        }
 
        Date lastRecordedDate = entity.lastRecordedDate;
        if (lastRecordedDate != null) {
            stmt.bindLong(8, lastRecordedDate.getTime());
        }
        stmt.bindLong(9, entity.recordedFrequency);
 
        String timeOfDay = entity.timeOfDay;
        if (timeOfDay != null) {
            stmt.bindString(10, timeOfDay);
        }
 
        String everyDayHabitStatus = entity.everyDayHabitStatus;
        if (everyDayHabitStatus != null) {
            stmt.bindString(11, everyDayHabitStatus);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Habit entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.dailyFrequency);
        stmt.bindLong(4, entity.imageId);
 
        String imageResName = entity.imageResName;
        if (imageResName != null) {
            stmt.bindString(5, imageResName);
        }
        stmt.bindLong(6, entity.colorId);
 
        Date entryDate = entity.entryDate;
        if (entryDate != null) {
            stmt.bindLong(7, entryDate.getTime());
        }
 
        Date lastRecordedDate = entity.lastRecordedDate;
        if (lastRecordedDate != null) {
            stmt.bindLong(8, lastRecordedDate.getTime());
        }
        stmt.bindLong(9, entity.recordedFrequency);
 
        String timeOfDay = entity.timeOfDay;
        if (timeOfDay != null) {
            stmt.bindString(10, timeOfDay);
        }
 
        String everyDayHabitStatus = entity.everyDayHabitStatus;
        if (everyDayHabitStatus != null) {
            stmt.bindString(11, everyDayHabitStatus);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the cursor
        // row, so offset 0 reads _id from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final Habit readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Nullable columns are checked with isNull so that SQL NULL
        // becomes Java null rather than 0. Int columns are read directly, relying on their NOT
        // NULL constraint. For example, with offset 2, id comes from column 2 and
        // everyDayHabitStatus from column 12.
        Habit entity = new Habit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // dailyFrequency
            cursor.getInt(offset + 3), // imageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageResName
            cursor.getInt(offset + 5), // colorId
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // entryDate
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // lastRecordedDate
            cursor.getInt(offset + 8), // recordedFrequency
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // timeOfDay
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // everyDayHabitStatus
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, Habit entity, int offset) {
        // Overwrites every field of the given instance, including id, so previous values are
        // replaced rather than merged.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.dailyFrequency = cursor.getInt(offset + 2);
        entity.imageId = cursor.getInt(offset + 3);
        entity.imageResName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.colorId = cursor.getInt(offset + 5);
        entity.entryDate = cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6));
        entity.lastRecordedDate = cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7));
        entity.recordedFrequency = cursor.getInt(offset + 8);
        entity.timeOfDay = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.everyDayHabitStatus = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
     }
    
    @Override
    public final Long updateKeyAfterInsert(Habit entity, long rowId) {
        // Because _id aliases the rowid, rowId is exactly the stored key. Writing it back makes
        // hasKey return true and getKey return it.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(Habit entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(Habit entity) {
        // Expects a non-null entity. The result becomes true once id is set, either by the caller
        // or by updateKeyAfterInsert.
        return entity.id != null;
    }

}
