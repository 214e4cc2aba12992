/*
 * Maps CreditRepayment entities to the CREDIT_REPAYMENT table. Each row has a text primary key, an
 * optional numeric finance entry id, an optional finance entry UUID string and an optional parent
 * account id. createTable supplies the DDL, the bindValues overloads write each non-null field to
 * parameters 1 to 4, and readEntity and readKey read them back from a cursor at a given offset.
 * The key is caller-supplied text, so updateKeyAfterInsert returns the existing id and ignores the
 * row id.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;

import app.db.finance.CreditRepayment;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>DAO for table "CREDIT_REPAYMENT"</b>.
 */
public final class CreditRepaymentDao extends AbstractDao<CreditRepayment, String> {

    public static final String TABLENAME = "CREDIT_REPAYMENT";

    /**
     * Properties of entity CreditRepayment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uses the fully qualified greenDAO Property type, and the ordinals still give column
         * positions: PARENT_ACCOUNT_ID is ordinal 3.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id",
                true, "ID");
        /**
         * Declared as a boxed Long so that a missing finance entry can be stored as NULL in the
         * INTEGER column.
         */
        public final static org.greenrobot.greendao.Property FinanceEntryId = new org.greenrobot.greendao.Property(1, Long.class, "financeEntryId",
                false, "FINANCE_ENTRY_ID");
        public final static org.greenrobot.greendao.Property FinanceEntryIosUuid = new org.greenrobot.greendao.Property(2, String.class,
                "financeEntryIosUuid", false, "FINANCE_ENTRY_IOS_UUID");
        public final static org.greenrobot.greendao.Property ParentAccountId = new org.greenrobot.greendao.Property(3, String.class,
                "parentAccountId", false, "PARENT_ACCOUNT_ID");
    }

    public CreditRepaymentDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The column order here must match the Properties ordinals and the parameter indexes in
        // bindValues.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"CREDIT_REPAYMENT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"FINANCE_ENTRY_ID\" INTEGER," + // 1: financeEntryId
                "\"FINANCE_ENTRY_IOS_UUID\" TEXT," + // 2: financeEntryIosUuid
                "\"PARENT_ACCOUNT_ID\" TEXT);", db); // 3: parentAccountId
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CreditRepayment obj) {
        CreditRepayment creditrepayment = (CreditRepayment) obj;
        // Clearing first keeps a null field from inheriting a value bound for a previous entity.
        stmt.clearBindings();

        String id = creditrepayment.id;
        // A null id binds nothing and leaves parameter 1 NULL, which the NOT NULL key rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long financeEntryId = creditrepayment.financeEntryId;
        if (financeEntryId != null) {
            // The Long is unboxed only after the null check, so a null value does not throw.
            stmt.bindLong(2, financeEntryId);
        }

        String financeEntryIosUuid = creditrepayment.financeEntryIosUuid;
        if (financeEntryIosUuid != null) {
            stmt.bindString(3, financeEntryIosUuid);
        }

        String parentAccountId = creditrepayment.parentAccountId;
        if (parentAccountId != null) {
            stmt.bindString(4, parentAccountId);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CreditRepayment obj) {
        CreditRepayment creditrepayment = (CreditRepayment) obj;
        stmt.clearBindings();

        String id = creditrepayment.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long financeEntryId = creditrepayment.financeEntryId;
        if (financeEntryId != null) {
            stmt.bindLong(2, financeEntryId);
        }

        String financeEntryIosUuid = creditrepayment.financeEntryIosUuid;
        if (financeEntryIosUuid != null) {
            stmt.bindString(3, financeEntryIosUuid);
        }

        String parentAccountId = creditrepayment.parentAccountId;
        if (parentAccountId != null) {
            stmt.bindString(4, parentAccountId);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is the text in the first column of the block at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Swapping the first two reads would not compile, because they differ in type. Swapping the
     * last two would compile and silently exchange the UUID and the parent account id, since both
     * are Strings.
     */
    @Override
    public final CreditRepayment readEntity(Cursor cursor, int offset) {
        // the constructor takes the finance entry id before the id
        CreditRepayment entity = new CreditRepayment( //
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // financeEntryId
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // financeEntryIosUuid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // parentAccountId
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, CreditRepayment obj, int offset) {
        CreditRepayment creditrepayment = (CreditRepayment) obj;

        // Fields are assigned by name here, so the columns are read in plain order, unlike in the
        // constructor call.
        creditrepayment.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        // getLong is boxed to Long here, and a NULL column gives null instead of 0.
        creditrepayment.financeEntryId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        creditrepayment.financeEntryIosUuid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        creditrepayment.parentAccountId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public final String updateKeyAfterInsert(CreditRepayment obj, long rowId) {
        // The id must be set before the insert, and the rowId argument is not used.
        return ((CreditRepayment) obj).id;
    }

    @Override
    public final String getKey(CreditRepayment obj) {
        CreditRepayment creditrepayment = (CreditRepayment) obj;
        // A null entity gives a null key.
        return creditrepayment != null ? creditrepayment.id : null;
    }

    @Override
    public final boolean hasKey(CreditRepayment obj) {
        // True once the caller has set an id.
        return ((CreditRepayment) obj).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
