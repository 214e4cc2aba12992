/*
 * Persists BankInterestEarned entities in the BANK_INTEREST_EARNED table through greenDAO. Each
 * row has a text primary key, an entry date, a savings goal id and an amount. createTable supplies
 * the DDL, the bindValues overloads write fields into parameters 1 to 4, and the readEntity
 * overloads and readKey read the same columns from a cursor at a given offset. Dates are kept as
 * epoch milliseconds in an INTEGER column, converted with Date.getTime on write and new Date(long)
 * on read. Because the key is a caller-supplied string, inserting does not produce it, and
 * updateKeyAfterInsert just returns the id already on the entity.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.BankInterestEarned;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>DAO for table "BANK_INTEREST_EARNED"</b>.
 */
public final class BankInterestEarnedDao extends AbstractDao<BankInterestEarned, String> {

    public static final String TABLENAME = "BANK_INTEREST_EARNED";

    /**
     * Properties of entity BankInterestEarned.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and each ordinal sets both the bind index (ordinal + 1)
         * and the cursor position (offset + ordinal).
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Declared as Date but stored as INTEGER milliseconds since the epoch, matching the
         * conversions in bindValues and readEntity.
         */
        public final static Property EntryDate = new Property(1, Date.class, "entryDate", false, "ENTRY_DATE");
        public final static Property SavingsGoalId = new Property(2, String.class, "savingsGoalId", false, "SAVINGS_GOAL_ID");
        public final static Property Amount = new Property(3, Double.class, "amount", false, "AMOUNT");
    }

    public BankInterestEarnedDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added so that creating an existing table is not
        // an error. The column order must match the Properties ordinals: AMOUNT is the fourth
        // column, ordinal 3, bound at index 4.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"BANK_INTEREST_EARNED\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ENTRY_DATE\" INTEGER," + // 1: entryDate
                "\"SAVINGS_GOAL_ID\" TEXT," + // 2: savingsGoalId
                "\"AMOUNT\" REAL);", db); // 3: amount
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BankInterestEarned obj) {
        BankInterestEarned bankinterestearned = (BankInterestEarned) obj;
        // Bindings are cleared first so that any null field below stays NULL instead of keeping a
        // value from a previous use of the statement.
        stmt.clearBindings();

        String id = bankinterestearned.id;
        // The ID column is NOT NULL, so an entity with a null id leaves parameter 1 NULL and the
        // insert is rejected by that constraint.
        if (id != null) {
            stmt.bindString(1, id);
        }

        Date entryDate = bankinterestearned.entryDate;
        if (entryDate != null) {
            // Example: a date 1,000 ms after the epoch is bound as the integer 1000.
            stmt.bindLong(2, entryDate.getTime());
        }

        String savingsGoalId = bankinterestearned.savingsGoalId;
        if (savingsGoalId != null) {
            stmt.bindString(3, savingsGoalId);
        }

        Double amount = bankinterestearned.amount;
        if (amount != null) {
            // The Double is unboxed here, and the null check above keeps that from throwing.
            stmt.bindDouble(4, amount);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BankInterestEarned obj) {
        BankInterestEarned bankinterestearned = (BankInterestEarned) obj;
        stmt.clearBindings();

        String id = bankinterestearned.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        Date entryDate = bankinterestearned.entryDate;
        if (entryDate != null) {
            stmt.bindLong(2, entryDate.getTime());
        }

        String savingsGoalId = bankinterestearned.savingsGoalId;
        if (savingsGoalId != null) {
            stmt.bindString(3, savingsGoalId);
        }

        Double amount = bankinterestearned.amount;
        if (amount != null) {
            stmt.bindDouble(4, amount);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The string key is read from the first column of the entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public final BankInterestEarned readEntity(Cursor cursor, int offset) {
        BankInterestEarned entity = new BankInterestEarned( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // entryDate
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // savingsGoalId
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // amount
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, BankInterestEarned obj, int offset) {
        BankInterestEarned bankinterestearned = (BankInterestEarned) obj;

        bankinterestearned.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        bankinterestearned.entryDate = cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1));
        bankinterestearned.savingsGoalId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // A NULL amount stays null rather than becoming 0.0.
        bankinterestearned.amount = cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3);
    }

    @Override
    public final String updateKeyAfterInsert(BankInterestEarned obj, long rowId) {
        // The rowId is ignored, because the key is the text id set before the insert.
        return ((BankInterestEarned) obj).id;
    }

    @Override
    public final String getKey(BankInterestEarned obj) {
        BankInterestEarned bankinterestearned = (BankInterestEarned) obj;
        return bankinterestearned != null ? bankinterestearned.id : null;
    }

    @Override
    public final boolean hasKey(BankInterestEarned obj) {
        // True whenever the caller has set an id, since no id is ever generated on insert.
        return ((BankInterestEarned) obj).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
