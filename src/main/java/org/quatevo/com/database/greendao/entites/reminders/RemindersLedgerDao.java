/*
 * Maps RemindersLedger objects to and from rows of REMINDERS_LEDGER for greenDAO's AbstractDao.
 * The key is a primitive long id, so every entity carries a key value. bindValues fills parameters
 * 1–6 in Properties order, and both readEntity forms read columns offset+0 to offset+5. The
 * isFired flag is stored as 1 or 0, and only scheduledTimeText can be NULL.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.database.reminders.RemindersLedger;

/**
 * DAO for table "REMINDERS_LEDGER".
 */
public final class RemindersLedgerDao extends AbstractDao<RemindersLedger, Long> {

    public static final String TABLENAME = "REMINDERS_LEDGER";

    /**
     * Properties of entity RemindersLedger.
     */
    public static class Properties {
        /**
         * Because id is a primitive long, it has no null state; an unset id is simply 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ReminderType = new Property(1, int.class, "reminderType", false, "REMINDER_TYPE");
        public final static Property ScheduleTime = new Property(2, long.class, "scheduleTime", false, "SCHEDULE_TIME");
        public final static Property ScheduledTimeText = new Property(3, String.class, "scheduledTimeText", false, "SCHEDULED_TIME_TEXT");
        public final static Property ReminderId = new Property(4, long.class, "reminderId", false, "REMINDER_ID");
        public final static Property IsFired = new Property(5, boolean.class, "isFired", false, "IS_FIRED");
    }

    public RemindersLedgerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RemindersLedger o) {
        RemindersLedger entity = (RemindersLedger) o;
        stmt.clearBindings();
        // The id is always bound, so an insert writes whatever id holds, 0 included, rather than
        // leaving the key to the database.
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.reminderType);
        stmt.bindLong(3, entity.scheduleTime);
 
        String scheduledTimeText = entity.scheduledTimeText;
        // A null scheduledTimeText leaves parameter 4 NULL after clearBindings; it is the only
        // parameter ever skipped.
        if (scheduledTimeText != null) {
            stmt.bindString(4, scheduledTimeText);
        }
        stmt.bindLong(5, entity.reminderId);
        // isFired is stored as 1 for true and 0 for false.
        stmt.bindLong(6, entity.isFired ? 1L: 0L);
    }

    /**
     * Same six bindings as the DatabaseStatement overload, applied to a raw Android
     * SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RemindersLedger o) {
        RemindersLedger entity = (RemindersLedger) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.reminderType);
        stmt.bindLong(3, entity.scheduleTime);
 
        String scheduledTimeText = entity.scheduledTimeText;
        if (scheduledTimeText != null) {
            stmt.bindString(4, scheduledTimeText);
        }
        stmt.bindLong(5, entity.reminderId);
        stmt.bindLong(6, entity.isFired ? 1L: 0L);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key with getLong and no null check, so a NULL key column would come back as 0.
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds an entity from columns offset+0 to offset+5. isFired is true for any nonzero stored
     * value, and only scheduledTimeText can come back null.
     */
    @Override
    public final RemindersLedger readEntity(Cursor cursor, int offset) {
        RemindersLedger entity = new RemindersLedger(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // reminderType
            cursor.getLong(offset + 2), // scheduleTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scheduledTimeText
            cursor.getLong(offset + 4), // reminderId
            cursor.getShort(offset + 5) != 0 // isFired
        );
        return entity;
    }
     
    /**
     * Overwrites all six fields of the given object, using the same offsets as the constructor
     * form.
     */
    @Override
    public final void readEntity(Cursor cursor, RemindersLedger o, int offset) {
        RemindersLedger entity = (RemindersLedger) o;
        entity.id = cursor.getLong(offset + 0);
        entity.reminderType = cursor.getInt(offset + 1);
        entity.scheduleTime = cursor.getLong(offset + 2);
        entity.scheduledTimeText = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.reminderId = cursor.getLong(offset + 4);
        entity.isFired = cursor.getShort(offset + 5) != 0;
     }
    
    /**
     * Replaces the entity's id with the rowid SQLite reports for the insert and returns it.
     */
    @Override
    public final Long updateKeyAfterInsert(RemindersLedger o, long rowId) {
        ((RemindersLedger) o).id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(RemindersLedger o) {
        RemindersLedger entity = (RemindersLedger) o;
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * Throws on every call: a primitive long id cannot be absent, so key presence must not be
     * checked through this method for ledger entries.
     */
    @Override
    public final boolean hasKey(RemindersLedger o) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
