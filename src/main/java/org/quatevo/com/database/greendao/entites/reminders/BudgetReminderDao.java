/*
 * Maps BudgetReminder objects to rows of the BUDGET_REMINDER table for greenDAO's AbstractDao,
 * which calls these methods as it writes and loads entities. bindValues writes the fields into a
 * prepared statement in column order. readKey and the two readEntity methods read the same columns
 * back from a cursor, starting at a given offset. The positions in Properties, createTable, the
 * bind indexes and the cursor offsets must all agree: bind index n is cursor offset n-1. The key
 * is a primitive long, so it is always written and never null.
 */
package org.quatevo.com.database.greendao.entites.reminders;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.reminders.BudgetReminder;
import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUDGET_REMINDER".
*/
public final class BudgetReminderDao extends AbstractDao<BudgetReminder, Long> {

    public static final String TABLENAME = "BUDGET_REMINDER";

    /**
     * Properties of entity BudgetReminder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which readEntity reads at offset + ordinal;
         * only "_id" is marked as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property BudgetUuid = new Property(1, String.class, "budgetUuid", false, "BUDGET_UUID");
        public final static Property ReminderTime = new Property(2, java.util.Date.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property IsNotified = new Property(4, boolean.class, "isNotified", false, "IS_NOTIFIED");
        public final static Property IsCancelled = new Property(5, boolean.class, "isCancelled", false, "IS_CANCELLED");
        public final static Property IsScheduled = new Property(6, boolean.class, "isScheduled", false, "IS_SCHEDULED");
    };

    public BudgetReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUDGET_REMINDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"BUDGET_UUID\" TEXT," + // 1: budgetUuid
                "\"REMINDER_TIME\" INTEGER," + // 2: reminderTime
                "\"MESSAGE\" TEXT," + // 3: message
                "\"IS_NOTIFIED\" INTEGER NOT NULL ," + // 4: isNotified
                "\"IS_CANCELLED\" INTEGER NOT NULL ," + // 5: isCancelled
                "\"IS_SCHEDULED\" INTEGER NOT NULL );"); // 6: isScheduled
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BudgetReminder entity) {
        // The null checks below skip binding, so bindings are cleared first. Otherwise, on a
        // reused statement, a null budgetUuid, time or message would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        // The primitive id is always bound, so the value held in the entity, including 0, is the
        // key the row is written with.
        stmt.bindLong(1, entity.id);
 
        String budgetUuid = entity.budgetUuid;
        if (budgetUuid != null) {
            stmt.bindString(2, budgetUuid);
        }
 
        java.util.Date reminderTime = entity.reminderTime;
        if (reminderTime != null) {
            // getTime gives epoch milliseconds, so a Date of 5000 ms is stored as 5000 and rebuilt
            // as new Date(5000) on read.
            stmt.bindLong(3, reminderTime.getTime());
        }
 
        String message = entity.message;
        if (message != null) {
            stmt.bindString(4, message);
        }
        // Flags are stored as 1 or 0 to fill the INTEGER NOT NULL columns; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(5, entity.isNotified ? 1L: 0L);
        stmt.bindLong(6, entity.isCancelled ? 1L: 0L);
        stmt.bindLong(7, entity.isScheduled ? 1L: 0L);
    }

    /**
     * Same bindings through greenDAO's Database abstraction; a column change must be made in both
     * overloads.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BudgetReminder entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String budgetUuid = entity.budgetUuid;
        if (budgetUuid != null) {
            stmt.bindString(2, budgetUuid);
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
        // The key is the row's first column, read at offset + 0; with an offset of 3 that is
        // cursor column 3.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final BudgetReminder readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, and each nullable column is tested with
        // isNull first so that a NULL gives a null field.
        BudgetReminder entity = new BudgetReminder(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // budgetUuid
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // reminderTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.getShort(offset + 4) != 0, // isNotified
            cursor.getShort(offset + 5) != 0, // isCancelled
            cursor.getShort(offset + 6) != 0 // isScheduled
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same column layout, overwriting every field,
     * id included.
     */
    @Override
    public final void readEntity(Cursor cursor, BudgetReminder entity, int offset) {
        entity.id = cursor.getLong(offset + 0);
        entity.budgetUuid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.reminderTime = cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2));
        entity.message = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.isNotified = cursor.getShort(offset + 4) != 0;
        entity.isCancelled = cursor.getShort(offset + 5) != 0;
        entity.isScheduled = cursor.getShort(offset + 6) != 0;
     }
    
    @Override
    public final Long updateKeyAfterInsert(BudgetReminder entity, long rowId) {
        // Copies the insert's row id into the entity so it matches the stored key.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(BudgetReminder entity) {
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
    public final boolean hasKey(BudgetReminder entity) {
        // A primitive long key cannot be null, so this check is not supported and always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
