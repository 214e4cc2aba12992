/*
 * Maps PushRegistration objects to rows of the HABIT_PROGRESS table through greenDAO's
 * AbstractDao. The five columns are filled from the entity fields id, habitId, pushId,
 * registeredAt and platformCode, in that order, and read back into the same fields. Both
 * bindValues overloads and both readEntity methods use this one field-to-column pairing. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity's id.
 */
package org.quatevo.com.database.greendao.entites.habits;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import app.database.media.PushRegistration;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public final class HabitProgressDao extends AbstractDao<PushRegistration, Long> {

    public static final String TABLENAME = "HABIT_PROGRESS";

    /**
     * Returning true allows loaded entities to be refreshed in place through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Properties of entity HabitProgress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HabitId = new Property(1, Long.class, "habitId", false, "HABIT_ID");
        public final static Property HabitIosUuid = new Property(2, String.class, "habitIosUuid", false, "HABIT_IOS_UUID");
        public final static Property HabitDate = new Property(3, Date.class, "habitDate", false, "HABIT_DATE");
        public final static Property RecordedFrequency = new Property(4, int.class, "recordedFrequency", false, "RECORDED_FREQUENCY");
    }


    public HabitProgressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Produces CREATE TABLE IF NOT EXISTS "HABIT_PROGRESS" when true. When false, the plain
        // form errors if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid. RECORDED_FREQUENCY is NOT NULL and
        // receives the int platformCode.
        db.execSQL("CREATE TABLE " + constraint + "\"HABIT_PROGRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HABIT_ID\" INTEGER," + // 1: habitId
                "\"HABIT_IOS_UUID\" TEXT," + // 2: habitIosUuid
                "\"HABIT_DATE\" INTEGER," + // 3: habitDate
                "\"RECORDED_FREQUENCY\" INTEGER NOT NULL );"); // 4: recordedFrequency
    }
    
    @Override
    public final void bindValues(SQLiteStatement stmt, PushRegistration entity) {
        // Clears bindings left on the reused statement, so skipped null fields are written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long habitId = entity.habitId;
        if (habitId != null) {
            stmt.bindLong(2, habitId);
        }
 
        // pushId fills parameter 3, the HABIT_IOS_UUID column, and readEntity reads that column
        // back into pushId.
        String habitIosUuid = entity.pushId;
        if (habitIosUuid != null) {
            stmt.bindString(3, habitIosUuid);
        }
 
        // registeredAt is stored in HABIT_DATE as epoch milliseconds. A getTime() of 500 binds
        // 500.
        Date habitDate = entity.registeredAt;
        if (habitDate != null) {
            stmt.bindLong(4, habitDate.getTime());
        }
        // platformCode is a primitive and is always bound, which satisfies the NOT NULL column.
        stmt.bindLong(5, entity.platformCode);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PushRegistration entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long habitId = entity.habitId;
        if (habitId != null) {
            stmt.bindLong(2, habitId);
        }
 
        String habitIosUuid = entity.pushId;
        if (habitIosUuid != null) {
            stmt.bindString(3, habitIosUuid);
        }
 
        Date habitDate = entity.registeredAt;
        if (habitDate != null) {
            stmt.bindLong(4, habitDate.getTime());
        }
        stmt.bindLong(5, entity.platformCode);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final PushRegistration readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. With offset 0, pushId comes from column 2 and
        // platformCode from column 4. NULL in the first four columns becomes null.
        PushRegistration entity = new PushRegistration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // habitId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // habitIosUuid
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // habitDate
            cursor.getInt(offset + 4) // recordedFrequency
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, PushRegistration entity, int offset) {
        // Overwrites all five fields of the given instance from the row.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.habitId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.pushId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.registeredAt = cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3));
        entity.platformCode = cursor.getInt(offset + 4);
     }
    
    @Override
    public final Long updateKeyAfterInsert(PushRegistration entity, long rowId) {
        // rowId equals _id because of the rowid alias. Storing it lets later updates and deletes
        // find the row by key.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(PushRegistration entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(PushRegistration entity) {
        // Expects a non-null entity. Returns true once id has been set.
        return entity.id != null;
    }

}
