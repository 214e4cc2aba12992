/*
 * Maps HabitReminder objects to and from rows of the seven-column HABIT_REMINDER table for
 * greenDAO's AbstractDao, keyed by a nullable Long id. The Properties ordinals set one column
 * order, and every part of the class follows it: createTable, bindValues (which fills statement
 * parameters 1–7) and both readEntity forms (which read columns offset+0 to offset+6). Dates are
 * stored as epoch milliseconds and booleans as 1 or 0. Any column change must be made in all of
 * these places at once.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.database.reminders.HabitReminder;

/**
 * DAO for table "HABIT_REMINDER".
 */
public final class HabitReminderDao extends AbstractDao<HabitReminder, Long> {

    public static final String TABLENAME = "HABIT_REMINDER";

    /**
     * Properties of entity HabitReminder.
     */
    public static class Properties {
        /**
         * Each ordinal k is bound as statement parameter k+1 and read from cursor column offset+k.
         * Id is the primary key and is boxed, so it can be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HabitId = new Property(1, long.class, "habitId", false, "HABIT_ID");
        public final static Property ReminderTime = new Property(2, Date.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property IsNotified = new Property(4, boolean.class, "isNotified", false, "IS_NOTIFIED");
        public final static Property IsCancelled = new Property(5, boolean.class, "isCancelled", false, "IS_CANCELLED");
        public final static Property IsScheduled = new Property(6, boolean.class, "isScheduled", false, "IS_SCHEDULED");
    }

    public HabitReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the "IF NOT EXISTS " clause is passed between the "CREATE
        // TABLE " prefix and the column list; otherwise an empty piece is passed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        o_2.f("CREATE TABLE ", constraint, "\"HABIT_REMINDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HABIT_ID\" INTEGER NOT NULL ," + // 1: habitId
                "\"REMINDER_TIME\" INTEGER," + // 2: reminderTime
                "\"MESSAGE\" TEXT," + // 3: message
                "\"IS_NOTIFIED\" INTEGER NOT NULL ," + // 4: isNotified
                "\"IS_CANCELLED\" INTEGER NOT NULL ," + // 5: isCancelled
                "\"IS_SCHEDULED\" INTEGER NOT NULL );", db); // 6: isScheduled
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HabitReminder o) {
        HabitReminder entity = (HabitReminder) o;
        // Clearing first makes every parameter skipped below (a null id, reminderTime or message)
        // bind as SQL NULL, rather than keep a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.id;
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a fresh rowid to an
        // INTEGER PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.habitId);
 
        Date reminderTime = entity.reminderTime;
        if (reminderTime != null) {
            // The Date is stored as epoch milliseconds. A Date whose getTime() is 1000 binds 1000,
            // and readEntity rebuilds it as new Date(1000).
            stmt.bindLong(3, reminderTime.getTime());
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(4, message);
        }
        // Booleans become 1 or 0 to fit the INTEGER NOT NULL columns.
        stmt.bindLong(5, entity.isNotified ? 1L: 0L);
        stmt.bindLong(6, entity.isCancelled ? 1L: 0L);
        stmt.bindLong(7, entity.isScheduled ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HabitReminder o) {
        HabitReminder entity = (HabitReminder) o;
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.habitId);
 
        Date reminderTime = entity.reminderTime;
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
        // The key is in the row's first column, at offset. A NULL there yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final HabitReminder readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+6: with offset 2, id comes from
        // column 2 and isScheduled from column 8. The flags are true for any nonzero stored value,
        // so both 1 and 2 read as true.
        HabitReminder entity = new HabitReminder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // habitId
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // reminderTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.getShort(offset + 4) != 0, // isNotified
            cursor.getShort(offset + 5) != 0, // isCancelled
            cursor.getShort(offset + 6) != 0 // isScheduled
        );
        return entity;
    }
     
    /**
     * Refills an existing object using the same column layout as the constructor form and
     * overwrites all seven fields, so NULL columns set id, reminderTime and message back to null.
     */
    @Override
    public final void readEntity(Cursor cursor, HabitReminder o, int offset) {
        HabitReminder entity = (HabitReminder) o;
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.habitId = cursor.getLong(offset + 1);
        entity.reminderTime = cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2));
        entity.message = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.isNotified = cursor.getShort(offset + 4) != 0;
        entity.isCancelled = cursor.getShort(offset + 5) != 0;
        entity.isScheduled = cursor.getShort(offset + 6) != 0;
     }
    
    /**
     * Copies the rowid that SQLite returned for the insert into the entity's id and returns the
     * same value as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(HabitReminder o, long rowId) {
        ((HabitReminder) o).id = rowId;
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public final Long getKey(HabitReminder o) {
        HabitReminder entity = (HabitReminder) o;
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * True once id holds a value, whether the caller set it beforehand or updateKeyAfterInsert
     * assigned it.
     */
    @Override
    public final boolean hasKey(HabitReminder o) {
        return ((HabitReminder) o).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
