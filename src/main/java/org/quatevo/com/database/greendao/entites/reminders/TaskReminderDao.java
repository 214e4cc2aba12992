/*
 * Maps TaskReminder objects to and from rows of the nine-column TASK_REMINDER table for greenDAO's
 * AbstractDao, keyed by a primitive long id. The table columns and Properties follow one order,
 * and the entity fields are bound and read by position: title, description, dueDate and subtitle
 * go to columns 2–5, isCompleted, isOverdue and isRecurring go to columns 6–8, and status goes to
 * column 9. Dates are stored as epoch milliseconds and booleans as 1 or 0. Any reordering must be
 * applied to createTable, both bindValues overloads and both readEntity forms together.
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

import app.database.reminders.TaskReminder;

/**
 * DAO for table "TASK_REMINDER".
 */
public final class TaskReminderDao extends AbstractDao<TaskReminder, Long> {

    public static final String TABLENAME = "TASK_REMINDER";

    /**
     * Properties of entity TaskReminder.
     */
    public static class Properties {
        /**
         * Id is a primitive long, so it is never null; the table declares it INTEGER PRIMARY KEY
         * NOT NULL to match.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TaskUuid = new Property(1, String.class, "taskUuid", false, "TASK_UUID");
        public final static Property TaskListUuid = new Property(2, String.class, "taskListUuid", false, "TASK_LIST_UUID");
        public final static Property ReminderTime = new Property(3, Date.class, "reminderTime", false, "REMINDER_TIME");
        public final static Property Message = new Property(4, String.class, "message", false, "MESSAGE");
        public final static Property IsNotified = new Property(5, boolean.class, "isNotified", false, "IS_NOTIFIED");
        public final static Property IsCancelled = new Property(6, boolean.class, "isCancelled", false, "IS_CANCELLED");
        public final static Property IsScheduled = new Property(7, boolean.class, "isScheduled", false, "IS_SCHEDULED");
        /**
         * This property is an int, not a boolean, so it is stored and read as a plain number
         * rather than as 1/0.
         */
        public final static Property IsDailyRepeating = new Property(8, int.class, "isDailyRepeating", false, "IS_DAILY_REPEATING");
    }

    public TaskReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists selects the "IF NOT EXISTS " clause, which is passed between the "CREATE
        // TABLE " prefix and the column definitions.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        o_2.f("CREATE TABLE ", constraint, "\"TASK_REMINDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TASK_UUID\" TEXT," + // 1: taskUuid
                "\"TASK_LIST_UUID\" TEXT," + // 2: taskListUuid
                "\"REMINDER_TIME\" INTEGER," + // 3: reminderTime
                "\"MESSAGE\" TEXT," + // 4: message
                "\"IS_NOTIFIED\" INTEGER NOT NULL ," + // 5: isNotified
                "\"IS_CANCELLED\" INTEGER NOT NULL ," + // 6: isCancelled
                "\"IS_SCHEDULED\" INTEGER NOT NULL ," + // 7: isScheduled
                "\"IS_DAILY_REPEATING\" INTEGER NOT NULL );", db); // 8: isDailyRepeating
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TaskReminder o) {
        TaskReminder entity = (TaskReminder) o;
        // Clearing first means that a null title, description, dueDate or subtitle leaves its
        // parameter as SQL NULL instead of a value from an earlier binding.
        stmt.clearBindings();
        // The id is bound unconditionally, so the insert writes the entity's current id value.
        stmt.bindLong(1, entity.id);
 
        // title fills parameter 2, which is the TASK_UUID column by position.
        String taskUuid = entity.title;
        if (taskUuid != null) {
            stmt.bindString(2, taskUuid);
        }
 
        // description fills parameter 3, which is the TASK_LIST_UUID column.
        String taskListUuid = entity.description;
        if (taskListUuid != null) {
            stmt.bindString(3, taskListUuid);
        }
 
        // dueDate is stored in parameter 4 (REMINDER_TIME) as epoch milliseconds; a getTime() of
        // 60000 is stored as 60000.
        Date reminderTime = entity.dueDate;
        if (reminderTime != null) {
            stmt.bindLong(4, reminderTime.getTime());
        }
 
        String message = entity.subtitle;
        if (message != null) {
            stmt.bindString(5, message);
        }
        // isCompleted, isOverdue and isRecurring fill parameters 6–8 as 1 or 0.
        stmt.bindLong(6, entity.isCompleted ? 1L: 0L);
        stmt.bindLong(7, entity.isOverdue ? 1L: 0L);
        stmt.bindLong(8, entity.isRecurring ? 1L: 0L);
        // status is an int stored unchanged in the ninth column.
        stmt.bindLong(9, entity.status);
    }

    /**
     * Binds the same nine values in the same positions as the DatabaseStatement overload, here to
     * a raw Android SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TaskReminder o) {
        TaskReminder entity = (TaskReminder) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String taskUuid = entity.title;
        if (taskUuid != null) {
            stmt.bindString(2, taskUuid);
        }
 
        String taskListUuid = entity.description;
        if (taskListUuid != null) {
            stmt.bindString(3, taskListUuid);
        }
 
        Date reminderTime = entity.dueDate;
        if (reminderTime != null) {
            stmt.bindLong(4, reminderTime.getTime());
        }
 
        String message = entity.subtitle;
        if (message != null) {
            stmt.bindString(5, message);
        }
        stmt.bindLong(6, entity.isCompleted ? 1L: 0L);
        stmt.bindLong(7, entity.isOverdue ? 1L: 0L);
        stmt.bindLong(8, entity.isRecurring ? 1L: 0L);
        stmt.bindLong(9, entity.status);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // No NULL check, since the id column is NOT NULL and the key is a primitive long.
        return cursor.getLong(offset + 0);
    }    

    /**
     * Reads columns offset+0 to offset+8 in constructor order. Text and date columns become null
     * when NULL, flags are true for any nonzero value, and the last column passes through as an
     * int.
     */
    @Override
    public final TaskReminder readEntity(Cursor cursor, int offset) {
        TaskReminder entity = new TaskReminder(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskUuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskListUuid
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // reminderTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // message
            cursor.getShort(offset + 5) != 0, // isNotified
            cursor.getShort(offset + 6) != 0, // isCancelled
            cursor.getShort(offset + 7) != 0, // isScheduled
            cursor.getInt(offset + 8) // isDailyRepeating
        );
        return entity;
    }
     
    /**
     * Writes the row back into an existing object using the field-to-column mapping that
     * bindValues uses, so a round trip returns each field to the field it came from.
     */
    @Override
    public final void readEntity(Cursor cursor, TaskReminder o, int offset) {
        TaskReminder entity = (TaskReminder) o;
        entity.id = cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.description = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.dueDate = cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3));
        entity.subtitle = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.isCompleted = cursor.getShort(offset + 5) != 0;
        entity.isOverdue = cursor.getShort(offset + 6) != 0;
        entity.isRecurring = cursor.getShort(offset + 7) != 0;
        entity.status = cursor.getInt(offset + 8);
     }
    
    /**
     * Sets the entity's id to the rowid SQLite reports for the insert and returns the same value.
     */
    @Override
    public final Long updateKeyAfterInsert(TaskReminder o, long rowId) {
        ((TaskReminder) o).id = rowId;
        return rowId;
    }
    
    /**
     * Returns null only when the entity itself is null, because a primitive id always has a value.
     */
    @Override
    public final Long getKey(TaskReminder o) {
        TaskReminder entity = (TaskReminder) o;
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * Throws on every call: with a primitive long id there is no "no key" state to report.
     */
    @Override
    public final boolean hasKey(TaskReminder o) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
