/*
 * Stores BudgetExpense rows in BUDGET_EXPENSE. Each row holds its own id and two long references,
 * a budget id and a finance entry id, all of them primitives. createTable supplies the DDL with
 * three NOT NULL INTEGER columns, bindValues writes them to parameters 1 to 3, and readEntity
 * builds or refreshes an entity from a cursor at a given offset. Since no field can be null, none
 * is checked before binding or after reading. The key is always present, so hasKey throws, and
 * updateKeyAfterInsert copies the inserted row id onto the entity.
 */
package org.quatevo.com.database.greendao.entites.finance;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.BudgetExpense;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>DAO for table "BUDGET_EXPENSE"</b>.
 */
public final class BudgetExpenseDao extends AbstractDao<BudgetExpense, Long> {

    public static final String TABLENAME = "BUDGET_EXPENSE";

    /**
     * Properties of entity BudgetExpense.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix both the bind index (ordinal + 1) and the cursor position (offset +
         * ordinal); for example FINANCE_ENTRY_ID is ordinal 2 and is bound at index 3.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property BudgetId = new Property(1, long.class, "budgetId", false, "BUDGET_ID");
        public final static Property FinanceEntryId = new Property(2, long.class, "financeEntryId", false, "FINANCE_ENTRY_ID");
    }

    public BudgetExpenseDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The column order here must stay in step with Properties and with the bind and read
        // methods below.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"BUDGET_EXPENSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"BUDGET_ID\" INTEGER NOT NULL ," + // 1: budgetId
                "\"FINANCE_ENTRY_ID\" INTEGER NOT NULL );", db); // 2: financeEntryId
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BudgetExpense obj) {
        BudgetExpense budgetexpense = (BudgetExpense) obj;
        // All three parameters are bound below, so clearing only resets whatever a reused
        // statement still holds before they are rebound.
        stmt.clearBindings();
        stmt.bindLong(1, budgetexpense.id);
        stmt.bindLong(2, budgetexpense.budgetId);
        stmt.bindLong(3, budgetexpense.financeEntryId);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BudgetExpense obj) {
        BudgetExpense budgetexpense = (BudgetExpense) obj;
        stmt.clearBindings();
        stmt.bindLong(1, budgetexpense.id);
        stmt.bindLong(2, budgetexpense.budgetId);
        stmt.bindLong(3, budgetexpense.financeEntryId);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is read through StringFormatter.readLong, with the cursor offset and column
        // index 0.
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final BudgetExpense readEntity(Cursor cursor, int offset) {
        // There are no NULL checks here: getLong would read a NULL as 0, but all three columns are
        // declared NOT NULL.
        BudgetExpense entity = new BudgetExpense( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // budgetId
                cursor.getLong(offset + 2) // financeEntryId
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, BudgetExpense obj, int offset) {
        BudgetExpense budgetexpense = (BudgetExpense) obj;

        // Overwrites every field of an existing instance from the same three columns.
        budgetexpense.id = cursor.getLong(offset + 0);
        budgetexpense.budgetId = cursor.getLong(offset + 1);
        budgetexpense.financeEntryId = cursor.getLong(offset + 2);
    }

    /**
     * Writes the generated row id back to the entity before returning it.
     */
    @Override
    public final Long updateKeyAfterInsert(BudgetExpense obj, long rowId) {
        ((BudgetExpense) obj).id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(BudgetExpense obj) {
        BudgetExpense budgetexpense = (BudgetExpense) obj;
        // Boxes the primitive id, and a null entity gives a null key.
        return budgetexpense != null ? Long.valueOf(budgetexpense.id) : null;
    }

    @Override
    public final boolean hasKey(BudgetExpense obj) {
        // Throws on every call, because the primitive id always has a value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
