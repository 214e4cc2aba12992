/*
 * Maps HabitReminderDraft objects to and from rows of HABIT_REMINDERS_DRAFT for greenDAO's
 * AbstractDao, using the same seven columns and nullable Long key as the habit reminder table. The
 * Properties ordinals fix the order, bindValues writes that order into parameters 1–7, and both
 * readEntity forms read columns offset+0 to offset+6. Dates are stored as epoch milliseconds and
 * booleans as 1 or 0, so binding and reading must stay aligned with Properties.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.database.reminders.HabitReminderDraft;

/**
 * DAO for table "HABIT_REMINDERS_DRAFT".
 */
public final class HabitRemindersDraftDao extends AbstractDao<HabitReminderDraft, Long> {

    public static final String TABLENAME = "HABIT_REMINDERS_DRAFT";

    /**
     * Properties of entity HabitReminderDraft.
     */
    public static class Properties {
        /**
         * Ordinal k maps to statement parameter k+1 and cursor column offset+k. Id is the boxed
         * primary key, null until the entity has a row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HabitId = new Property(1, long.class, "habitId", false, "HABIT_ID");
        public final static Property ReminderTime = new Property(2, Date.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property IsNotified = new Property(4, boolean.class, "isNotified", false, "IS_NOTIFIED");
        public final static Property IsCancelled = new Property(5, boolean.class, "isCancelled", false, "IS_CANCELLED");
        public final static Property IsScheduled = new Property(6, boolean.class, "isScheduled", false, "IS_SCHEDULED");
    }

    public HabitRemindersDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HabitReminderDraft o) {
        HabitReminderDraft entity = (HabitReminderDraft) o;
        // Resetting all parameters means the ones skipped below for null values go in as SQL NULL,
        // not as leftovers from an earlier binding of the same statement.
        stmt.clearBindings();
 
        Long id = entity.id;
        // A null id is left unbound (NULL), which makes an insert take a database-assigned key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.habitId);
 
        Date reminderTime = entity.reminderTime;
        if (reminderTime != null) {
            // Only the millisecond count is stored, so a Date with getTime() 5000 becomes the
            // column value 5000.
            stmt.bindLong(3, reminderTime.getTime());
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(4, message);
        }
        // The three flags are written as 1 for true and 0 for false.
        stmt.bindLong(5, entity.isNotified ? 1L: 0L);
        stmt.bindLong(6, entity.isCancelled ? 1L: 0L);
        stmt.bindLong(7, entity.isScheduled ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement, parameter for
     * parameter.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HabitReminderDraft o) {
        HabitReminderDraft entity = (HabitReminderDraft) o;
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
        // Returns null when the key column at offset is NULL, and otherwise returns its long
        // value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads columns offset+0 to offset+6 in ordinal order. Flags test getShort != 0, so any
     * nonzero value is true, and NULL id, time or message columns give null fields.
     */
    @Override
    public final HabitReminderDraft readEntity(Cursor cursor, int offset) {
        HabitReminderDraft entity = new HabitReminderDraft(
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
     * Overwrites every field of the given object from the row, with the same offsets and null
     * handling as the constructor form.
     */
    @Override
    public final void readEntity(Cursor cursor, HabitReminderDraft o, int offset) {
        HabitReminderDraft entity = (HabitReminderDraft) o;
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.habitId = cursor.getLong(offset + 1);
        entity.reminderTime = cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2));
        entity.message = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.isNotified = cursor.getShort(offset + 4) != 0;
        entity.isCancelled = cursor.getShort(offset + 5) != 0;
        entity.isScheduled = cursor.getShort(offset + 6) != 0;
     }
    
    /**
     * Stores the new rowid in the entity and returns it as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(HabitReminderDraft o, long rowId) {
        ((HabitReminderDraft) o).id = rowId;
        return rowId;
    }
    
    /**
     * Returns null for a null entity, or the entity's id, which may itself be null.
     */
    @Override
    public final Long getKey(HabitReminderDraft o) {
        HabitReminderDraft entity = (HabitReminderDraft) o;
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * A non-null id means the draft already has a key.
     */
    @Override
    public final boolean hasKey(HabitReminderDraft o) {
        return ((HabitReminderDraft) o).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
