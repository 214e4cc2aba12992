/*
 * Maps SubTask objects to rows of the SUB_TASK table through greenDAO's AbstractDao, keyed by the
 * String id. Writes go through the bindValues pair, which fill a prepared statement's parameters
 * in column order. Reads go through readKey and the readEntity pair, which take the same columns
 * from a cursor starting at a caller-supplied offset. All of these methods share the column order
 * fixed by Properties (id, taskId, title, completed), so moving or adding a column means changing
 * every one of them together.
 */
package org.quatevo.com.database.greendao.entites.productivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.task.SubTask;

public final class SubTaskDao extends AbstractDao<SubTask, String> {

    /**
     * Table name greenDAO uses when it builds SQL for this DAO.
     */
    public static final String TABLENAME = "SUB_TASK";

    /**
     * Properties of entity SubTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset, and the ordinal plus one is the 1-based
         * statement parameter, e.g. Title is ordinal 2, bound at 3 and read at offset + 2.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Completed = new Property(3, boolean.class, "completed", false, "COMPLETED");
    }

    public SubTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SubTask entity) {
        // Statements are reused and a null field below is simply not bound, so clearing first is
        // what makes that field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String taskId = entity.taskId;
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(4, entity.completed ? 1L : 0L);
    }

    /**
     * Same mapping as the SQLiteStatement overload through greenDAO's database abstraction; the
     * two bodies must stay in step.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SubTask entity) {
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String taskId = entity.taskId;
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.completed ? 1L : 0L);
    }

    /**
     * Reads only the id column at the offset, giving null when that column is NULL.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new SubTask from the four columns starting at offset; a NULL text column becomes
     * null, and completed is true for any nonzero value, so 1 gives true and 0 false.
     */
    @Override
    public final SubTask readEntity(Cursor cursor, int offset) {
        SubTask entity = new SubTask(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.getShort(offset + 3) != 0 // completed
        );
        return entity;
    }

    /**
     * Overwrites all four fields of an existing SubTask from the row at offset, with the same null
     * and boolean handling as the other readEntity.
     */
    @Override
    public final void readEntity(Cursor cursor, SubTask entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.taskId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.completed = cursor.getShort(offset + 3) != 0;
    }

    /**
     * The key is the entity's own id string, not a SQLite row id, so rowId is ignored and the id
     * is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(SubTask entity, long rowId) {
        return entity.id;
    }

    /**
     * Accepts null and then returns a null key.
     */
    @Override
    public final String getKey(SubTask entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the argument must be non-null; a SubTask whose
     * id is null counts as having no key.
     */
    @Override
    public final boolean hasKey(SubTask entity) {
        return entity.id != null;
    }

    /**
     * Returning true lets greenDAO refresh an existing SubTask in place through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
