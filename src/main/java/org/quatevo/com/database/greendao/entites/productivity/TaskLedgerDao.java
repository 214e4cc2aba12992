/*
 * Stores LabelPair objects in the TASK_LEDGER table through greenDAO, one row per taskUuid
 * together with a text completionDate. createTable builds the two-column schema with the task uuid
 * as primary key. bindValues writes the two strings into statement parameters 1 and 2, and readKey
 * and readEntity read them back from cursor offsets 0 and 1. Because taskUuid is the primary key,
 * a second row with the same task uuid violates the key constraint.
 */
package org.quatevo.com.database.greendao.entites.productivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.task.LabelPair;

public final class TaskLedgerDao extends AbstractDao<LabelPair, String> {

    /**
     * Name greenDAO uses in generated SQL; it matches the name in createTable.
     */
    public static final String TABLENAME = "TASK_LEDGER";

    /**
     * Properties of entity LabelPair.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TaskUuid = new Property(0, String.class, "taskUuid", true, "TASK_UUID");
        /**
         * Kept as a String in a TEXT column; this DAO does no date conversion on it.
         */
        public final static Property CompletionDate = new Property(1, String.class, "completionDate", false, "COMPLETION_DATE");
    }

    public TaskLedgerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS "TASK_LEDGER", which is harmless when the table
        // exists; false yields a plain CREATE TABLE, which fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        o_2.f("CREATE TABLE ", constraint, "\"TASK_LEDGER\" (" +
                "\"TASK_UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskUuid
                "\"COMPLETION_DATE\" TEXT);", db); // 1: completionDate
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LabelPair entity) {
        // Cleared first so that a null field, which is not bound, goes in as NULL rather than as
        // the previous entity's value.
        stmt.clearBindings();

        String taskUuid = entity.taskUuid;
        if (taskUuid != null) {
            stmt.bindString(1, taskUuid);
        }

        String completionDate = entity.completionDate;
        if (completionDate != null) {
            stmt.bindString(2, completionDate);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's database abstraction.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LabelPair entity) {
        stmt.clearBindings();

        String taskUuid = entity.taskUuid;
        if (taskUuid != null) {
            stmt.bindString(1, taskUuid);
        }

        String completionDate = entity.completionDate;
        if (completionDate != null) {
            stmt.bindString(2, completionDate);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Either column may come back NULL and then becomes a null field.
     */
    @Override
    public final LabelPair readEntity(Cursor cursor, int offset) {
        LabelPair entity = new LabelPair(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskUuid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // completionDate
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, LabelPair entity, int offset) {
        entity.taskUuid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.completionDate = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * The key is the taskUuid itself, so rowId is ignored.
     */
    @Override
    public final String updateKeyAfterInsert(LabelPair entity, long rowId) {
        return entity.taskUuid;
    }

    /**
     * Returns null for a null entity.
     */
    @Override
    public final String getKey(LabelPair entity) {
        if (entity != null) {
            return entity.taskUuid;
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey.
     */
    @Override
    public final boolean hasKey(LabelPair entity) {
        return entity.taskUuid != null;
    }

    /**
     * Allows greenDAO to refresh an existing LabelPair in place through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
