/*
 * Stores LongIntegerPair objects in the RELEASE_PROFILE table, using longValue as the _id key and
 * intValue as the RELEASE_TYPE column. bindValues puts them into slots 1 and 2, and readEntity
 * reads columns offset and offset + 1. After an insert, the SQLite row id is written back into
 * longValue. The Properties names id and releaseType refer to the same two values as longValue and
 * intValue.
 */
package org.quatevo.com.database.greendao.entites.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.LongIntegerPair;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "RELEASE_PROFILE".
 */
public final class ReleaseProfileDao extends AbstractDao<LongIntegerPair, Long> {

    public static final String TABLENAME = "RELEASE_PROFILE";

    /**
     * Properties of entity ReleaseProfile.
     */
    public static class Properties {
        /**
         * Nullable Long key. hasKey treats a null longValue as having no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer column, bound with bindLong, which widens the int. For example, 3 is stored as
         * 3L.
         */
        public final static Property ReleaseType = new Property(1, Integer.class, "releaseType", false, "RELEASE_TYPE");
    }

    public ReleaseProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LongIntegerPair entity) {
        LongIntegerPair release = (LongIntegerPair)entity;
        // Cleared so that a null value, which is skipped below, binds NULL rather than the
        // previous pair's value.
        stmt.clearBindings();
 
        // A null longValue leaves slot 1 NULL.
        Long longValue = release.longValue;
        if (longValue != null) {
            stmt.bindLong(1, longValue);
        }
 
        Integer intValue = release.intValue;
        if (intValue != null) {
            // intValue is widened to long for binding; SQLite stores both as INTEGER.
            stmt.bindLong(2, intValue);
        }
    }

    /**
     * Mirror of the SQLiteStatement overload. Both must bind the same two slots.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LongIntegerPair entity) {
        LongIntegerPair release = (LongIntegerPair)entity;
        stmt.clearBindings();
 
        Long longValue = release.longValue;
        if (longValue != null) {
            stmt.bindLong(1, longValue);
        }
 
        Integer intValue = release.intValue;
            if(intValue != null) {
            stmt.bindLong(2, intValue);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final LongIntegerPair readEntity(Cursor cursor, int offset) {
        // longValue comes from column offset and intValue from offset + 1, read with getInt. A
        // NULL column gives null.
        LongIntegerPair entity = new LongIntegerPair( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // longValue
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // intValue
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, LongIntegerPair entity, int offset) {
        LongIntegerPair longIntegerPair = (LongIntegerPair)entity;
        // Refreshes both fields of an existing pair in place, including its key.
        longIntegerPair.longValue = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        longIntegerPair.intValue = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);

    }

    @Override
    public final Long updateKeyAfterInsert(LongIntegerPair entity , long rowId) {
        ((LongIntegerPair) entity).longValue = rowId;
        // The SQLite row id from the insert is written into longValue and returned as the key.
        return rowId;
    }

    @Override
    public final Long getKey(LongIntegerPair entity) {
        LongIntegerPair release = (LongIntegerPair)entity;
        // A null entity yields a null key instead of throwing.
        if(release != null) {
            return release.longValue;
        } else {
            return null;
        }
    }

    @Override    
    public final boolean hasKey(LongIntegerPair entity) {
        LongIntegerPair release = (LongIntegerPair)entity;
        // Returns false only when longValue is null. It dereferences entity, so the argument must
        // not be null.
        return release.longValue != null;
    }

}
