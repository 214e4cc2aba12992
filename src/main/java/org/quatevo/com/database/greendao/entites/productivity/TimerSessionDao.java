/*
 * Maps TimerSession objects to the TIMER_SESSION table for greenDAO, keyed by a String uuid, and
 * builds its schema. createTable assembles the six-column CREATE TABLE text and passes it with the
 * Database to o_2.f. bindValues writes a session into statement parameters 1 to 6, and the
 * readEntity pair reads the same columns back from cursor offsets 0 to 5. Start and end times are
 * stored as epoch milliseconds and may be NULL. isEnded and sessionLengthMinutes are primitives,
 * bound every time and held in NOT NULL columns. The column order in Properties, the schema
 * string, the binding and the reading must change together.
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

import app.db.task.TimerSession;

public final class TimerSessionDao extends AbstractDao<TimerSession, String> {

    /**
     * Table name greenDAO uses in generated SQL; it matches the name in createTable.
     */
    public static final String TABLENAME = "TIMER_SESSION";

    /**
     * Properties of entity TimerSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and the ordinal plus one the bind index, e.g. EndTime
         * is ordinal 3, bound at 4 and read at offset + 3.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property TaskTitle = new Property(1, String.class, "taskTitle", false, "TASK_TITLE");
        public final static Property StartTime = new Property(2, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property IsEnded = new Property(4, boolean.class, "isEnded", false, "IS_ENDED");
        /**
         * Held as a long and written without conversion; nothing in this DAO derives it from
         * startTime and endTime.
         */
        public final static Property SessionLengthMinutes = new Property(5, long.class, "sessionLengthMinutes", false, "SESSION_LENGTH_MINUTES");
    }

    public TimerSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS "TIMER_SESSION", which does not fail when the
        // table exists; false yields a plain CREATE TABLE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        o_2.f("CREATE TABLE ", constraint, "\"TIMER_SESSION\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"TASK_TITLE\" TEXT," + // 1: taskTitle
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"END_TIME\" INTEGER," + // 3: endTime
                "\"IS_ENDED\" INTEGER NOT NULL ," + // 4: isEnded
                "\"SESSION_LENGTH_MINUTES\" INTEGER NOT NULL );", db); // 5: sessionLengthMinutes
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TimerSession entity) {
        // The statement is reused, so clearing makes any skipped null field NULL instead of the
        // previous session's value.
        stmt.clearBindings();

        String uuid = entity.uuid;
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String taskTitle = entity.taskTitle;
        if (taskTitle != null) {
            stmt.bindString(2, taskTitle);
        }

        // Written as epoch milliseconds, e.g. new Date(60000) is stored as 60000 and read back as
        // new Date(60000); a null time leaves the parameter unbound and so NULL.
        java.util.Date startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }

        java.util.Date endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindLong(4, endTime.getTime());
        }
        // 1 for true, 0 for false.
        stmt.bindLong(5, entity.isEnded ? 1L : 0L);
        // Bound as is, e.g. a 25-minute session stores 25.
        stmt.bindLong(6, entity.sessionLengthMinutes);
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's database abstraction; keep the two
     * identical.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TimerSession entity) {
        stmt.clearBindings();

        String uuid = entity.uuid;
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String taskTitle = entity.taskTitle;
        if (taskTitle != null) {
            stmt.bindString(2, taskTitle);
        }

        java.util.Date startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }

        java.util.Date endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindLong(4, endTime.getTime());
        }
        stmt.bindLong(5, entity.isEnded ? 1L : 0L);
        stmt.bindLong(6, entity.sessionLengthMinutes);
    }

    /**
     * Reads only the uuid column, giving null when it is NULL.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * NULL time columns become null Dates. isEnded is true for any nonzero value, and
     * sessionLengthMinutes is read with getLong without a null check, which the NOT NULL column
     * allows.
     */
    @Override
    public final TimerSession readEntity(Cursor cursor, int offset) {
        TimerSession entity = new TimerSession(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskTitle
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startTime
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // endTime
                cursor.getShort(offset + 4) != 0, // isEnded
                cursor.getLong(offset + 5) // sessionLengthMinutes
        );
        return entity;
    }

    /**
     * Refreshes all six fields of an existing session in place from the row at offset.
     */
    @Override
    public final void readEntity(Cursor cursor, TimerSession entity, int offset) {
        entity.uuid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.taskTitle = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.startTime = cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2));
        entity.endTime = cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3));
        entity.isEnded = cursor.getShort(offset + 4) != 0;
        entity.sessionLengthMinutes = cursor.getLong(offset + 5);
    }

    /**
     * The key is the session's own uuid string, so rowId is ignored.
     */
    @Override
    public final String updateKeyAfterInsert(TimerSession entity, long rowId) {
        return entity.uuid;
    }

    /**
     * Returns null for a null entity.
     */
    @Override
    public final String getKey(TimerSession entity) {
        if (entity != null) {
            return entity.uuid;
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so the argument must be non-null; a session without a uuid has no key.
     */
    @Override
    public final boolean hasKey(TimerSession entity) {
        return entity.uuid != null;
    }

    /**
     * Returning true lets greenDAO refresh an existing TimerSession in place through the
     * three-argument readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
