/*
 * Maps FinanceSavingsReminder objects to rows of the FINANCE_SAVINGS_REMINDER table for greenDAO's
 * AbstractDao. bindValues writes the fields into a prepared statement by position, and readKey and
 * the two readEntity methods read them back from a cursor at an offset, with bind index n matching
 * offset n-1. The key here is a nullable Long, unlike the primitive keys of the other reminder
 * DAOs shown. A null id is left unbound, and after the insert updateKeyAfterInsert stores the
 * returned row id in the entity.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.reminders.FinanceSavingsReminder;
import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FINANCE_SAVINGS_REMINDER".
*/
public final class FinanceSavingsReminderDao extends AbstractDao<FinanceSavingsReminder, Long> {

    public static final String TABLENAME = "FINANCE_SAVINGS_REMINDER";

    /**
     * Properties of entity FinanceSavingsReminder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id uses the boxed Long type, so hasKey can report an entity without a key;
         * savingsAccountId is a primitive and always has a value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SavingsAccountId = new Property(1, long.class, "savingsAccountId", false, "SAVINGS_ACCOUNT_ID");
        public final static Property ReminderTime = new Property(2, java.util.Date.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property IsNotified = new Property(4, boolean.class, "isNotified", false, "IS_NOTIFIED");
        public final static Property IsCancelled = new Property(5, boolean.class, "isCancelled", false, "IS_CANCELLED");
        public final static Property IsScheduled = new Property(6, boolean.class, "isScheduled", false, "IS_SCHEDULED");
    };

    public FinanceSavingsReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FinanceSavingsReminder entity) {
        // The null fields below are skipped, so clearing first matters; otherwise a reused
        // statement would carry over the previous entity's id, time or message.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so the stored key comes from the insert and is
        // written back by updateKeyAfterInsert.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // savingsAccountId is bound unconditionally, so 0 is stored as 0, not as NULL.
        stmt.bindLong(2, entity.savingsAccountId);
 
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

    /**
     * Mirror of the SQLiteStatement overload; both must bind the same columns in the same order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, FinanceSavingsReminder entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.savingsAccountId);
 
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
        // Returns null when the key column is NULL, otherwise the boxed value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final FinanceSavingsReminder readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order. NULL columns give a null id,
        // reminderTime or message, and flag values of 0 or 1 give false or true.
        FinanceSavingsReminder entity = new FinanceSavingsReminder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // savingsAccountId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // reminderTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.getShort(offset + 4) != 0, // isNotified
            cursor.getShort(offset + 5) != 0, // isCancelled
            cursor.getShort(offset + 6) != 0 // isScheduled
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, FinanceSavingsReminder entity, int offset) {
        // Overwrites every field of an existing entity from the row, refreshing it in place.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.savingsAccountId = cursor.getLong(offset + 1);
        entity.reminderTime = cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2));
        entity.message = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.isNotified = cursor.getShort(offset + 4) != 0;
        entity.isCancelled = cursor.getShort(offset + 5) != 0;
        entity.isScheduled = cursor.getShort(offset + 6) != 0;
     }
    
    @Override
    public final Long updateKeyAfterInsert(FinanceSavingsReminder entity, long rowId) {
        // The row id from the insert becomes the entity's key, so a later hasKey returns true.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(FinanceSavingsReminder entity) {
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
    public final boolean hasKey(FinanceSavingsReminder entity) {
        // True only when id is non-null, so an entity built with a null id counts as having no
        // key.
        return entity.id != null;
    }

}
