/*
 * Maps Task objects to the TASK table and back for greenDAO, with the String uuid as primary key,
 * and builds that table's schema. createTable assembles the CREATE TABLE text, optionally guarded
 * by IF NOT EXISTS, and passes it with the Database to o_2.f. bindValues copies a task's sixteen
 * fields into statement parameters. readEntity and readKey read the same sixteen columns back from
 * a cursor at a given offset. Properties, the schema string, the binding order and the cursor
 * offsets all share one column order, so a column change must be made in all of them at once.
 * Dates travel as epoch milliseconds and booleans as 0 or 1.
 */
package org.quatevo.com.database.greendao.entites.productivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.task.Task;

public final class TaskDao extends AbstractDao<Task, String> {

    /**
     * Table name greenDAO uses in generated SQL; it matches the name written in createTable.
     */
    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset, and the bind
         * index is the ordinal plus one, e.g. Priority is ordinal 5, bound at 6 and read at offset
         * + 5.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property ChecklistUuid = new Property(1, String.class, "checklistUuid", false, "CHECKLIST_UUID");
        public final static Property NotificationId = new Property(2, int.class, "notificationId", false, "NOTIFICATION_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Notes = new Property(4, String.class, "notes", false, "NOTES");
        public final static Property Priority = new Property(5, int.class, "priority", false, "PRIORITY");
        public final static Property CompletionStatus = new Property(6, String.class, "completionStatus", false, "COMPLETION_STATUS");
        public final static Property StartTime = new Property(7, Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(8, Date.class, "endTime", false, "END_TIME");
        public final static Property TaskDate = new Property(9, Date.class, "taskDate", false, "TASK_DATE");
        /**
         * The flags and Dates have Java types here, but the schema stores both kinds as INTEGER.
         */
        public final static Property IsRecurringTask = new Property(10, boolean.class, "isRecurringTask", false, "IS_RECURRING_TASK");
        public final static Property NoDateTask = new Property(11, boolean.class, "noDateTask", false, "NO_DATE_TASK");
        public final static Property NoTimeTask = new Property(12, boolean.class, "noTimeTask", false, "NO_TIME_TASK");
        /**
         * The property named IsImportant is backed by the entity field important, as bindValues
         * and readEntity show.
         */
        public final static Property IsImportant = new Property(13, boolean.class, "isImportant", false, "IS_IMPORTANT");
        public final static Property IsUrgent = new Property(14, boolean.class, "isUrgent", false, "IS_URGENT");
        public final static Property Synced = new Property(15, boolean.class, "synced", false, "SYNCED");
    }

    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "TASK", so running
        // it against a database that already has the table does not fail; with false it is a plain
        // CREATE TABLE. The primitive fields (notificationId, priority and the six flags) get NOT
        // NULL columns because they are bound every time, while the object fields may be NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        o_2.f("CREATE TABLE ", constraint, "\"TASK\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"CHECKLIST_UUID\" TEXT," + // 1: checklistUuid
                "\"NOTIFICATION_ID\" INTEGER NOT NULL ," + // 2: notificationId
                "\"TITLE\" TEXT," + // 3: title
                "\"NOTES\" TEXT," + // 4: notes
                "\"PRIORITY\" INTEGER NOT NULL ," + // 5: priority
                "\"COMPLETION_STATUS\" TEXT," + // 6: completionStatus
                "\"START_TIME\" INTEGER," + // 7: startTime
                "\"END_TIME\" INTEGER," + // 8: endTime
                "\"TASK_DATE\" INTEGER," + // 9: taskDate
                "\"IS_RECURRING_TASK\" INTEGER NOT NULL ," + // 10: isRecurringTask
                "\"NO_DATE_TASK\" INTEGER NOT NULL ," + // 11: noDateTask
                "\"NO_TIME_TASK\" INTEGER NOT NULL ," + // 12: noTimeTask
                "\"IS_IMPORTANT\" INTEGER NOT NULL ," + // 13: isImportant
                "\"IS_URGENT\" INTEGER NOT NULL ," + // 14: isUrgent
                "\"SYNCED\" INTEGER NOT NULL );", db); // 15: synced
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Task entity) {
        // The statement is reused and each null field below is skipped rather than bound, so only
        // clearing first makes such a field SQL NULL instead of the previous task's value.
        stmt.clearBindings();

        String uuid = entity.uuid;
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String checklistUuid = entity.checklistUuid;
        if (checklistUuid != null) {
            stmt.bindString(2, checklistUuid);
        }
        // An int cannot be null, so it is bound unconditionally, matching the NOT NULL column.
        stmt.bindLong(3, entity.notificationId);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(4, title);
        }

        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(5, notes);
        }
        stmt.bindLong(6, entity.priority);

        String completionStatus = entity.completionStatus;
        if (completionStatus != null) {
            stmt.bindString(7, completionStatus);
        }

        // Stored as Date.getTime() epoch milliseconds, e.g. new Date(1000) is written as 1000 and
        // read back as new Date(1000); a null date leaves the parameter unbound and so NULL.
        java.util.Date startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindLong(8, startTime.getTime());
        }

        java.util.Date endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindLong(9, endTime.getTime());
        }

        java.util.Date taskDate = entity.taskDate;
        if (taskDate != null) {
            stmt.bindLong(10, taskDate.getTime());
        }
        // Each flag is written as 1 for true and 0 for false.
        stmt.bindLong(11, entity.isRecurringTask ? 1L : 0L);
        stmt.bindLong(12, entity.noDateTask ? 1L : 0L);
        stmt.bindLong(13, entity.noTimeTask ? 1L : 0L);
        stmt.bindLong(14, entity.important ? 1L : 0L);
        stmt.bindLong(15, entity.isUrgent ? 1L : 0L);
        stmt.bindLong(16, entity.synced ? 1L : 0L);

    }

    /**
     * Same mapping as the SQLiteStatement overload through greenDAO's database abstraction; the
     * two bodies must stay identical.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Task entity) {
        stmt.clearBindings();

        String uuid = entity.uuid;
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String checklistUuid = entity.checklistUuid;
        if (checklistUuid != null) {
            stmt.bindString(2, checklistUuid);
        }
        stmt.bindLong(3, entity.notificationId);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(4, title);
        }

        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(5, notes);
        }
        stmt.bindLong(6, entity.priority);

        String completionStatus = entity.completionStatus;
        if (completionStatus != null) {
            stmt.bindString(7, completionStatus);
        }

        java.util.Date startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindLong(8, startTime.getTime());
        }

        java.util.Date endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindLong(9, endTime.getTime());
        }

        java.util.Date taskDate = entity.taskDate;
        if (taskDate != null) {
            stmt.bindLong(10, taskDate.getTime());
        }
        stmt.bindLong(11, entity.isRecurringTask ? 1L : 0L);
        stmt.bindLong(12, entity.noDateTask ? 1L : 0L);
        stmt.bindLong(13, entity.noTimeTask ? 1L : 0L);
        stmt.bindLong(14, entity.important ? 1L : 0L);
        stmt.bindLong(15, entity.isUrgent ? 1L : 0L);
        stmt.bindLong(16, entity.synced ? 1L : 0L);

    }

    /**
     * Reads only the uuid column at the offset, giving null when it is NULL.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * The constructor takes fifteen values in column order, from uuid to isUrgent. The int columns
     * are read with getInt without a null check, which the NOT NULL schema allows, and a flag is
     * true for any nonzero value. NULL date columns become null, and others become a Date of the
     * stored milliseconds.
     */
    @Override
    public final Task readEntity(Cursor cursor, int offset) {
        Task entity = new Task(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // checklistUuid
                cursor.getInt(offset + 2), // notificationId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notes
                cursor.getInt(offset + 5), // priority
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // completionStatus
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // startTime
                cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // endTime
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // taskDate
                cursor.getShort(offset + 10) != 0, // isRecurringTask
                cursor.getShort(offset + 11) != 0, // noDateTask
                cursor.getShort(offset + 12) != 0, // noTimeTask
                cursor.getShort(offset + 13) != 0, // isImportant
                cursor.getShort(offset + 14) != 0 // isUrgent
        );
        // synced is not a constructor argument, so its column 15 value is copied in here; dropping
        // this line would lose the stored sync flag on every load.
        entity.synced = cursor.getShort(offset + 15) != 0;
        return entity;
    }

    /**
     * Refreshes an existing Task in place, overwriting all sixteen fields, synced included, from
     * the row at offset.
     */
    @Override
    public final void readEntity(Cursor cursor, Task entity, int offset) {
        entity.uuid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.checklistUuid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.notificationId = cursor.getInt(offset + 2);
        entity.title = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.notes = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.priority = cursor.getInt(offset + 5);
        entity.completionStatus = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.startTime = cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7));
        entity.endTime = cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8));
        entity.taskDate = cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9));
        entity.isRecurringTask = cursor.getShort(offset + 10) != 0;
        entity.noDateTask = cursor.getShort(offset + 11) != 0;
        entity.noTimeTask = cursor.getShort(offset + 12) != 0;
        entity.important = cursor.getShort(offset + 13) != 0;
        entity.isUrgent = cursor.getShort(offset + 14) != 0;
        entity.synced = cursor.getShort(offset + 15) != 0;
    }

    /**
     * The key is the caller-assigned uuid string, so the SQLite rowId is ignored and the uuid is
     * returned as is.
     */
    @Override
    public final String updateKeyAfterInsert(Task entity, long rowId) {
        return entity.uuid;
    }

    /**
     * Accepts null and then returns a null key.
     */
    @Override
    public final String getKey(Task entity) {
        if (entity != null) {
            return entity.uuid;
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so the argument must be non-null; a task whose uuid is null has no key.
     */
    @Override
    public final boolean hasKey(Task entity) {
        return entity.uuid != null;
    }

    /**
     * Returning true lets greenDAO refresh existing Task objects through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
