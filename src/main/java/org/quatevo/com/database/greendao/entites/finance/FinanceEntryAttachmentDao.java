/*
 * Maps attachment rows between the FINANCE_ENTRY_ATTACHMENT table and FinanceEntryAttachment
 * objects, through the hooks that greenDAO's AbstractDao calls when it inserts, updates and loads.
 * Properties fixes each column's ordinal, bindValues writes a field to statement parameter ordinal
 * + 1, and readEntity reads it from cursor column offset + ordinal, so all three must keep the
 * same order. The key is a primitive long, so it is always bound and always read.
 */
package org.quatevo.com.database.greendao.entites.finance;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.finance.FinanceEntryAttachment;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FINANCE_ENTRY_ATTACHMENT".
 */
public final class FinanceEntryAttachmentDao extends AbstractDao<FinanceEntryAttachment, Long> {

    public static final String TABLENAME = "FINANCE_ENTRY_ATTACHMENT";

    /**
     * Properties of entity FinanceEntryAttachment.
     */
    public static class Properties {
        /**
         * Id is declared with primitive long, so this table's key can never be null in the entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property FinanceEntryId = new Property(1, long.class, "financeEntryId", false, "FINANCE_ENTRY_ID");
        public final static Property ImageFileName = new Property(2, String.class, "imageFileName", false, "IMAGE_FILE_NAME");
        public final static Property AbsolutePath = new Property(3, String.class, "absolutePath", false, "ABSOLUTE_PATH");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
    }


    public FinanceEntryAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FinanceEntryAttachment entity) {
        // Clearing first matters because a statement can be reused: without it, a null string here
        // would leave the previous entity's value bound instead of NULL.
        stmt.clearBindings();
        // The id is bound unconditionally, so the row is written with whatever value the entity's
        // id holds.
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.financeEntryId);

        // Null strings are skipped rather than bound, so after clearBindings the column receives
        // NULL.
        String imageFileName = entity.imageFileName;
        if (imageFileName != null) {
            stmt.bindString(3, imageFileName);
        }

        String absolutePath = entity.absolutePath;
        if (absolutePath != null) {
            stmt.bindString(4, absolutePath);
        }

        String type = entity.type;
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FinanceEntryAttachment entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.financeEntryId);

        String imageFileName = entity.imageFileName;
        if (imageFileName != null) {
            stmt.bindString(3, imageFileName);
        }

        String absolutePath = entity.absolutePath;
        if (absolutePath != null) {
            stmt.bindString(4, absolutePath);
        }

        String type = entity.type;
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key by passing the row offset, key column 0 and the cursor to
        // StringFormatter.readLong.
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final FinanceEntryAttachment readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row, e.g. offset 0 reads type
        // from column 4, and offset 3 reads it from column 7.
        FinanceEntryAttachment entity = new FinanceEntryAttachment(
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // financeEntryId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageFileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // absolutePath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // type
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, FinanceEntryAttachment entity, int offset) {
        // Refreshes an existing instance in place with the same column layout as the constructor
        // path, overwriting every field.
        entity.id = cursor.getLong(offset + 0);
        entity.financeEntryId = cursor.getLong(offset + 1);
        entity.imageFileName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.absolutePath = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.type = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public final Long updateKeyAfterInsert(FinanceEntryAttachment entity, long rowId) {
        // Writes the row id of the insert back into the entity so it refers to its stored row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(FinanceEntryAttachment entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(FinanceEntryAttachment entity) {
        // This DAO does not answer hasKey: any call throws UnsupportedOperationException instead
        // of returning a value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for these entities.
        return true;
    }

}
