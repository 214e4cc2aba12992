/*
 * Maps SavingsTransactionImage objects to and from the SAVINGS_TRANSACTION_IMAGE table through
 * greenDAO's AbstractDao. The bind methods write an entity into insert or update statements, and
 * the readEntity methods build or refill one from a cursor row. updateKeyAfterInsert hands the new
 * row id back. The three columns, id, IMAGE_URL and TRANSACTION_ID, keep the same order in
 * Properties, the bind indices and the cursor offsets.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.finance.SavingsTransactionImage;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class SavingsTransactionImageDao extends AbstractDao<SavingsTransactionImage, Long> {

    public static final String TABLENAME = "SAVINGS_TRANSACTION_IMAGE";

    /**
     * Column positions run from 0 to 2. transactionId is a Long stored as an integer column and
     * read back with getLong.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property TransactionId = new Property(2, Long.class, "transactionId", false, "TRANSACTION_ID");
    }

    public SavingsTransactionImageDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SavingsTransactionImage entity) {
        // Clearing keeps a previous entity's value from staying bound where this entity has null.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        // A null transactionId leaves parameter 3 unbound, so the row stores NULL in
        // TRANSACTION_ID.
        Long transactionId = entity.transactionId;
        if (transactionId != null) {
            stmt.bindLong(3, transactionId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement, with the same indices
     * and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SavingsTransactionImage entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        Long transactionId = entity.transactionId;
        if (transactionId != null) {
            stmt.bindLong(3, transactionId);
        }
    }

    @Override
    public final Long getKey(SavingsTransactionImage entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(SavingsTransactionImage entity) {
        // Checks the boxed id. A null entity throws here, whereas getKey returns null for it.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final SavingsTransactionImage readEntity(Cursor cursor, int offset) {
        // With offset 0, id, imageUrl and transactionId come from columns 0, 1 and 2. A larger
        // offset reads the same three columns further along a wider row.
        SavingsTransactionImage entity = new SavingsTransactionImage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUrl
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // transactionId
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, SavingsTransactionImage entity, int offset) {
        // Overwrites all three fields, so a NULL column resets a field to null even if it held a
        // value.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.imageUrl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.transactionId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
     }
    
    @Override
    public final Long updateKeyAfterInsert(SavingsTransactionImage entity, long rowId) {
        // The row id reported by the insert becomes the entity's key, replacing a null id it may
        // have been inserted with.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of a primitive default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
