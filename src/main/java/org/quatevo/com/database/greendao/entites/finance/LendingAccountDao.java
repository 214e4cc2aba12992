/*
 * Maps LendingAccount objects to rows of the LENDING_ACCOUNT SQLite table through greenDAO, keyed
 * by a text id that the caller sets rather than one the database generates. createTable lays out
 * seven columns in the same order as the Properties ordinals. bindValues writes an entity's fields
 * into parameters 1 to 7 of a prepared statement, and the two readEntity methods read them back
 * from a cursor starting at a given column offset. Null fields are stored as SQL NULL and read
 * back as null, and deadline travels as epoch milliseconds. Column order in createTable, the bind
 * indexes and the cursor offsets must all change together.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.finance.LendingAccount;
import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LENDING_ACCOUNT".
 * */
public final class LendingAccountDao extends AbstractDao<LendingAccount, String> {

    /**
     * Must match the quoted table name used in createTable.
     */
    public static final String TABLENAME = "LENDING_ACCOUNT";

    /**
     * Properties of entity LendingAccount.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to the cursor offset used in readEntity
         * and one less than the bind index. The boolean marks the primary key, which here is only
         * Id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BorrowerName = new Property(1, String.class, "borrowerName", false, "BORROWER_NAME");
        public final static Property Amount = new Property(2, Double.class, "amount", false, "AMOUNT");
        public final static Property PaymentSchedule = new Property(3, Integer.class, "paymentSchedule", false, "PAYMENT_SCHEDULE");
        public final static Property Interest = new Property(4, Double.class, "interest", false, "INTEREST");
        public final static Property Deadline = new Property(5, java.util.Date.class, "deadline", false, "DEADLINE");
        public final static Property Notes = new Property(6, String.class, "notes", false, "NOTES");
    }


    public LendingAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "LENDING_ACCOUNT" (...)
        // and does nothing on an existing table; with false SQLite reports an error if the table
        // is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID is NOT NULL, so an entity with a null id fails on insert, while every other
        // column accepts NULL. DEADLINE is INTEGER because dates are stored as millisecond counts.
        db.execSQL("CREATE TABLE " + constraint + "\"LENDING_ACCOUNT\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"BORROWER_NAME\" TEXT," + // 1: borrowerName
                "\"AMOUNT\" REAL," + // 2: amount
                "\"PAYMENT_SCHEDULE\" INTEGER," + // 3: paymentSchedule
                "\"INTEREST\" REAL," + // 4: interest
                "\"DEADLINE\" INTEGER," + // 5: deadline
                "\"NOTES\" TEXT);"); // 6: notes
    }

    /**
     * Parameters are 1-based, so the column with ordinal n is bound at index n+1; the
     * SQLiteStatement overload below must keep exactly this order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, LendingAccount entity) {
        // The statement is reused for each entity, so clearing first makes every skipped null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String borrowerName = entity.borrowerName;
        if (borrowerName != null) {
            stmt.bindString(2, borrowerName);
        }
 
        Double amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(3, amount);
        }
 
        Integer paymentSchedule = entity.paymentSchedule;
        if (paymentSchedule != null) {
            // The Integer is widened to long because the statement only offers bindLong for
            // integer values.
            stmt.bindLong(4, paymentSchedule);
        }
 
        Double interest = entity.interest;
        if (interest != null) {
            stmt.bindDouble(5, interest);
        }
 
        java.util.Date deadline = entity.deadline;
        if (deadline != null) {
            // Stored as milliseconds since the epoch, so a Date one second after the epoch is
            // written as 1000; readEntity rebuilds it with new Date(long).
            stmt.bindLong(6, deadline.getTime());
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(7, notes);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LendingAccount entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String borrowerName = entity.borrowerName;
        if (borrowerName != null) {
            stmt.bindString(2, borrowerName);
        }
 
        Double amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(3, amount);
        }
 
        Integer paymentSchedule = entity.paymentSchedule;
        if (paymentSchedule != null) {
            stmt.bindLong(4, paymentSchedule);
        }
 
        Double interest = entity.interest;
        if (interest != null) {
            stmt.bindDouble(5, interest);
        }
 
        java.util.Date deadline = entity.deadline;
        if (deadline != null) {
            stmt.bindLong(6, deadline.getTime());
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(7, notes);
        }
    }

    /**
     * The key is the caller-supplied text id, so the SQLite rowId is ignored and the entity is
     * returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(LendingAccount entity, long rowId) {
        return entity.id;
    }
    
    @Override
    public final String getKey(LendingAccount entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.id : null;
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, at offset + 0; the offset lets the entity's
        // columns start anywhere in a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public final LendingAccount readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and each isNull check turns SQL NULL into a null wrapper,
        // because getDouble or getInt would otherwise return 0 for a NULL column.
        LendingAccount entity = new LendingAccount(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // borrowerName
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // amount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // paymentSchedule
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // interest
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // deadline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // notes
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, LendingAccount entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same offsets and null
        // handling as the constructing overload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.borrowerName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.amount = cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2);
        entity.paymentSchedule = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.interest = cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4);
        entity.deadline = cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5));
        entity.notes = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
     }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final boolean hasKey(LendingAccount entity) {
        // For this table, holding a key simply means the text id is non-null.
        return entity.id != null;
    }
    
}
