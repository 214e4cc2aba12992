/*
 * Maps Budget entities to the BUDGET table for greenDAO. Each row holds a primitive long id in
 * "_id", an optional name, a maximum amount, and two flags for monthly and open. createTable
 * supplies the DDL, bindValues writes the fields to parameters 1 to 5, and readEntity builds or
 * refreshes a Budget from a cursor at a given offset. Apart from name every field is a primitive,
 * so all columns except NAME are NOT NULL and are bound without checks. Booleans are stored as
 * INTEGER 1 or 0 and read back as true for any non-zero value.
 */
package org.quatevo.com.database.greendao.entites.finance;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.Budget;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>DAO for table "BUDGET"</b>.
 */
public final class BudgetDao extends AbstractDao<Budget, Long> {

    public static final String TABLENAME = "BUDGET";

    /**
     * Properties of entity Budget.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive long key can never be null, which is why hasKey is unsupported and
         * bindValues always binds the id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property MaximumAmount = new Property(2, double.class, "maximumAmount", false, "MAXIMUM_AMOUNT");
        public final static Property IsMonthly = new Property(3, boolean.class, "isMonthly", false, "IS_MONTHLY");
        public final static Property IsOpen = new Property(4, boolean.class, "isOpen", false, "IS_OPEN");
    }

    public BudgetDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Column order matches the Properties ordinals and the bind indexes: IS_OPEN is ordinal 4,
        // bound at index 5 and read at offset + 4.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"BUDGET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MAXIMUM_AMOUNT\" REAL NOT NULL ," + // 2: maximumAmount
                "\"IS_MONTHLY\" INTEGER NOT NULL ," + // 3: isMonthly
                "\"IS_OPEN\" INTEGER NOT NULL );", db); // 4: isOpen
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Budget obj) {
        Budget budget = (Budget) obj;
        // Clearing first lets a null name stay NULL instead of keeping an earlier entity's name.
        stmt.clearBindings();
        // The id is always bound, even when it is 0, because a primitive cannot signal that it is
        // absent.
        stmt.bindLong(1, budget.id);

        String name = budget.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindDouble(3, budget.maximumAmount);
        // Example: isMonthly true is stored as 1, and false as 0.
        stmt.bindLong(4, budget.isMonthly ? 1L : 0L);
        stmt.bindLong(5, budget.isOpen ? 1L : 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Budget obj) {
        Budget budget = (Budget) obj;
        stmt.clearBindings();
        stmt.bindLong(1, budget.id);

        String name = budget.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindDouble(3, budget.maximumAmount);
        stmt.bindLong(4, budget.isMonthly ? 1L : 0L);
        stmt.bindLong(5, budget.isOpen ? 1L : 0L);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is read through StringFormatter.readLong, passing the cursor offset and column
        // index 0.
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final Budget readEntity(Cursor cursor, int offset) {
        // Only name is checked for NULL, because the other columns are declared NOT NULL in the
        // DDL.
        Budget entity = new Budget( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getDouble(offset + 2), // maximumAmount
                cursor.getShort(offset + 3) != 0, // isMonthly
                cursor.getShort(offset + 4) != 0 // isOpen
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, Budget obj, int offset) {
        Budget budget = (Budget) obj;

        budget.id = cursor.getLong(offset + 0);
        budget.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        budget.maximumAmount = cursor.getDouble(offset + 2);
        // Any non-zero stored value reads as true, so a stored 2 also gives true.
        budget.isMonthly = cursor.getShort(offset + 3) != 0;
        budget.isOpen = cursor.getShort(offset + 4) != 0;
    }

    /**
     * Copies the generated row id into the entity so that its key matches the inserted row.
     */
    @Override
    public final Long updateKeyAfterInsert(Budget obj, long rowId) {
        ((Budget) obj).id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(Budget obj) {
        Budget budget = (Budget) obj;
        // Boxes the primitive id, and a null entity gives a null key.
        return budget != null ? Long.valueOf(budget.id) : null;
    }

    @Override
    public final boolean hasKey(Budget obj) {
        // Throws on every call, because a primitive key always has a value; callers must not use
        // hasKey for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
