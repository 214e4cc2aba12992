/*
 * Maps rows of the TRIVIA_ANSWER table to and from entities.Answer objects through the hooks that
 * greenDAO's AbstractDao calls. createTable declares four text columns. The bindValues overloads
 * copy the entity's fields into statement parameters, and readKey and the two readEntity overloads
 * copy cursor columns back, starting at an offset the caller gives. The column order in
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets must stay in step.
 * The string id is the key; the caller must set it before insert, because updateKeyAfterInsert
 * only returns it.
 */
package org.quatevo.com.database.greendao.entites.wellness.trivia;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "TRIVIA_ANSWER". */
public final class TriviaAnswerDao extends AbstractDao<entities.Answer, String> {

    /**
     * Must match the quoted table name used in createTable.
     */
    public static final String TABLENAME = "TRIVIA_ANSWER";

    /** Properties of entity Answer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make id the primary key; each ordinal equals that column's
         * cursor offset and is one less than its bind index.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Answer = new Property(1, String.class, "answer", false, "ANSWER");
        public final static Property QuestionId = new Property(2, String.class, "questionId", false, "QUESTION_ID");
        public final static Property AnswerStatus = new Property(3, String.class, "answerStatus", false, "ANSWER_STATUS");
    }


    /**
     * Passes config and session to AbstractDao unchanged.
     */
    public TriviaAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL becomes "CREATE TABLE IF NOT EXISTS ...", so calling it
        // on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The statement is passed in three pieces together with db; its columns follow the
        // Properties ordinals, and only ID is NOT NULL.
        o_2.f("CREATE TABLE ", constraint, "\"TRIVIA_ANSWER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ANSWER\" TEXT," + // 1: answer
                "\"QUESTION_ID\" TEXT," + // 2: questionId
                "\"ANSWER_STATUS\" TEXT);", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, entities.Answer item) {
        entities.Answer entity = (entities.Answer) item;
        // Clearing first stops a value bound for an earlier entity on a reused statement from
        // surviving in a parameter that is skipped below for null; unbound parameters are stored
        // as NULL.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so id goes to 1 and answerStatus to 4. An entity with a null
        // answer binds only 1, 3 and 4, and ANSWER is stored as NULL.
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String answer = entity.answer;
        if (answer != null) {
            stmt.bindString(2, answer);
        }
 
        String questionId = entity.questionId;
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        String answerStatus = entity.answerStatus;
        if (answerStatus != null) {
            stmt.bindString(4, answerStatus);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, entities.Answer item) {
        // Same mapping as the DatabaseStatement overload, for a raw Android statement; the two
        // must be kept identical.
        entities.Answer entity = (entities.Answer) item;
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String answer = entity.answer;
        if (answer != null) {
            stmt.bindString(2, answer);
        }
 
        String questionId = entity.questionId;
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        String answerStatus = entity.answerStatus;
        if (answerStatus != null) {
            stmt.bindString(4, answerStatus);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is the first column at the offset, and a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public final entities.Answer readEntity(Cursor cursor, int offset) {
        // The offset shifts every read. At offset 4, id comes from column 4 and answerStatus from
        // column 7, and NULL columns become null fields.
        entities.Answer entity = new entities.Answer(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // answer
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // answerStatus
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, entities.Answer item, int offset) {
        entities.Answer entity = (entities.Answer) item;
        // Overwrites all four fields of the given instance in place, id included, instead of
        // creating a new object.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.answer = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.questionId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.answerStatus = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }
    
    @Override
    public final String updateKeyAfterInsert(entities.Answer item, long rowId) {
        // rowId is ignored because the key is the string id already on the entity.
        return ((entities.Answer) item).id;
    }
    
    @Override
    public final String getKey(entities.Answer item) {
        entities.Answer entity = (entities.Answer) item;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(entities.Answer item) {
        // An entity whose id is null counts as having no key.
        return ((entities.Answer) item).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entity fields may be changed after construction, which the in-place
        // readEntity overload does.
        return true;
    }
    

}
