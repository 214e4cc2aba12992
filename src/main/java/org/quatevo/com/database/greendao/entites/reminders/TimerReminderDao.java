/*
 * Maps HabitReminder2 objects to rows of the TIMER_REMINDER table and back, through the hooks
 * greenDAO's AbstractDao calls on insert, update, load and key lookup. Writing goes through the
 * bindValues pair, which fill statement parameters 1 to 7 in Properties order. Reading goes
 * through readKey and the readEntity pair, which take columns from a cursor starting at a
 * caller-given offset. Both directions share one layout: Properties ordinal n is bind index n+1
 * and cursor column offset+n, so the createTable SQL, the bind calls and the cursor reads must
 * change together.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import app.database.reminders.HabitReminder2;
import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIMER_REMINDER".
*/
public final class TimerReminderDao extends AbstractDao<HabitReminder2, Long> {

    public static final String TABLENAME = "TIMER_REMINDER";

    /**
     * Properties of the timer reminder entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, used as the cursor column offset and, plus
         * one, as the bind index. Ordinals 0 to 6 must stay dense and in the same order as the
         * CREATE TABLE columns.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TimerUuid = new Property(1, String.class, "timerUuid", false, "TIMER_UUID");
        public final static Property ReminderTime = new Property(2, java.util.Date.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property IsNotified = new Property(4, boolean.class, "isNotified", false, "IS_NOTIFIED");
        public final static Property IsCancelled = new Property(5, boolean.class, "isCancelled", false, "IS_CANCELLED");
        public final static Property IsScheduled = new Property(6, boolean.class, "isScheduled", false, "IS_SCHEDULED");
    }


    public TimerReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gets IF NOT EXISTS, so creating a table that already
        // exists is not an error; with false the prefix is empty.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // o_2.f receives the prefix, the optional clause, the column list and db in that order.
        // The column types match the bindings below: Date as INTEGER milliseconds, booleans as NOT
        // NULL INTEGER, strings as nullable TEXT.
        o_2.f("CREATE TABLE ", constraint, "\"TIMER_REMINDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TIMER_UUID\" TEXT," + // 1: timerUuid
                "\"REMINDER_TIME\" INTEGER," + // 2: reminderTime
                "\"MESSAGE\" TEXT," + // 3: message
                "\"IS_NOTIFIED\" INTEGER NOT NULL ," + // 4: isNotified
                "\"IS_CANCELLED\" INTEGER NOT NULL ," + // 5: isCancelled
                "\"IS_SCHEDULED\" INTEGER NOT NULL );", db); // 6: isScheduled
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HabitReminder2 entity) {
        // clear earlier bindings, then bind each value with f(value, index)
        stmt.clearBindings();
        // The primitive id is bound on every call, so parameter 1 never falls back to NULL.
        stmt.bindLong(1, entity.id);
 
        String timerUuid = entity.timerUuid;
        // A null string is skipped, and after clearBindings that parameter stays NULL, which the
        // nullable TEXT column accepts.
        if (timerUuid != null) {
            stmt.bindString(2, timerUuid);
        }
 
        java.util.Date reminderTime = entity.reminderTime;
        if (reminderTime != null) {
            // Stored as milliseconds since the epoch: a Date 1500 ms after the epoch binds 1500,
            // and readEntity rebuilds an equal Date from that long.
            stmt.bindLong(3, reminderTime.getTime());
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(4, message);
        }
        // Booleans become 1 or 0 to satisfy the NOT NULL columns; the readers treat any non-zero
        // value as true.
        stmt.bindLong(5, entity.isNotified ? 1L: 0L);
        stmt.bindLong(6, entity.isCancelled ? 1L: 0L);
        stmt.bindLong(7, entity.isScheduled ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HabitReminder2 entity) {
        // Same layout as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // overloads must be edited together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String timerUuid = entity.timerUuid;
        if (timerUuid != null) {
            stmt.bindString(2, timerUuid);
        }
 
        java.util.Date reminderTime = entity.reminderTime;
        if (reminderTime != null) {
            stmt.bindLong(3, reminderTime.getTime());
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(4, message);
        }
        stmt.bindLong(5, entity.isNotified ? 1L: 0L);
        stmt.bindLong(6, entity.isCancelled ? 1L: 0L);
        stmt.bindLong(7, entity.isScheduled ? 1L: 0L);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final HabitReminder2 readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 6 shifted by offset, so with offset 3 the id comes from
        // column 3 and message from column 6.
        HabitReminder2 entity = new HabitReminder2( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // timerUuid
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // reminderTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.getShort(offset + 4) != 0, // isNotified
            cursor.getShort(offset + 5) != 0, // isCancelled
            cursor.getShort(offset + 6) != 0 // isScheduled
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, HabitReminder2 entity, int offset) {
        entity.id = cursor.getLong(offset + 0);
        entity.timerUuid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.reminderTime = cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2));
        entity.message = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.isNotified = cursor.getShort(offset + 4) != 0;
        entity.isCancelled = cursor.getShort(offset + 5) != 0;
        entity.isScheduled = cursor.getShort(offset + 6) != 0;
     }
    
    @Override
    public final Long updateKeyAfterInsert(HabitReminder2 entity, long rowId) {
        // The row id SQLite reports is written back, because an INTEGER PRIMARY KEY column like
        // _id is the row id.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(HabitReminder2 entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(HabitReminder2 entity) {
        // The primitive id has no unset state to test, so this check throws
        // UnsupportedOperationException for every entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
