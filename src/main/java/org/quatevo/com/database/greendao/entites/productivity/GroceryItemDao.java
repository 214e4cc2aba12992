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
 * Maps GroceryItem to GROCERY_ITEM, keyed by uuid. Ordinal n is bind index n+1 and cursor column
 * offset+n.
 */
public final class GroceryItemDao extends AbstractDao<GroceryItem, String> {

    public static final String TABLENAME = "GROCERY_ITEM";

    /**
     * Properties of entity GroceryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CategoryUuid = new Property(2, String.class, "categoryUuid", false, "CATEGORY_UUID");
        public final static Property Selected = new Property(3, boolean.class, "selected", false, "SELECTED");
        public final static Property Checked = new Property(4, boolean.class, "checked", false, "CHECKED");
    }

    public GroceryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        o_2.f("CREATE TABLE ", constraint, "\"GROCERY_ITEM\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"NAME\" TEXT," + // 1: name
                "\"CATEGORY_UUID\" TEXT," + // 2: categoryUuid
                "\"SELECTED\" INTEGER NOT NULL ," + // 3: selected
                "\"CHECKED\" INTEGER NOT NULL );", db); // 4: checked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROCERY_ITEM\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroceryItem entity) {
        stmt.clearBindings();
        if (entity.uuid != null) {
            stmt.bindString(1, entity.uuid);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.categoryUuid != null) {
            stmt.bindString(3, entity.categoryUuid);
        }
        stmt.bindLong(4, entity.selected ? 1L : 0L);
        stmt.bindLong(5, entity.checked ? 1L : 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroceryItem entity) {
        stmt.clearBindings();
        if (entity.uuid != null) {
            stmt.bindString(1, entity.uuid);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.categoryUuid != null) {
            stmt.bindString(3, entity.categoryUuid);
        }
        stmt.bindLong(4, entity.selected ? 1L : 0L);
        stmt.bindLong(5, entity.checked ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GroceryItem readEntity(Cursor cursor, int offset) {
        return new GroceryItem(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryUuid
                cursor.getShort(offset + 3) != 0, // selected
                cursor.getShort(offset + 4) != 0); // checked
    }

    @Override
    public void readEntity(Cursor cursor, GroceryItem entity, int offset) {
        entity.uuid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.categoryUuid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.selected = cursor.getShort(offset + 3) != 0;
        entity.checked = cursor.getShort(offset + 4) != 0;
    }

    /** The key is the uuid the caller set, so the SQLite rowId is not used. */
    @Override
    protected final String updateKeyAfterInsert(GroceryItem entity, long rowId) {
        return entity.uuid;
    }

    @Override
    public String getKey(GroceryItem entity) {
        return entity != null ? entity.uuid : null;
    }

    @Override
    public boolean hasKey(GroceryItem entity) {
        return entity.uuid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
