/*
 * Persists FinanceEntry records in FINANCE_ENTRY: createTable builds the schema, and the greenDAO
 * hooks bind entity fields into insert and update statements and rebuild entities from cursor
 * rows. The schema column list, Properties ordinals, bind indices (ordinal + 1) and cursor indices
 * (offset + ordinal) all describe the same 16 columns in one order and must be changed together.
 * Object fields (the id, the date and the strings) are left unbound to store NULL and are read
 * back as null. Primitive fields are always written, dates travel as epoch milliseconds and the
 * flag as 0 or 1.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.FinanceEntry;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FINANCE_ENTRY".
 */
public final class FinanceEntryDao extends AbstractDao<FinanceEntry, Long> {

    public static final String TABLENAME = "FINANCE_ENTRY";

    /**
     * Properties of entity FinanceEntry.
     */
    public static class Properties {
        /**
         * Id is a boxed Long: a null id means the entity has no key yet, which hasKey reports, and
         * an unbound INTEGER PRIMARY KEY lets SQLite pick the row id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        /**
         * Declared as Date, but stored in an INTEGER column as milliseconds, as bindValues and
         * readEntity show.
         */
        public final static Property EntryDate = new Property(3, java.util.Date.class, "entryDate", false, "ENTRY_DATE");
        public final static Property EntryDateText = new Property(4, String.class, "entryDateText", false, "ENTRY_DATE_TEXT");
        public final static Property Amount = new Property(5, double.class, "amount", false, "AMOUNT");
        public final static Property CategoryId = new Property(6, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property LedgerId = new Property(7, long.class, "ledgerId", false, "LEDGER_ID");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Notes = new Property(9, String.class, "notes", false, "NOTES");
        public final static Property RepeatId = new Property(10, long.class, "repeatId", false, "REPEAT_ID");
        public final static Property ImageDrawableId = new Property(11, int.class, "imageDrawableId", false, "IMAGE_DRAWABLE_ID");
        public final static Property ImgDrawableResName = new Property(12, String.class, "imgDrawableResName", false, "IMG_DRAWABLE_RES_NAME");
        public final static Property DataImportReferenceId = new Property(13, String.class, "dataImportReferenceId", false, "DATA_IMPORT_REFERENCE_ID");
        public final static Property IsCustomLedgerEntry = new Property(14, boolean.class, "isCustomLedgerEntry", false, "IS_CUSTOM_LEDGER_ENTRY");
        public final static Property EntryType = new Property(15, int.class, "entryType", false, "ENTRY_TYPE");
    }


    public FinanceEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is inserted only on request, so creating the table on a database that
        // already has it does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column marked NOT NULL holds a primitive field that bindValues always binds, and
        // the nullable columns hold the Long, Date and String fields that may be left unbound.
        o_2.f("CREATE TABLE ", constraint, "\"FINANCE_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"ENTRY_DATE\" INTEGER," + // 3: entryDate
                "\"ENTRY_DATE_TEXT\" TEXT," + // 4: entryDateText
                "\"AMOUNT\" REAL NOT NULL ," + // 5: amount
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 6: categoryId
                "\"LEDGER_ID\" INTEGER NOT NULL ," + // 7: ledgerId
                "\"NAME\" TEXT," + // 8: name
                "\"NOTES\" TEXT," + // 9: notes
                "\"REPEAT_ID\" INTEGER NOT NULL ," + // 10: repeatId
                "\"IMAGE_DRAWABLE_ID\" INTEGER NOT NULL ," + // 11: imageDrawableId
                "\"IMG_DRAWABLE_RES_NAME\" TEXT," + // 12: imgDrawableResName
                "\"DATA_IMPORT_REFERENCE_ID\" TEXT," + // 13: dataImportReferenceId
                "\"IS_CUSTOM_LEDGER_ENTRY\" INTEGER NOT NULL ," + // 14: isCustomLedgerEntry
                "\"ENTRY_TYPE\" INTEGER NOT NULL );", db); // 15: entryType
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FinanceEntry entity) {
        // Clearing first keeps a reused statement from carrying over a value from the previous
        // entity when one of this entity's nullable fields is null.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so the insert gets a fresh row id, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.year);
        stmt.bindLong(3, entity.month);

        // The date is stored as getTime() milliseconds, e.g. a Date 1000 ms after the epoch is
        // stored as 1000, and readEntity rebuilds it from that number.
        java.util.Date entryDate = entity.entryDate;
        if (entryDate != null) {
            stmt.bindLong(4, entryDate.getTime());
        }

        String entryDateText = entity.entryDateText;
        if (entryDateText != null) {
            stmt.bindString(5, entryDateText);
        }
        // The parameter index is the property ordinal plus one: amount has ordinal 5, so it goes
        // to parameter 6 and is stored in the REAL column.
        stmt.bindDouble(6, entity.amount);
        stmt.bindLong(7, entity.categoryId);
        stmt.bindLong(8, entity.ledgerId);

        String name = entity.name;
        if (name != null) {
            stmt.bindString(9, name);
        }

        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(10, notes);
        }
        stmt.bindLong(11, entity.repeatId);
        stmt.bindLong(12, entity.imageDrawableId);

