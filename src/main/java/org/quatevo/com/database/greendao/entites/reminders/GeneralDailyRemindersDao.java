/*
 * Maps ReminderInfo objects to rows of the GENERAL_DAILY_REMINDERS table for greenDAO's
 * AbstractDao, and createTable builds that table. bindValues writes the fields into a prepared
 * statement by position, and readKey and the two readEntity methods read them back from a cursor
 * at an offset, with bind index n matching offset n-1. The last column is declared under the
 * property name dailyReminderType but is bound from and read into the entity's type field.
 * Renaming either side therefore means updating both bindValues overloads and both readEntity
 * methods.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.database.reminders.ReminderInfo;

/**
 * DAO for table "GENERAL_DAILY_REMINDERS".
*/
public final class GeneralDailyRemindersDao extends AbstractDao<ReminderInfo, Long> {

    public static final String TABLENAME = "GENERAL_DAILY_REMINDERS";

    /**
     * Properties of entity ReminderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ReminderTime = new Property(1, java.util.Date.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property IsNotified = new Property(3, boolean.class, "isNotified", false, "IS_NOTIFIED");
        public final static Property IsCancelled = new Property(4, boolean.class, "isCancelled", false, "IS_CANCELLED");
        public final static Property IsScheduled = new Property(5, boolean.class, "isScheduled", false, "IS_SCHEDULED");
        /**
         * Query builders refer to this Property name and its column, while the binding and reading
         * code uses entity.type.
         */
        public final static Property DailyReminderType = new Property(6, int.class, "dailyReminderType", false, "DAILY_REMINDER_TYPE");
    };

    public GeneralDailyRemindersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " turns a repeat call into a no-op when the table exists; with false, a
        // second call fails because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The time is a nullable INTEGER of epoch milliseconds; the flags and the type are NOT
        // NULL integers, which the bindings always fill.
        db.execSQL("CREATE TABLE " + constraint + "\"GENERAL_DAILY_REMINDERS\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REMINDER_TIME\" INTEGER," + // 1: reminderTime
                "\"MESSAGE\" TEXT," + // 2: message
                "\"IS_NOTIFIED\" INTEGER NOT NULL ," + // 3: isNotified
                "\"IS_CANCELLED\" INTEGER NOT NULL ," + // 4: isCancelled
                "\"IS_SCHEDULED\" INTEGER NOT NULL ," + // 5: isScheduled
                "\"DAILY_REMINDER_TYPE\" INTEGER NOT NULL );"); // 6: dailyReminderType
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReminderInfo entity) {
        // Cleared first so that a skipped null time or message becomes NULL instead of a value
        // left from the previous entity.
        stmt.clearBindings();
        // The primitive id is always bound, so the entity's value, including 0, is the row key.
        stmt.bindLong(1, entity.id);
 
        java.util.Date reminderTime = entity.reminderTime;
        if (reminderTime != null) {
            // getTime gives epoch milliseconds, so a Date of 60000 ms is stored as 60000 and
            // rebuilt by new Date(60000) on read.
            stmt.bindLong(2, reminderTime.getTime());
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(3, message);
        }
        stmt.bindLong(4, entity.isNotified ? 1L: 0L);
        stmt.bindLong(5, entity.isCancelled ? 1L: 0L);
        stmt.bindLong(6, entity.isScheduled ? 1L: 0L);
        // type is bound as a long at position 7 but read back with getInt, so it must fit in an
        // int to round-trip unchanged.
        stmt.bindLong(7, entity.type);
    }

    /**
     * Same bindings as the overload above through greenDAO's Database abstraction; keep both in
     * step.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ReminderInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        java.util.Date reminderTime = entity.reminderTime;
        if (reminderTime != null) {
            stmt.bindLong(2, reminderTime.getTime());
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(3, message);
        }
        stmt.bindLong(4, entity.isNotified ? 1L: 0L);
        stmt.bindLong(5, entity.isCancelled ? 1L: 0L);
        stmt.bindLong(6, entity.isScheduled ? 1L: 0L);
        stmt.bindLong(7, entity.type);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key from the row's first column at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final ReminderInfo readEntity(Cursor cursor, int offset) {
        // The nullable time and message are tested with isNull; the three flags become true for
        // any non-zero short.
        ReminderInfo entity = new ReminderInfo(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // reminderTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
            cursor.getShort(offset + 3) != 0, // isNotified
            cursor.getShort(offset + 4) != 0, // isCancelled
            cursor.getShort(offset + 5) != 0, // isScheduled
            cursor.getInt(offset + 6) // dailyReminderType
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, ReminderInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, refreshing it in place.
        entity.id = cursor.getLong(offset + 0);
        entity.reminderTime = cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1));
        entity.message = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.isNotified = cursor.getShort(offset + 3) != 0;
        entity.isCancelled = cursor.getShort(offset + 4) != 0;
        entity.isScheduled = cursor.getShort(offset + 5) != 0;
        entity.type = cursor.getInt(offset + 6);
     }
    
    @Override
    public final Long updateKeyAfterInsert(ReminderInfo entity, long rowId) {
        // The insert's row id is copied into the entity.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(ReminderInfo entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final boolean hasKey(ReminderInfo entity) {
        // A primitive long key has no null case to test, so this always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
