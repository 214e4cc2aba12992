/*
 * Maps ErrorLog objects to rows of the MPESA_PROCESSING_ERROR table for greenDAO. The bindValues
 * pair writes an entity's id, SMS body and error body into statement parameters 1 to 3. The
 * readEntity overloads and readKey read the same three columns back from a cursor, starting at a
 * caller-given offset. The key is a nullable Long in column "_id": when it is null, no id is
 * bound, and updateKeyAfterInsert later stores the inserted row id on the entity. Property
 * ordinals, bind indexes and cursor offsets all follow one order, so a column that is added or
 * moved must change in all three places.
 */
package org.quatevo.com.database.greendao.entites.errors;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import errors.ErrorLog;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>DAO for table "MPESA_PROCESSING_ERROR"</b>.
 */
public final class MPesaProcessingErrorDao extends AbstractDao<ErrorLog, Long> {

    public static final String TABLENAME = "MPESA_PROCESSING_ERROR";

    /**
     * Properties of entity ErrorLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, and each ordinal is also the column's position relative
         * to the offset that readEntity reads from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SmsBody = new Property(1, String.class, "smsBody", false, "SMS_BODY");
        public final static Property ErrorBody = new Property(2, String.class, "errorBody", false, "ERROR_BODY");
    }

    public MPesaProcessingErrorDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ErrorLog obj) {
        ErrorLog mpesaprocessingerror = (ErrorLog) obj;
        // Null fields below are skipped rather than bound, so clearing first makes them NULL
        // instead of keeping a value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = mpesaprocessingerror.id;
        // A null id leaves parameter 1 as NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String smsBody = mpesaprocessingerror.smsBody;
        if (smsBody != null) {
            stmt.bindString(2, smsBody);
        }

        String errorBody = mpesaprocessingerror.errorBody;
        if (errorBody != null) {
            stmt.bindString(3, errorBody);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ErrorLog obj) {
        ErrorLog mpesaprocessingerror = (ErrorLog) obj;
        stmt.clearBindings();

        Long id = mpesaprocessingerror.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String smsBody = mpesaprocessingerror.smsBody;
        if (smsBody != null) {
            stmt.bindString(2, smsBody);
        }

        String errorBody = mpesaprocessingerror.errorBody;
        if (errorBody != null) {
            stmt.bindString(3, errorBody);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Example: with offset 2 the key comes from cursor column 2, and a SQL NULL gives a null
        // Long rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public final ErrorLog readEntity(Cursor cursor, int offset) {
        ErrorLog entity = new ErrorLog( //
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // smsBody
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // errorBody
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, ErrorLog obj, int offset) {
        ErrorLog mpesaprocessingerror = (ErrorLog) obj;

        // Refreshes an existing instance in place and overwrites every field, setting it to null
        // where the column is NULL.
        mpesaprocessingerror.id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        mpesaprocessingerror.smsBody = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        mpesaprocessingerror.errorBody = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    /**
     * The id is stored on the entity before it is returned, so later getKey and hasKey calls see
     * the generated key.
     */
    @Override
    public final Long updateKeyAfterInsert(ErrorLog obj, long rowId) {
        ((ErrorLog) obj).id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(ErrorLog obj) {
        ErrorLog mpesaprocessingerror = (ErrorLog) obj;
        // A null entity gives a null key instead of throwing.
        return mpesaprocessingerror != null ? mpesaprocessingerror.id : null;
    }

    @Override
    public final boolean hasKey(ErrorLog obj) {
        // True once an id has been set, either by the caller or by updateKeyAfterInsert.
        return ((ErrorLog) obj).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