        String imgDrawableResName = entity.imgDrawableResName;
        if (imgDrawableResName != null) {
            stmt.bindString(13, imgDrawableResName);
        }

        String dataImportReferenceId = entity.dataImportReferenceId;
        if (dataImportReferenceId != null) {
            stmt.bindString(14, dataImportReferenceId);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0 in an INTEGER NOT NULL
        // column.
        stmt.bindLong(15, entity.isCustomLedgerEntry ? 1L : 0L);
        stmt.bindLong(16, entity.entryType);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FinanceEntry entity) {
        // Same binding as the DatabaseStatement overload, for a plain SQLiteStatement: any change
        // to the column order must be made in both.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.year);
        stmt.bindLong(3, entity.month);

        java.util.Date entryDate = entity.entryDate;
        if (entryDate != null) {
            stmt.bindLong(4, entryDate.getTime());
        }

        String entryDateText = entity.entryDateText;
        if (entryDateText != null) {
            stmt.bindString(5, entryDateText);
        }
        stmt.bindDouble(6, entity.amount);
        stmt.bindLong(7, entity.categoryId);
        stmt.bindLong(8, entity.ledgerId);

        String name = entity.name;
        if (name != null) {
            stmt.bindString(9, name);
        }

        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(10, notes);
        }
        stmt.bindLong(11, entity.repeatId);
        stmt.bindLong(12, entity.imageDrawableId);

        String imgDrawableResName = entity.imgDrawableResName;
        if (imgDrawableResName != null) {
            stmt.bindString(13, imgDrawableResName);
        }

        String dataImportReferenceId = entity.dataImportReferenceId;
        if (dataImportReferenceId != null) {
            stmt.bindString(14, dataImportReferenceId);
        }
        stmt.bindLong(15, entity.isCustomLedgerEntry ? 1L : 0L);
        stmt.bindLong(16, entity.entryType);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key, which matches the boxed Long id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final FinanceEntry readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so NULL becomes a Java null.
        // Primitive columns are NOT NULL in the schema and are read directly.
        FinanceEntry entity = new FinanceEntry(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // entryDate
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // entryDateText
                cursor.getDouble(offset + 5), // amount
                cursor.getLong(offset + 6), // categoryId
                cursor.getLong(offset + 7), // ledgerId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // notes
                cursor.getLong(offset + 10), // repeatId
                cursor.getInt(offset + 11), // imageDrawableId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imgDrawableResName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dataImportReferenceId
                cursor.getShort(offset + 14) != 0, // isCustomLedgerEntry
                cursor.getInt(offset + 15) // entryType
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, FinanceEntry entity, int offset) {
        // In-place variant used to refresh an existing instance, and it overwrites every field,
        // including the id.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.year = cursor.getInt(offset + 1);
        entity.month = cursor.getInt(offset + 2);
        entity.entryDate = cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3));
        entity.entryDateText = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.amount = cursor.getDouble(offset + 5);
        entity.categoryId = cursor.getLong(offset + 6);
        entity.ledgerId = cursor.getLong(offset + 7);
        entity.name = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.notes = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.repeatId = cursor.getLong(offset + 10);
        entity.imageDrawableId = cursor.getInt(offset + 11);
        entity.imgDrawableResName = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.dataImportReferenceId = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.isCustomLedgerEntry = cursor.getShort(offset + 14) != 0;
        entity.entryType = cursor.getInt(offset + 15);
    }

    @Override
    public final Long updateKeyAfterInsert(FinanceEntry entity, long rowId) {
        // Copies the row id of the insert into the entity so later updates and deletes address the
        // new row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(FinanceEntry entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(FinanceEntry entity) {
        // False only when the id is null, i.e. the entity has not been given a key yet.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for these entities.
        return true;
    }

}
