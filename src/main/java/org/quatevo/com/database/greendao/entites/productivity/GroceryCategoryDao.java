package org.quatevo.com.database.greendao.entites.productivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GroceryCategory to GROCERY_CATEGORY, keyed by uuid. Ordinal n is bind index n+1 and cursor
 * column offset+n.
 */
public final class GroceryCategoryDao extends AbstractDao<GroceryCategory, String> {

    public static final String TABLENAME = "GROCERY_CATEGORY";

    /**
     * Properties of entity GroceryCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public GroceryCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        o_2.f("CREATE TABLE ", constraint, "\"GROCERY_CATEGORY\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"NAME\" TEXT);", db); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROCERY_CATEGORY\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroceryCategory entity) {
        stmt.clearBindings();
        if (entity.uuid != null) {
            stmt.bindString(1, entity.uuid);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroceryCategory entity) {
        stmt.clearBindings();
        if (entity.uuid != null) {
            stmt.bindString(1, entity.uuid);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GroceryCategory readEntity(Cursor cursor, int offset) {
        return new GroceryCategory(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // name
    }

    @Override
    public void readEntity(Cursor cursor, GroceryCategory entity, int offset) {
        entity.uuid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /** The key is the uuid the caller set, so the SQLite rowId is not used. */
    @Override
    protected final String updateKeyAfterInsert(GroceryCategory entity, long rowId) {
        return entity.uuid;
    }

    @Override
    public String getKey(GroceryCategory entity) {
        return entity != null ? entity.uuid : null;
    }

    @Override
    public boolean hasKey(GroceryCategory entity) {
        return entity.uuid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
