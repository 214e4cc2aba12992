/*
 * Maps rows of the TRIVIA_SCORE table to and from TriviaScore objects for greenDAO's AbstractDao.
 * A row holds the string primary key, an integer score and two text ids that refer to a question
 * and a category. The bindValues overloads write the fields to parameters 1 to 4, and the
 * readEntity overloads read them back from a cursor at a caller-given offset. Column positions
 * follow Properties, but the constructing readEntity passes the values in a different argument
 * order. The string id, set by the caller, is the key.
 */
package org.quatevo.com.database.greendao.entites.wellness.trivia;

import entities.TriviaScore;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "TRIVIA_SCORE". */
public final class TriviaScoreDao extends AbstractDao<TriviaScore, String> {

    /**
     * Must match the quoted table name used in createTable.
     */
    public static final String TABLENAME = "TRIVIA_SCORE";

    /** Properties of entity Score.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks id as the primary key; the ordinals give the cursor
         * offsets used by both readEntity overloads.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Long.class matches the INTEGER column, which is read with getLong, so the full 64-bit
         * range round-trips.
         */
        public final static Property Score = new Property(1, Long.class, "score", false, "SCORE");
        public final static Property QuestionId = new Property(2, String.class, "questionId", false, "QUESTION_ID");
        public final static Property CategoryId = new Property(3, String.class, "categoryId", false, "CATEGORY_ID");
    }


    /**
     * Passes config and session to AbstractDao unchanged.
     */
    public TriviaScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists adds "IF NOT EXISTS ", so creating a table that already exists is
        // skipped without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Properties ordinals; only ID is NOT NULL.
        o_2.f("CREATE TABLE ", constraint, "\"TRIVIA_SCORE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SCORE\" INTEGER," + // 1: score
                "\"QUESTION_ID\" TEXT," + // 2: questionId
                "\"CATEGORY_ID\" TEXT);", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TriviaScore item) {
        TriviaScore entity = (TriviaScore) item;
        // Clearing bindings first means any parameter skipped for a null field is stored as NULL,
        // not a value left from the previous entity.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // The Long is unboxed only after the null check; a score of 12 binds 12L at index 2, and a
        // null score leaves SCORE as NULL.
        Long score = entity.score;
        if (score != null) {
            stmt.bindLong(2, score);
        }
 
        String questionId = entity.questionId;
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        String categoryId = entity.categoryId;
        if (categoryId != null) {
            stmt.bindString(4, categoryId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TriviaScore item) {
        // Same mapping as the DatabaseStatement overload, for a raw Android statement; the two
        // must be kept identical.
        TriviaScore entity = (TriviaScore) item;
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long score = entity.score;
        if (score != null) {
            stmt.bindLong(2, score);
        }
 
        String questionId = entity.questionId;
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        String categoryId = entity.categoryId;
        if (categoryId != null) {
            stmt.bindString(4, categoryId);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset + 0, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public final TriviaScore readEntity(Cursor cursor, int offset) {
        // Each column is read into a local first so that the constructor can receive the values in
        // its own order; NULL columns become null.
        String id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        // Checking isNull first keeps a NULL score as null instead of 0 from getLong.
        Long score = cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1));
        String questionId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        String categoryId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // the entity constructor takes the score first
        TriviaScore entity = new TriviaScore(score, id, questionId, categoryId);
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, TriviaScore item, int offset) {
        TriviaScore entity = (TriviaScore) item;
        // Sets the fields by name on the given instance in place, so the constructor's argument
        // order does not matter here.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.score = cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1));
        entity.questionId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.categoryId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }
    
    @Override
    public final String updateKeyAfterInsert(TriviaScore item, long rowId) {
        // rowId is ignored; the key is the caller-set string id, returned unchanged.
        return ((TriviaScore) item).id;
    }
    
    @Override
    public final String getKey(TriviaScore item) {
        TriviaScore entity = (TriviaScore) item;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(TriviaScore item) {
        // An entity whose id is null counts as having no key.
        return ((TriviaScore) item).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entity fields may be rewritten after construction, as the in-place
        // readEntity does.
        return true;
    }
    

}
