/*
 * Maps FiredReminder objects to rows of the FIRED_REMINDER table for greenDAO's AbstractDao.
 * bindValues writes the five fields by position, and readKey and the readEntity methods read them
 * from a cursor at an offset, with bind index n matching offset n-1. Each row holds a text date, a
 * reminder id, a reminder type and a fired flag alongside its own primitive key.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.database.reminders.FiredReminder;

/**
 * DAO for table "FIRED_REMINDER".
*/
public final class FiredReminderDao extends AbstractDao<FiredReminder, Long> {

    public static final String TABLENAME = "FIRED_REMINDER";

    /**
     * Properties of entity FiredReminder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * The date is a String, so it is bound and read as text rather than converted through
         * java.util.Date.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property ReminderId = new Property(2, long.class, "reminderId", false, "REMINDER_ID");
        public final static Property ReminderType = new Property(3, long.class, "reminderType", false, "REMINDER_TYPE");
        public final static Property Fired = new Property(4, boolean.class, "fired", false, "FIRED");
    };

    public FiredReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FiredReminder entity) {
        // Clearing first means a null date ends up as NULL, rather than keeping the previous
        // entity's binding on a reused statement.
        stmt.clearBindings();
        // The primitive id is always bound, so its value, including 0, becomes the row key.
        stmt.bindLong(1, entity.id);
 
        String date = entity.date;
        if (date != null) {
            stmt.bindString(2, date);
        }
        // reminderId and reminderType are primitives and always bound; date is the only field this
        // entity can leave NULL.
        stmt.bindLong(3, entity.reminderId);
        stmt.bindLong(4, entity.reminderType);
        // fired is stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(5, entity.fired ? 1L: 0L);
    }

    /**
     * Must bind the same columns in the same order as the SQLiteStatement overload.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, FiredReminder entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String date = entity.date;
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.reminderId);
        stmt.bindLong(4, entity.reminderType);
        stmt.bindLong(5, entity.fired ? 1L: 0L);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final FiredReminder readEntity(Cursor cursor, int offset) {
        // Only date is tested with isNull; the other columns are read straight into primitive
        // constructor arguments in the constructor's order.
        FiredReminder entity = new FiredReminder(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.getLong(offset + 2), // reminderId
            cursor.getLong(offset + 3), // reminderType
            cursor.getShort(offset + 4) != 0 // fired
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, FiredReminder entity, int offset) {
        // Refreshes an existing entity in place from the same five columns.
        entity.id = cursor.getLong(offset + 0);
        entity.date = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.reminderId = cursor.getLong(offset + 2);
        entity.reminderType = cursor.getLong(offset + 3);
        entity.fired = cursor.getShort(offset + 4) != 0;
     }
    
    @Override
    public final Long updateKeyAfterInsert(FiredReminder entity, long rowId) {
        // Stores the insert's row id in the entity.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(FiredReminder entity) {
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
    public final boolean hasKey(FiredReminder entity) {
        // The key is a primitive long with no null case, so this check always throws rather than
        // answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
