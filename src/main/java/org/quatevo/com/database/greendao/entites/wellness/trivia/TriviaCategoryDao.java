/*
 * Maps rows of the TRIVIA_CATEGORY table to and from CategoryScore objects for greenDAO's
 * AbstractDao. The table has six columns: text for id, drawable name, description and category
 * name, and integer for drawable id and color. Java Integer fields are written with bindLong and
 * read back with getInt, and a null field stays NULL both ways. createTable, the bindValues pair
 * and the readEntity pair all depend on the one column order declared in Properties. The string
 * id, set by the caller, is the primary key, and nothing here derives it from the SQLite row id.
 */
package org.quatevo.com.database.greendao.entites.wellness.trivia;

import entities.CategoryScore;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "TRIVIA_CATEGORY". */
public final class TriviaCategoryDao extends AbstractDao<CategoryScore, String> {

    /**
     * Must match the quoted table name used in createTable.
     */
    public static final String TABLENAME = "TRIVIA_CATEGORY";

    /** Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks id as the primary key; the ordinals give the cursor
         * offsets, and each bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Integer.class here matches the INTEGER column and the getInt reads in readEntity.
         */
        public final static Property DrawableId = new Property(1, Integer.class, "drawableId", false, "DRAWABLE_ID");
        public final static Property DrawableName = new Property(2, String.class, "drawableName", false, "DRAWABLE_NAME");
        public final static Property Color = new Property(3, Integer.class, "color", false, "COLOR");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property CategoryName = new Property(5, String.class, "categoryName", false, "CATEGORY_NAME");
    }


    /**
     * Passes config and session to AbstractDao unchanged.
     */
    public TriviaCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists adds "IF NOT EXISTS ", so creating a table that already exists is
        // skipped without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; only ID is NOT NULL, so the other
        // five columns accept NULL.
        o_2.f("CREATE TABLE ", constraint, "\"TRIVIA_CATEGORY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DRAWABLE_ID\" INTEGER," + // 1: drawableId
                "\"DRAWABLE_NAME\" TEXT," + // 2: drawableName
                "\"COLOR\" INTEGER," + // 3: color
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"CATEGORY_NAME\" TEXT);", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CategoryScore item) {
        CategoryScore entity = (CategoryScore) item;
        // Clearing bindings first means any parameter skipped for a null field is stored as NULL,
        // rather than keeping a value from the previous entity bound to a reused statement.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // The Integer is widened to long for the INTEGER column; drawableId 5 is bound as 5L at
        // index 2.
        Integer drawableId = entity.drawableId;
        if (drawableId != null) {
            stmt.bindLong(2, drawableId.intValue());
        }
 
        String drawableName = entity.drawableName;
        if (drawableName != null) {
            stmt.bindString(3, drawableName);
        }
 
        // color goes to index 4 in the same way, so a negative int keeps its sign when stored.
        Integer color = entity.color;
        if (color != null) {
            stmt.bindLong(4, color.intValue());
        }
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String categoryName = entity.categoryName;
        if (categoryName != null) {
            stmt.bindString(6, categoryName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CategoryScore item) {
        // Same mapping as the DatabaseStatement overload, for a raw Android statement; a change to
        // one must be made in both.
        CategoryScore entity = (CategoryScore) item;
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Integer drawableId = entity.drawableId;
        if (drawableId != null) {
            stmt.bindLong(2, drawableId.intValue());
        }
 
        String drawableName = entity.drawableName;
        if (drawableName != null) {
            stmt.bindString(3, drawableName);
        }
 
        Integer color = entity.color;
        if (color != null) {
            stmt.bindLong(4, color.intValue());
        }
 
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String categoryName = entity.categoryName;
        if (categoryName != null) {
            stmt.bindString(6, categoryName);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, and NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public final CategoryScore readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; an INTEGER column holding 5 is read with getInt and
        // boxed as Integer 5, while NULL stays null instead of becoming 0.
        CategoryScore entity = new CategoryScore(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)), // drawableId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // drawableName
            cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)), // color
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // categoryName
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, CategoryScore item, int offset) {
        CategoryScore entity = (CategoryScore) item;
        // Overwrites all six fields of the given object in place, id included, and uses the same
        // null rules as the constructing overload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.drawableId = cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1));
        entity.drawableName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.color = cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3));
        entity.description = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.categoryName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }
    
    @Override
    public final String updateKeyAfterInsert(CategoryScore item, long rowId) {
        // rowId is not used, since the key is the caller-supplied string id.
        return ((CategoryScore) item).id;
    }
    
    @Override
    public final String getKey(CategoryScore item) {
        CategoryScore entity = (CategoryScore) item;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(CategoryScore item) {
        // An entity whose id is null counts as having no key.
        return ((CategoryScore) item).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that entity fields may be rewritten after construction, as the in-place
        // readEntity does.
        return true;
    }
    

}
