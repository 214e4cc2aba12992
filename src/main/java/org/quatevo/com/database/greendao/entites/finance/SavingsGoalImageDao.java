/*
 * Maps SavingsGoalImage objects to and from the SAVINGS_GOAL_IMAGE table for greenDAO, whose
 * AbstractDao base calls these methods. createTable defines four columns. Their order must match
 * the Properties ordinals, the bind indices (ordinal plus one) and the cursor offsets in
 * readEntity, so all four places change together. The key is a primitive long that is written to
 * "_id" on every insert. updateKeyAfterInsert then copies the row id back into the entity.
 */
package org.quatevo.com.database.greendao.entites.finance;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import app.db.finance.SavingsGoalImage;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class SavingsGoalImageDao extends AbstractDao<SavingsGoalImage, Long> {

    public static final String TABLENAME = "SAVINGS_GOAL_IMAGE";

    /**
     * Each Property pairs a field with its column. The first argument is the column position used
     * by the bind and read methods, and only Id is flagged as the primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public static final Property SavingsGoalId = new Property(1, String.class, "savingsGoalId", false, "SAVINGS_GOAL_ID");
        public static final Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property DrawableId = new Property(3, String.class, "drawableId", false, "DRAWABLE_ID");
    }

    public SavingsGoalImageDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // With an empty prefix the statement fails if the table already exists, while "IF NOT
        // EXISTS " turns that case into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Builds and runs the CREATE TABLE statement on the database
        o_2.f("CREATE TABLE ", constraint, "\"SAVINGS_GOAL_IMAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SAVINGS_GOAL_ID\" TEXT," + // 1: savingsGoalId
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"DRAWABLE_ID\" TEXT);", // 3: drawableId
                database);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SavingsGoalImage entity) {
        // Clearing first matters because a null field below is simply not bound. Without the
        // clear, a value left from the previous entity on a reused statement would be written in
        // its place.
        stmt.clearBindings();
        // The primitive id is always bound, so the row gets exactly the entity's id, 0 included,
        // rather than one chosen by SQLite.
        stmt.bindLong(1, entity.id);
 
        String savingsGoalId = entity.savingsGoalId;
        if (savingsGoalId != null) {
            stmt.bindString(2, savingsGoalId);
        }

        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }

        String drawableId = entity.drawableId;
        if (drawableId != null) {
            stmt.bindString(4, drawableId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SavingsGoalImage entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
 
        String savingsGoalId = entity.savingsGoalId;
        if (savingsGoalId != null) {
            stmt.bindString(2, savingsGoalId);
        }

        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }

        String drawableId = entity.drawableId;
        if (drawableId != null) {
            stmt.bindString(4, drawableId);
        }
    }

    @Override
    public final Long getKey(SavingsGoalImage entity) {
        // Boxes the primitive id, so only a null entity yields null.
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(SavingsGoalImage entity) {
        // The key is a primitive long, so a null check is not possible
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true marks entities as changeable in place, which readEntity(cursor, entity,
     * offset) and updateKeyAfterInsert both do.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final SavingsGoalImage readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so with offset 0 the id is column 0 and drawableId
        // is column 3. The id is read without a null check because its column is declared NOT
        // NULL.
        SavingsGoalImage entity = new SavingsGoalImage(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savingsGoalId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // drawableId
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, SavingsGoalImage entity, int offset) {
        // Overwrites every field of the existing object, so a NULL column clears a value it held
        // before.
        entity.id = cursor.getLong(offset + 0);
        entity.savingsGoalId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.imageUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.drawableId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }
    
    @Override
    public final Long updateKeyAfterInsert(SavingsGoalImage entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value itself, so this
        // stores the number the insert wrote.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key of the row whose columns begin at offset; readEntity takes the id from
        // offset + 0 as well.
        return StringFormatter.h(offset, 0, cursor);
    }
}
