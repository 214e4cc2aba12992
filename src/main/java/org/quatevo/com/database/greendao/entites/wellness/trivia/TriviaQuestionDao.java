/*
 * Maps rows of the TRIVIA_QUESTION table to and from TriviaQuestion objects for greenDAO's
 * AbstractDao. Each row holds three text columns: the primary key id, the question text and a
 * category id. The bindValues overloads write these fields to parameters 1 to 3, skipping nulls,
 * and the readEntity overloads read them back from a cursor at a caller-given offset. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * stay in step.
 */
package org.quatevo.com.database.greendao.entites.wellness.trivia;

import entities.TriviaQuestion;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "TRIVIA_QUESTION". */
public final class TriviaQuestionDao extends AbstractDao<TriviaQuestion, String> {

    /**
     * Must match the quoted table name used in createTable.
     */
    public static final String TABLENAME = "TRIVIA_QUESTION";

    /** Properties of entity Question.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks id as the primary key; each ordinal is the column's
         * offset in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Question = new Property(1, String.class, "question", false, "QUESTION");
        public final static Property CategoryId = new Property(2, String.class, "categoryId", false, "CATEGORY_ID");
    }


    /**
     * Passes config and session to AbstractDao unchanged.
     */
    public TriviaQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists adds "IF NOT EXISTS ", so creating a table that already exists is
        // skipped without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three columns follow the Properties ordinals; ID is TEXT PRIMARY KEY NOT NULL, and
        // QUESTION and CATEGORY_ID are nullable text.
        o_2.f("CREATE TABLE ", constraint, "\"TRIVIA_QUESTION\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"QUESTION\" TEXT," + // 1: question
                "\"CATEGORY_ID\" TEXT);", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TriviaQuestion item) {
        TriviaQuestion entity = (TriviaQuestion) item;
        // Clearing bindings first means any parameter skipped for a null field is stored as NULL,
        // not a leftover value from the previous entity.
        stmt.clearBindings();
 
        // Bind indexes start at 1, one more than the Properties ordinal; a question with a null
        // categoryId binds only 1 and 2.
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String question = entity.question;
        if (question != null) {
            stmt.bindString(2, question);
        }
 
        String categoryId = entity.categoryId;
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TriviaQuestion item) {
        TriviaQuestion entity = (TriviaQuestion) item;
        // Same mapping as the DatabaseStatement overload, for a raw Android statement; the two
        // must be kept identical.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String question = entity.question;
        if (question != null) {
            stmt.bindString(2, question);
        }
 
        String categoryId = entity.categoryId;
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset + 0, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public final TriviaQuestion readEntity(Cursor cursor, int offset) {
        // At offset 2, id, question and categoryId come from columns 2, 3 and 4; NULL columns
        // become null fields.
        TriviaQuestion entity = new TriviaQuestion(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // categoryId
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, TriviaQuestion item, int offset) {
        TriviaQuestion entity = (TriviaQuestion) item;
        // Overwrites all three fields of the given instance in place, id included.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.question = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.categoryId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
     }
    
    @Override
    public final String updateKeyAfterInsert(TriviaQuestion item, long rowId) {
        // rowId is ignored; the key is the caller-set string id, returned unchanged.
        return ((TriviaQuestion) item).id;
    }
    
    @Override
    public final String getKey(TriviaQuestion item) {
        TriviaQuestion entity = (TriviaQuestion) item;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(TriviaQuestion item) {
        // An entity whose id is null counts as having no key.
        return ((TriviaQuestion) item).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entity fields may be rewritten after construction, as the in-place
        // readEntity does.
        return true;
    }
    

}
