/*
 * Maps LedgeEntry objects to the LEDGE_ENTRY SQLite table for greenDAO's AbstractDao, which calls
 * these hooks when it builds statements and reads rows. Four columns are kept in one fixed order:
 * the Properties ordinals 0 to 3, the column list in createTable, the 1-based bind indexes 1 to 4
 * and the cursor positions offset+0 to offset+3 must all agree, so adding or moving a field means
 * changing each of them. The id is the key. When it is null on insert it is left unbound, SQLite
 * assigns a row id, and updateKeyAfterInsert copies that id back onto the entity.
 */
package org.quatevo.com.database.greendao.entites;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LedgeEntryDao extends AbstractDao<LedgeEntry, Long> {

    public static final String TABLENAME = "LEDGE_ENTRY";

    /**
     * Properties of entity LedgeEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageId = new Property(1, int.class, "imageId", false, "IMAGE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LedgeType = new Property(3, int.class, "ledgeType", false, "LEDGE_TYPE");
    }


    public LedgeEntryDao(DaoConfig config) {
        super(config);
    }

    public LedgeEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, which lets a null id be filled in on
        // insert. NAME is the only nullable column.
        db.execSQL("CREATE TABLE " + constraint + "\"LEDGE_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 1: imageId
                "\"NAME\" TEXT," + // 2: name
                "\"LEDGE_TYPE\" INTEGER NOT NULL );"); // 3: ledgeType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEDGE_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LedgeEntry entity) {
        // Clearing first matters because statements are reused. Without it, a null id or name
        // would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // imageId and ledgeType are primitive ints, so they are always bound, matching their NOT
        // NULL columns.
        stmt.bindLong(2, entity.getImageId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getLedgeType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LedgeEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getImageId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getLedgeType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read at offset plus the property ordinal. With offset 4, id comes from
        // column 4 and ledgeType from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LedgeEntry readEntity(Cursor cursor, int offset) {
        // getInt is used without a null check for imageId and ledgeType, which the schema declares
        // NOT NULL.
        LedgeEntry entity = new LedgeEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // imageId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getInt(offset + 3) // ledgeType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LedgeEntry entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // readEntity that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLedgeType(cursor.getInt(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LedgeEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LedgeEntry entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LedgeEntry entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
