/*
 * Maps SavingsTransaction objects to and from the SAVINGS_GOAL_TRANSACTION table for greenDAO's
 * AbstractDao. Six columns keep one order across the Properties ordinals, the CREATE TABLE text,
 * the bind indices and the cursor offsets. Every field is nullable, and a null is stored by
 * leaving its parameter unbound after clearBindings. Dates are stored as millisecond counts in an
 * INTEGER column and rebuilt with new Date on read. The key is a nullable Long: an entity inserted
 * without one gets the row id SQLite assigns, which updateKeyAfterInsert then writes back.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import app.db.finance.SavingsTransaction;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class SavingsGoalTransactionDao extends AbstractDao<SavingsTransaction, Long> {

    public static final String TABLENAME = "SAVINGS_GOAL_TRANSACTION";

    /**
     * Ordinals 0 to 5 give the column position, and the bind methods use ordinal plus one because
     * statement parameters are 1-based.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property TransactionType = new Property(1, String.class, "transactionType", false, "TRANSACTION_TYPE");
        public static final Property SavingGoalId = new Property(2, String.class, "savingGoalId", false, "SAVING_GOAL_ID");
        public static final Property TransactionDate = new Property(3, Date.class, "transactionDate", false, "TRANSACTION_DATE");
        public static final Property Amount = new Property(4, Double.class, "amount", false, "AMOUNT");
        public static final Property Notes = new Property(5, String.class, "notes", false, "NOTES");
    }

    public SavingsGoalTransactionDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * _id is INTEGER PRIMARY KEY without NOT NULL, so an insert that leaves the id unbound makes
     * SQLite assign the next row id. Passing true for ifNotExists makes a repeated call harmless.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Builds and runs the CREATE TABLE statement on the database
        o_2.f("CREATE TABLE ", constraint, "\"SAVINGS_GOAL_TRANSACTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRANSACTION_TYPE\" TEXT," + // 1: transactionType
                "\"SAVING_GOAL_ID\" TEXT," + // 2: savingGoalId
                "\"TRANSACTION_DATE\" INTEGER," + // 3: transactionDate
                "\"AMOUNT\" REAL," + // 4: amount
                "\"NOTES\" TEXT);", // 5: notes
                database);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SavingsTransaction entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns the key, while a set id is
        // inserted as given.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionType = entity.transactionType;
        if (transactionType != null) {
            stmt.bindString(2, transactionType);
        }
 
        String savingGoalId = entity.savingGoalId;
        if (savingGoalId != null) {
            stmt.bindString(3, savingGoalId);
        }
 
        // Stored as epoch milliseconds: a Date 1000 ms after the epoch becomes the integer 1000.
        Date transactionDate = entity.transactionDate;
        if (transactionDate != null) {
            stmt.bindLong(4, transactionDate.getTime());
        }
 
        // The amount is unboxed only after the null check, because unboxing a null Double would
        // throw NullPointerException.
        Double amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(5, amount);
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(6, notes);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but for the raw Android statement.
     * Both overloads must stay in step when a column is added.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SavingsTransaction entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionType = entity.transactionType;
        if (transactionType != null) {
            stmt.bindString(2, transactionType);
        }
 
        String savingGoalId = entity.savingGoalId;
        if (savingGoalId != null) {
            stmt.bindString(3, savingGoalId);
        }
 
        Date transactionDate = entity.transactionDate;
        if (transactionDate != null) {
            stmt.bindLong(4, transactionDate.getTime());
        }
 
        Double amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(5, amount);
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(6, notes);
        }
    }

    @Override
    public final Long getKey(SavingsTransaction entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(SavingsTransaction entity) {
        // True once an id is set, either by the caller or by an insert. A null entity throws here,
        // whereas getKey returns null for it.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final SavingsTransaction readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, because getLong and getDouble return primitives
        // and cannot report a NULL column.
        SavingsTransaction entity = new SavingsTransaction(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transactionType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // savingGoalId
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // transactionDate
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // amount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // notes
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, SavingsTransaction entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.transactionType = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.savingGoalId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // Rebuilds the Date from its millisecond count, the reverse of getTime in bindValues.
        entity.transactionDate = cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3));
        entity.amount = cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4);
        entity.notes = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }
    
    @Override
    public final Long updateKeyAfterInsert(SavingsTransaction entity, long rowId) {
        // Called with the row id after an insert. An entity inserted with a null id receives its
        // key here.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
