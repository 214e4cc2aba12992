/*
 * Maps DataArchive objects to rows of the DATA_ARCHIVE table through greenDAO's AbstractDao, keyed
 * by a nullable Long id. createTable and dropTable build the DDL, bindValues writes an entity into
 * statement parameters 1 to 4, readKey and readEntity rebuild objects from cursor columns, and
 * updateKeyAfterInsert stores the new row id in the entity. The entity type column is the
 * exception to the null handling: it is NOT NULL and backed by a primitive int, so it is always
 * bound and read without a null check.
 */
package org.quatevo.com.database.greendao.entites;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DataArchiveDao extends AbstractDao<DataArchive, Long> {

    public static final String TABLENAME = "DATA_ARCHIVE";

    /**
     * Properties of entity DataArchive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property EntityId = new Property(1, Long.class, "entityId", false, "ENTITY_ID");
        public static final Property EntityUuid = new Property(2, String.class, "entityUuid", false, "ENTITY_UUID");
        /**
         * int.class rather than Integer.class matches the primitive field and the NOT NULL column.
         */
        public static final Property EntityType = new Property(3, int.class, "entityType", false, "ENTITY_TYPE");
    }


    public DataArchiveDao(DaoConfig config) {
        super(config);
    }
    
    public DataArchiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the largest
        // row is deleted. ENTITY_ID and ENTITY_UUID may both be NULL.
        o_2.f("CREATE TABLE ", constraint, "\"DATA_ARCHIVE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTITY_ID\" INTEGER," + // 1: entityId
                "\"ENTITY_UUID\" TEXT," + // 2: entityUuid
                "\"ENTITY_TYPE\" INTEGER NOT NULL );", db); // 3: entityType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_ARCHIVE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DataArchive entity) {
        // Clearing first means a null field is written as NULL rather than a value left bound from
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; leaving it unbound for a null id lets SQLite assign the key.
            stmt.bindLong(1, id);
        }
 
        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(2, entityId);
        }
 
        String entityUuid = entity.getEntityUuid();
        if (entityUuid != null) {
            stmt.bindString(3, entityUuid);
        }
        // Bound unconditionally: the primitive cannot be null and the column rejects NULL, so an
        // entity whose type was never set is stored as 0.
        stmt.bindLong(4, entity.getEntityType());
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement; keep both in step.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DataArchive entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(2, entityId);
        }
 
        String entityUuid = entity.getEntityUuid();
        if (entityUuid != null) {
            stmt.bindString(3, entityUuid);
        }
        stmt.bindLong(4, entity.getEntityType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataArchive readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 3; the nullable columns go through isNull, because
        // Cursor.getLong on NULL does not return null.
        DataArchive entity = new DataArchive(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // entityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // entityUuid
            cursor.getInt(offset + 3) // entityType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataArchive entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEntityUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check is needed here, since the column is declared NOT NULL.
        entity.setEntityType(cursor.getInt(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DataArchive entity, long rowId) {
        // Writes the row id from the insert back into the entity, e.g. the first insert into a new
        // table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataArchive entity) {
        // A null entity gives a null key; hasKey below has no such guard.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataArchive entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
