/*
 * Persists CreditImage entities in CREDIT_IMAGE with greenDAO. Each row links a text id to an
 * account id, an image URL and a drawable id. Apart from the primary key, all of these are
 * nullable TEXT columns. createTable supplies the DDL, the bindValues overloads copy each non-null
 * field to parameters 1 to 4, and readEntity and readKey read them back from a cursor at a given
 * offset, mapping SQL NULL to a null String. The key is supplied by the caller, so
 * updateKeyAfterInsert ignores the row id and returns the existing id.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.CreditImage;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>DAO for table "CREDIT_IMAGE"</b>.
 */
public final class CreditImageDao extends AbstractDao<CreditImage, String> {

    public static final String TABLENAME = "CREDIT_IMAGE";

    /**
     * Properties of entity CreditImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The text key lives in column "ID", not "_id", so it is separate from SQLite's internal
         * row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property DrawableId = new Property(3, String.class, "drawableId", false, "DRAWABLE_ID");
    }

    public CreditImageDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, and the column order must match
        // the Properties ordinals used for binding and reading.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"CREDIT_IMAGE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"DRAWABLE_ID\" TEXT);", db); // 3: drawableId
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CreditImage obj) {
        CreditImage creditimage = (CreditImage) obj;
        // Cleared first so that a null field leaves its parameter NULL rather than a value left
        // from an earlier entity.
        stmt.clearBindings();

        String id = creditimage.id;
        // A null id leaves parameter 1 NULL, which the NOT NULL key rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }

        // Example: an entity with only id and imageUrl set binds parameters 1 and 3, leaving 2 and
        // 4 NULL.
        String accountId = creditimage.accountId;
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }

        String imageUrl = creditimage.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }

        String drawableId = creditimage.drawableId;
        if (drawableId != null) {
            stmt.bindString(4, drawableId);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CreditImage obj) {
        CreditImage creditimage = (CreditImage) obj;
        stmt.clearBindings();

        String id = creditimage.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String accountId = creditimage.accountId;
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }

        String imageUrl = creditimage.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }

        String drawableId = creditimage.drawableId;
        if (drawableId != null) {
            stmt.bindString(4, drawableId);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public final CreditImage readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order: id, accountId, imageUrl, drawableId.
        CreditImage entity = new CreditImage( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // drawableId
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, CreditImage obj, int offset) {
        CreditImage creditimage = (CreditImage) obj;

        // Refreshes an existing instance, overwriting each field and setting it to null where the
        // column is NULL.
        creditimage.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        creditimage.accountId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        creditimage.imageUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        creditimage.drawableId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public final String updateKeyAfterInsert(CreditImage obj, long rowId) {
        // Returns the id as already set, because the rowId argument has no part in a text key.
        return ((CreditImage) obj).id;
    }

    @Override
    public final String getKey(CreditImage obj) {
        CreditImage creditimage = (CreditImage) obj;
        // A null entity gives a null key.
        return creditimage != null ? creditimage.id : null;
    }

    @Override
    public final boolean hasKey(CreditImage obj) {
        // True whenever the caller has set an id.
        return ((CreditImage) obj).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
