/*
 * Maps FinanceEntry objects to rows of the INTERMEDIARY_FINANCE_ENTRY table, keyed by its own Long
 * id that is separate from the financeEntryId column. Writes go through the two bindValues
 * overloads, which fill seventeen statement parameters in Property order. Reads go through readKey
 * and the two readEntity methods, which take the same seventeen columns from a cursor starting at
 * offset. entryDate is stored as epoch milliseconds and isCustomLedgerEntry as 1 or 0, and null
 * reference fields are left unbound. updateKeyAfterInsert writes the inserted row id back into the
 * entity.
 */
package org.quatevo.com.database.greendao.entites.metadata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.FinanceEntry;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INTERMEDIARY_FINANCE_ENTRY".
*/
public final class IntermediaryFinanceEntryDao extends AbstractDao<FinanceEntry, Long> {

    public static final String TABLENAME = "INTERMEDIARY_FINANCE_ENTRY";

    /**
     * Properties of entity FinanceEntry.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 16 fix the column order shared by binding and reading. Ordinal n is bind
         * parameter n+1 and cursor column offset+n, so Amount (6) is bound at 7 and read from
         * offset+6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FinanceEntryId = new Property(1, Long.class, "financeEntryId", false, "FINANCE_ENTRY_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property EntryDate = new Property(4, java.util.Date.class, "entryDate", false, "ENTRY_DATE");
        public final static Property EntryDateText = new Property(5, String.class, "entryDateText", false, "ENTRY_DATE_TEXT");
        public final static Property Amount = new Property(6, double.class, "amount", false, "AMOUNT");
        public final static Property CategoryId = new Property(7, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property LedgerId = new Property(8, long.class, "ledgerId", false, "LEDGER_ID");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Notes = new Property(10, String.class, "notes", false, "NOTES");
        public final static Property RepeatId = new Property(11, long.class, "repeatId", false, "REPEAT_ID");
        public final static Property ImageDrawableId = new Property(12, int.class, "imageDrawableId", false, "IMAGE_DRAWABLE_ID");
        public final static Property ImgDrawableResName = new Property(13, String.class, "imgDrawableResName", false, "IMG_DRAWABLE_RES_NAME");
        public final static Property DataImportReferenceId = new Property(14, String.class, "dataImportReferenceId", false, "DATA_IMPORT_REFERENCE_ID");
        public final static Property IsCustomLedgerEntry = new Property(15, boolean.class, "isCustomLedgerEntry", false, "IS_CUSTOM_LEDGER_ENTRY");
        public final static Property EntryType = new Property(16, int.class, "entryType", false, "ENTRY_TYPE");
    }


    public IntermediaryFinanceEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FinanceEntry entity) {
        // Clearing all seventeen parameters first means every nullable field that is null here
        // (id, financeEntryId, entryDate, entryDateText, name, notes, imgDrawableResName,
        // dataImportReferenceId) is stored as SQL NULL, not as a value left over from the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long financeEntryId = entity.financeEntryId;
        if (financeEntryId != null) {
            stmt.bindLong(2, financeEntryId);
        }
        // year, month, amount, categoryId, ledgerId, repeatId, imageDrawableId,
        // isCustomLedgerEntry and entryType are primitives, so they are always bound with no null
        // check.
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
 
        java.util.Date entryDate = entity.entryDate;
        if (entryDate != null) {
            // The Date is stored as its millisecond count from getTime(), so a Date of 1500 ms is
            // written as 1500 and read back as new Date(1500).
            stmt.bindLong(5, entryDate.getTime());
        }
 
        String entryDateText = entity.entryDateText;
        if (entryDateText != null) {
            stmt.bindString(6, entryDateText);
        }
        // amount is bound as a REAL-typed double, so its precision is that of a Java double.
        stmt.bindDouble(7, entity.amount);
        stmt.bindLong(8, entity.categoryId);
        stmt.bindLong(9, entity.ledgerId);
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(11, notes);
        }
        stmt.bindLong(12, entity.repeatId);
        stmt.bindLong(13, entity.imageDrawableId);
 
        String imgDrawableResName = entity.imgDrawableResName;
        if (imgDrawableResName != null) {
            stmt.bindString(14, imgDrawableResName);
        }
 
        String dataImportReferenceId = entity.dataImportReferenceId;
        if (dataImportReferenceId != null) {
            stmt.bindString(15, dataImportReferenceId);
        }
        // The flag is written as 1 or 0; reading treats any non-zero value as true.
        stmt.bindLong(16, entity.isCustomLedgerEntry ? 1L: 0L);
        stmt.bindLong(17, entity.entryType);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FinanceEntry entity) {
        // Android SQLiteStatement variant that binds exactly like the DatabaseStatement overload
        // above; adding or reordering a column needs the same edit in both overloads, in
        // Properties and in both readEntity methods.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long financeEntryId = entity.financeEntryId;
        if (financeEntryId != null) {
            stmt.bindLong(2, financeEntryId);
        }
        stmt.bindLong(3, entity.year);
        stmt.bindLong(4, entity.month);
 
        java.util.Date entryDate = entity.entryDate;
        if (entryDate != null) {
            stmt.bindLong(5, entryDate.getTime());
        }
 
        String entryDateText = entity.entryDateText;
        if (entryDateText != null) {
            stmt.bindString(6, entryDateText);
        }
        stmt.bindDouble(7, entity.amount);
        stmt.bindLong(8, entity.categoryId);
        stmt.bindLong(9, entity.ledgerId);
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(11, notes);
        }
        stmt.bindLong(12, entity.repeatId);
        stmt.bindLong(13, entity.imageDrawableId);
 
        String imgDrawableResName = entity.imgDrawableResName;
        if (imgDrawableResName != null) {
            stmt.bindString(14, imgDrawableResName);
        }
 
        String dataImportReferenceId = entity.dataImportReferenceId;
        if (dataImportReferenceId != null) {
            stmt.bindString(15, dataImportReferenceId);
        }
        stmt.bindLong(16, entity.isCustomLedgerEntry ? 1L: 0L);
        stmt.bindLong(17, entity.entryType);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the primary key from the first column of the entity's block; SQL NULL gives a null
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final FinanceEntry readEntity(Cursor cursor, int offset) {
        // Passes the seventeen columns to the constructor in ordinal order. Nullable columns are
        // checked with isNull first; primitive columns are read directly because their fields
        // cannot hold null.
        FinanceEntry entity = new FinanceEntry(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // financeEntryId
            cursor.getInt(offset + 2), // year
            cursor.getInt(offset + 3), // month
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // entryDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // entryDateText
            cursor.getDouble(offset + 6), // amount
            cursor.getLong(offset + 7), // categoryId
            cursor.getLong(offset + 8), // ledgerId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // notes
            cursor.getLong(offset + 11), // repeatId
            cursor.getInt(offset + 12), // imageDrawableId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imgDrawableResName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dataImportReferenceId
            cursor.getShort(offset + 15) != 0, // isCustomLedgerEntry
            cursor.getInt(offset + 16) // entryType
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, FinanceEntry entity, int offset) {
        // Refreshes an existing FinanceEntry in place, reading the same columns as the
        // constructor-based readEntity above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.financeEntryId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.year = cursor.getInt(offset + 2);
        entity.month = cursor.getInt(offset + 3);
        // The stored milliseconds become a new Date; SQL NULL leaves entryDate null instead of
        // creating a Date of 0.
        entity.entryDate = cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4));
        entity.entryDateText = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.amount = cursor.getDouble(offset + 6);
        entity.categoryId = cursor.getLong(offset + 7);
        entity.ledgerId = cursor.getLong(offset + 8);
        entity.name = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.notes = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.repeatId = cursor.getLong(offset + 11);
        entity.imageDrawableId = cursor.getInt(offset + 12);
        entity.imgDrawableResName = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.dataImportReferenceId = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        // Stored 0 reads as false, and any other value, such as 1, reads as true.
        entity.isCustomLedgerEntry = cursor.getShort(offset + 15) != 0;
        entity.entryType = cursor.getInt(offset + 16);
     }
    
    @Override
    public final Long updateKeyAfterInsert(FinanceEntry entity, long rowId) {
        // Copies the row id SQLite returned for the insert into id, so a later hasKey returns true
        // and updates target that row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(FinanceEntry entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(FinanceEntry entity) {
        // Expects a non-null entity; a null id marks an entry that has not been inserted.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Fixed true for every FinanceEntry, reported to the greenDAO base class.
        return true;
    }
    
}
