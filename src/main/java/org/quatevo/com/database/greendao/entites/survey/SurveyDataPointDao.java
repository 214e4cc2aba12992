/*
 * Maps SurveyDataPoint records, each a question, an answer and an optional description keyed by a
 * primitive long id, to rows of SURVEY_DATA_POINT for greenDAO's AbstractDao. The bindValues pair
 * write four parameters in Properties order. readKey and the readEntity pair read four cursor
 * columns starting at a caller-given offset, so both sides share the layout where ordinal n is
 * bind index n+1.
 */
package org.quatevo.com.database.greendao.entites.survey;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import survey.SurveyDataPoint;

/**
 * DAO for table "SURVEY_DATA_POINT".
*/
public final class SurveyDataPointDao extends AbstractDao<SurveyDataPoint, Long> {

    public static final String TABLENAME = "SURVEY_DATA_POINT";

    /**
     * Properties of entity SurveyDataPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must stay in step with bind indexes 1 to 4 and cursor columns offset+0
         * to offset+3.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Question = new Property(1, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(2, String.class, "answer", false, "ANSWER");
        public final static Property OptionalDescription = new Property(3, String.class, "optionalDescription", false, "OPTIONAL_DESCRIPTION");
    }


    public SurveyDataPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SurveyDataPoint entity) {
        // clear earlier bindings, then bind each value with f(value, index)
        stmt.clearBindings();
        // The primitive id is always bound; the three strings are bound only when non-null and
        // otherwise stay NULL after clearBindings.
        stmt.bindLong(1, entity.id);
 
        String question = entity.question;
        if (question != null) {
            stmt.bindString(2, question);
        }
 
        String answer = entity.answer;
        if (answer != null) {
            stmt.bindString(3, answer);
        }
 
        String optionalDescription = entity.optionalDescription;
        if (optionalDescription != null) {
            stmt.bindString(4, optionalDescription);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SurveyDataPoint entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement, kept
        // index for index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String question = entity.question;
        if (question != null) {
            stmt.bindString(2, question);
        }
 
        String answer = entity.answer;
        if (answer != null) {
            stmt.bindString(3, answer);
        }
 
        String optionalDescription = entity.optionalDescription;
        if (optionalDescription != null) {
            stmt.bindString(4, optionalDescription);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Read without a null check because the key is a primitive long.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final SurveyDataPoint readEntity(Cursor cursor, int offset) {
        // With offset 2 the id comes from column 2 and optionalDescription from column 5; any of
        // the three text columns may be NULL and become null.
        SurveyDataPoint entity = new SurveyDataPoint( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // answer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // optionalDescription
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, SurveyDataPoint entity, int offset) {
        // Overwrites all four fields so none survive from the instance's previous row.
        entity.id = cursor.getLong(offset + 0);
        entity.question = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.answer = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.optionalDescription = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }
    
    @Override
    public final Long updateKeyAfterInsert(SurveyDataPoint entity, long rowId) {
        // Stores the row id from the insert so the in-memory record matches its row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(SurveyDataPoint entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(SurveyDataPoint entity) {
        // A primitive id cannot be unset, so asking whether one exists always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
