/*
 * Stores IdCountPair objects in REPEAT_FREQUENCY, a two-column table keyed by a long _id, writing
 * the entity's androidId to _id and its count to REPEAT_TYPE. Both columns are NOT NULL and both
 * fields are primitives, so nothing is null-checked when binding or reading. After an insert, the
 * SQLite row id is copied back into androidId.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.IdCountPair;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REPEAT_FREQUENCY".
 * */
public final class RepeatFrequencyDao extends AbstractDao<IdCountPair, Long> {

    public static final String TABLENAME = "REPEAT_FREQUENCY";

    /**
     * Properties of entity IdCountPair.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Both types are primitive, so neither column can be null. The property names id and
         * repeatType map to the entity fields androidId and count.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property RepeatType = new Property(1, int.class, "repeatType", false, "REPEAT_TYPE");
    }


    public RepeatFrequencyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, which in SQLite is an alias for the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"REPEAT_FREQUENCY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REPEAT_TYPE\" INTEGER NOT NULL );"); // 1: repeatType
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, IdCountPair entity) {
        stmt.clearBindings();
 
        // androidId is always bound, so the row is stored under whatever value the field holds,
        // including 0 for a long that was never set.
        stmt.bindLong(1, entity.androidId);
        stmt.bindLong(2, entity.count);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, IdCountPair entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.androidId);
        stmt.bindLong(2, entity.count);
    }

    @Override
    public final Long updateKeyAfterInsert(IdCountPair entity, long rowId) {
        // Copies the new row id back so the in-memory entity matches its stored key; an insert
        // with androidId 42 returns 42 and leaves the field at 42.
        entity.androidId = rowId;
        return rowId;
    }
    
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // No null check is needed because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    
    
    @Override
    public final IdCountPair readEntity(Cursor cursor, int offset) {
        IdCountPair entity = new IdCountPair(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1) // repeatType
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, IdCountPair entity, int offset) {
        entity.androidId = cursor.getLong(offset + 0);
        entity.count = cursor.getInt(offset + 1);
     }
    
    @Override
    public final Long getKey(IdCountPair entity) {
        // Boxes the primitive id, and returns null when the entity itself is null.
        return entity != null ? Long.valueOf(entity.androidId) : null;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final boolean hasKey(IdCountPair entity) {
        // A primitive long key is never null, so whether a key is present cannot be tested, and
        // every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
}
