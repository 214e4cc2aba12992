/*
 * Maps TaskList objects to rows of the CHECKLIST table for greenDAO, keyed by the String uuid
 * rather than a numeric row id. createTable issues the schema, bindValues writes an object's
 * fields into positional statement parameters, and the two readEntity methods rebuild or refill an
 * object from a cursor row. Both directions rely on one fixed column order that matches the
 * ordinals in Properties. Adding or reordering a column therefore means changing createTable, both
 * bindValues, both readEntity and Properties together.
 */
package org.quatevo.com.database.greendao.entites.productivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import app.db.task.TaskList;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The String type argument is the key type, so getKey, readKey and updateKeyAfterInsert all deal
 * in the uuid.
 */
public final class ChecklistDao extends AbstractDao<TaskList, String> {
    public static final String TABLENAME = "CHECKLIST";

    /**
     * Column descriptors used to build queries. Each ordinal is the 0-based column position that
     * readEntity adds to its cursor offset, and the last argument is the SQL column name.
     */
    public static class Properties {
        public static final Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public static final Property DeadlineDate = new Property(3, String.class, "deadlineDate", false, "DEADLINE_DATE");
        public static final Property CompletionStatus = new Property(4, String.class, "completionStatus", false, "COMPLETION_STATUS");
        public static final Property UserUuid = new Property(5, String.class, "userUuid", false, "USER_UUID");
        /**
         * Declared as a primitive boolean, so it maps to a NOT NULL INTEGER column and is always
         * bound.
         */
        public static final Property CloudSynced = new Property(6, boolean.class, "cloudSynced", false, "CLOUD_SYNCED");
    }

    public ChecklistDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * UUID is a TEXT primary key, so SQLite keeps its own rowid separate from it. CLOUD_SYNCED is
     * the only data column that is NOT NULL.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so running it against an existing table
        // does not fail.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"CHECKLIST\" (\"UUID\" TEXT PRIMARY KEY NOT NULL ,\"TITLE\" TEXT,\"DESCRIPTION\" TEXT,\"DEADLINE_DATE\" TEXT,\"COMPLETION_STATUS\" TEXT,\"USER_UUID\" TEXT,\"CLOUD_SYNCED\" INTEGER NOT NULL );", database);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, TaskList taskList) {
        TaskList checklist = taskList;
        sQLiteStatement.clearBindings();
        String str = checklist.uuid;
        // A null uuid leaves parameter 1 NULL, which the NOT NULL primary key rejects, so the uuid
        // must be set before insert.
        if (str != null) {
            sQLiteStatement.bindString(1, str);
        }
        String str2 = checklist.title;
        if (str2 != null) {
            sQLiteStatement.bindString(2, str2);
        }
        String str3 = checklist.description;
        if (str3 != null) {
            sQLiteStatement.bindString(3, str3);
        }
        String str4 = checklist.deadlineDate;
        if (str4 != null) {
            sQLiteStatement.bindString(4, str4);
        }
        String str5 = checklist.completionStatus;
        if (str5 != null) {
            sQLiteStatement.bindString(5, str5);
        }
        if (checklist.userUuid != null) {
            sQLiteStatement.bindString(6, checklist.userUuid);
        }
        // Stored as 1 or 0; readEntity treats any nonzero value as true.
        sQLiteStatement.bindLong(7, checklist.cloudSynced ? 1L : 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, TaskList checklist) {
        TaskList taskList = checklist;
        databaseStatement.clearBindings();
        String str = taskList.uuid;
        if (str != null) {
            databaseStatement.bindString(1, str);
        }
        String str2 = taskList.title;
        if (str2 != null) {
            databaseStatement.bindString(2, str2);
        }
        String str3 = taskList.description;
        if (str3 != null) {
            databaseStatement.bindString(3, str3);
        }
        String str4 = taskList.deadlineDate;
        if (str4 != null) {
            databaseStatement.bindString(4, str4);
        }
        String str5 = taskList.completionStatus;
        if (str5 != null) {
            databaseStatement.bindString(5, str5);
        }
        if (taskList.userUuid != null) {
            databaseStatement.bindString(6, taskList.userUuid);
        }
        databaseStatement.bindLong(7, taskList.cloudSynced ? 1L : 0L);
    }

    @Override
    public final String getKey(TaskList taskList) {
        TaskList checklist = taskList;
        if (checklist != null) {
            return checklist.uuid;
        }
        return null;
    }

    @Override
    public final boolean hasKey(TaskList taskList) {
        // True once a uuid is set; unlike the numeric-key DAOs, this check does not throw.
        return taskList.uuid != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final TaskList readEntity(Cursor cursor, int i) {
        int i2 = i + 0;
        String str = null;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 1;
        String string2 = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 2;
        String string3 = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 3;
        String string4 = cursor.isNull(i5) ? null : cursor.getString(i5);
        int i6 = i + 4;
        if (!cursor.isNull(i6)) {
            str = cursor.getString(i6);
        }
        TaskList taskList = new TaskList(string, string2, string3, string4, str);
        taskList.userUuid = cursor.isNull(i + 5) ? null : cursor.getString(i + 5);
        // CLOUD_SYNCED is NOT NULL, so no isNull check is made; a stored 1 reads back as true.
        taskList.cloudSynced = cursor.getShort(i + 6) != 0;
        return taskList;
    }

    @Override
    public final void readEntity(Cursor cursor, TaskList taskList, int i) {
        TaskList checklist = taskList;
        int i2 = i + 0;
        String str = null;
        checklist.uuid = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 1;
        checklist.title = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 2;
        checklist.description = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 3;
        checklist.deadlineDate = cursor.isNull(i5) ? null : cursor.getString(i5);
        int i6 = i + 4;
        if (!cursor.isNull(i6)) {
            str = cursor.getString(i6);
        }
        checklist.completionStatus = str;
        checklist.userUuid = cursor.isNull(i + 5) ? null : cursor.getString(i + 5);
        checklist.cloudSynced = cursor.getShort(i + 6) != 0;
    }

    @Override
    public final String readKey(Cursor cursor, int i) {
        int i2 = i + 0;
        if (cursor.isNull(i2)) {
            return null;
        }
        return cursor.getString(i2);
    }

    @Override
    public final String updateKeyAfterInsert(TaskList taskList, long j) {
        return taskList.uuid;
    }
}
