/*
 * Maps SavingsGoal objects to the six-column SAVINGS_GOAL SQLite table through greenDAO, keyed by
 * a text id that is set before the entity is stored. createTable, the Properties ordinals, the
 * bind indexes 1 to 6 and the cursor offsets 0 to 5 share one column order. bindValues fills a
 * prepared statement from an entity, and the readEntity methods rebuild or refill an entity from a
 * cursor row. Every field is nullable in Java and in the table except ID, and a null value becomes
 * SQL NULL and back.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.SavingsGoal;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVINGS_GOAL".
 * */
public final class SavingsGoalDao extends AbstractDao<SavingsGoal, String> {

    /**
     * Must match the quoted table name in createTable.
     */
    public static final String TABLENAME = "SAVINGS_GOAL";

    /**
     * Properties of entity SavingsGoal.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the column's position and its readEntity offset; the bind index is
         * one higher. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property TargetAmount = new Property(2, Double.class, "targetAmount", false, "TARGET_AMOUNT");
        public final static Property BankInterestRate = new Property(3, Double.class, "bankInterestRate", false, "BANK_INTEREST_RATE");
        public final static Property SavingsType = new Property(4, String.class, "savingsType", false, "SAVINGS_TYPE");
        public final static Property Notes = new Property(5, String.class, "notes", false, "NOTES");
    }


    public SavingsGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS "SAVINGS_GOAL" (...), which leaves
        // an existing table alone; false lets SQLite raise an error if it exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is the only NOT NULL column, so an entity without an id fails on insert. savingsType
        // is plain TEXT, so any string is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVINGS_GOAL\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TARGET_AMOUNT\" REAL," + // 2: targetAmount
                "\"BANK_INTEREST_RATE\" REAL," + // 3: bankInterestRate
                "\"SAVINGS_TYPE\" TEXT," + // 4: savingsType
                "\"NOTES\" TEXT);"); // 5: notes
    }

    /**
     * Binds by position with 1-based indexes, so targetAmount (ordinal 2) goes to 3 and notes
     * (ordinal 5) to 6. The SQLiteStatement overload must keep the same mapping.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SavingsGoal entity) {
        // A reused statement would otherwise keep the previous entity's values in the slots that
        // null fields skip; after clearing, those slots bind as NULL.
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Double targetAmount = entity.targetAmount;
        if (targetAmount != null) {
            // Double amounts go to REAL columns and are auto-unboxed, which is why they are bound
            // only after the null check.
            stmt.bindDouble(3, targetAmount);
        }
 
        Double bankInterestRate = entity.bankInterestRate;
        if (bankInterestRate != null) {
            stmt.bindDouble(4, bankInterestRate);
        }
 
        String savingsType = entity.savingsType;
        if (savingsType != null) {
            stmt.bindString(5, savingsType);
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(6, notes);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for an Android SQLiteStatement; the two
     * must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SavingsGoal entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Double targetAmount = entity.targetAmount;
        if (targetAmount != null) {
            stmt.bindDouble(3, targetAmount);
        }
 
        Double bankInterestRate = entity.bankInterestRate;
        if (bankInterestRate != null) {
            stmt.bindDouble(4, bankInterestRate);
        }
 
        String savingsType = entity.savingsType;
        if (savingsType != null) {
            stmt.bindString(5, savingsType);
        }
 
        String notes = entity.notes;
        if (notes != null) {
            stmt.bindString(6, notes);
        }
    }

    @Override
    public final String updateKeyAfterInsert(SavingsGoal entity, long rowId) {
        // The key is the caller-assigned text id, so the SQLite rowId is ignored.
        return entity.id;
    }
    
    @Override
    public final String getKey(SavingsGoal entity) {
        // A null entity gives a null key.
        return entity != null ? entity.id : null;
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, read at offset + 0 so the entity's columns can
        // start at any position in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public final SavingsGoal readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; the isNull checks keep NULL amounts as null instead of
        // the 0 that getDouble would return.
        SavingsGoal entity = new SavingsGoal(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // targetAmount
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // bankInterestRate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // savingsType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // notes
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, SavingsGoal entity, int offset) {
        // Overwrites all six fields of an existing instance, with the same offsets and null
        // handling as the constructing overload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.targetAmount = cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2);
        entity.bankInterestRate = cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3);
        entity.savingsType = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.notes = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final boolean hasKey(SavingsGoal entity) {
        // Key presence here means a non-null text id.
        return entity.id != null;
    }
    
}
