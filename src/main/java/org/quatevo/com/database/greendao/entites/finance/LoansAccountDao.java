/*
 * Maps LoanAccount objects to the nine-column LOANS_ACCOUNT SQLite table through greenDAO, using a
 * caller-assigned text id as the key. Besides the loan details, each row holds two optional
 * references: a numeric incomeEntryId and a text incomeIosEntryId. createTable, the Properties
 * ordinals, the bind indexes 1 to 9 and the cursor offsets 0 to 8 all follow one column order, and
 * changing one means changing all four. Every nullable field round-trips as SQL NULL, and deadline
 * is kept as epoch milliseconds.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import app.db.finance.LoanAccount;
import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOANS_ACCOUNT".
 * */
public final class LoansAccountDao extends AbstractDao<LoanAccount, String> {

    /**
     * Must match the quoted table name in createTable.
     */
    public static final String TABLENAME = "LOANS_ACCOUNT";

    /**
     * Properties of entity LoanAccount.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 8 is both the column position and the readEntity offset; adding 1 gives the
         * bind index. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property IncomeEntryId = new Property(1, Long.class, "incomeEntryId", false, "INCOME_ENTRY_ID");
        public final static Property IncomeIosEntryId = new Property(2, String.class, "incomeIosEntryId", false, "INCOME_IOS_ENTRY_ID");
        public final static Property LenderName = new Property(3, String.class, "lenderName", false, "LENDER_NAME");
        public final static Property Amount = new Property(4, Double.class, "amount", false, "AMOUNT");
        public final static Property PaymentSchedule = new Property(5, Integer.class, "paymentSchedule", false, "PAYMENT_SCHEDULE");
        public final static Property Interest = new Property(6, Double.class, "interest", false, "INTEREST");
        public final static Property Deadline = new Property(7, java.util.Date.class, "deadline", false, "DEADLINE");
        public final static Property Notes = new Property(8, String.class, "notes", false, "NOTES");
    }


    public LoansAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so calling this again on an existing database is a
        // no-op; false makes SQLite fail when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID is declared NOT NULL; an insert whose id is null is rejected by that constraint,
        // while all other columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOANS_ACCOUNT\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"INCOME_ENTRY_ID\" INTEGER," + // 1: incomeEntryId
                "\"INCOME_IOS_ENTRY_ID\" TEXT," + // 2: incomeIosEntryId
                "\"LENDER_NAME\" TEXT," + // 3: lenderName
                "\"AMOUNT\" REAL," + // 4: amount
                "\"PAYMENT_SCHEDULE\" INTEGER," + // 5: paymentSchedule
                "\"INTEREST\" REAL," + // 6: interest
                "\"DEADLINE\" INTEGER," + // 7: deadline
                "\"NOTES\" TEXT);"); // 8: notes
    }

    /**
     * Each field maps to bind index ordinal + 1, so incomeEntryId goes to 2 and notes to 9. The
     * SQLiteStatement overload must use the same indexes.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LoanAccount entity) {
        // Clearing first matters because a null field binds nothing, so without it the previous
        // entity's value would remain on a reused statement.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long incomeEntryId = entity.incomeEntryId;
        if (incomeEntryId != null) {
            // The Long is auto-unboxed into bindLong, which is why it is bound only after the null
            // check.
            stmt.bindLong(2, incomeEntryId);
        }
 
        String incomeIosEntryId = entity.incomeIosEntryId;
        if (incomeIosEntryId != null) {
            stmt.bindString(3, incomeIosEntryId);
        }
 
        String lenderName = entity.lenderName;
        if (lenderName != null) {
            stmt.bindString(4, lenderName);
        }
 
        Double amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(5, amount);
        }
 
        Integer paymentSchedule = entity.paymentSchedule;
        if (paymentSchedule != null) {
            // An Integer field goes through bindLong, since integer parameters are bound as long.
            stmt.bindLong(6, paymentSchedule);
        }
 
        Double interest = entity.interest;
        if (interest != null) {
            stmt.bindDouble(7, interest);
        }

        Date deadline = entity.deadline;
        if (deadline != null) {
            // Written as epoch milliseconds; a Date of 2500 ms after the epoch is stored as 2500
            // and read back with new Date(2500).
            stmt.bindLong(8, deadline.getTime());
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(9, notes);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement, with the same
     * indexes and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LoanAccount entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long incomeEntryId = entity.incomeEntryId;
        if (incomeEntryId != null) {
            stmt.bindLong(2, incomeEntryId);
        }
 
        String incomeIosEntryId = entity.incomeIosEntryId;
        if (incomeIosEntryId != null) {
            stmt.bindString(3, incomeIosEntryId);
        }
 
        String lenderName = entity.lenderName;
        if (lenderName != null) {
            stmt.bindString(4, lenderName);
        }
 
        Double amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(5, amount);
        }
 
        Integer paymentSchedule = entity.paymentSchedule;
        if (paymentSchedule != null) {
            stmt.bindLong(6, paymentSchedule);
        }
 
        Double interest = entity.interest;
        if (interest != null) {
            stmt.bindDouble(7, interest);
        }
 
        Date deadline = entity.deadline;
        if (deadline != null) {
            stmt.bindLong(8, deadline.getTime());
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(9, notes);
        }
    }

    /**
     * The text id is set before insert, so the generated rowId is not used as the key.
     */
    @Override
    public final String updateKeyAfterInsert(LoanAccount entity, long rowId) {
        return entity.id;
    }
    
    @Override
    public final String getKey(LoanAccount entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is read from the first of the entity's columns, at offset + 0 of the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public final LoanAccount readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; the isNull checks keep SQL NULL as null,
        // because getLong, getInt and getDouble would otherwise yield 0.
        LoanAccount entity = new LoanAccount(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // incomeEntryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // incomeIosEntryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lenderName
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // amount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // paymentSchedule
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // interest
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // deadline
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // notes
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, LoanAccount entity, int offset) {
        // Refills an existing instance field by field, using the same offsets and null rules as
        // the constructing overload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.incomeEntryId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.incomeIosEntryId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.lenderName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.amount = cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4);
        entity.paymentSchedule = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.interest = cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6);
        entity.deadline = cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7));
        entity.notes = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
     }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final boolean hasKey(LoanAccount entity) {
        // Reports whether the entity already carries its key, which here means a non-null text id.
        return entity.id != null;
    }
    
}
