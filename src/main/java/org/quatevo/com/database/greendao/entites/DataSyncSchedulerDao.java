/*
 * Maps DataSyncScheduler objects to rows of the DATA_SYNC_SCHEDULER table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. createTable and dropTable build the DDL. bindValues
 * writes the seven fields into statement parameters 1 to 7, readKey and readEntity rebuild objects
 * from cursor columns starting at an offset, and updateKeyAfterInsert stores the row id given on
 * insert. The last-run Date is the one converted value: it is written as epoch milliseconds into
 * an INTEGER column and read back as a new Date. Column order must match across Properties, the
 * DDL, the bind indexes and the cursor offsets.
 */
package org.quatevo.com.database.greendao.entites;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DataSyncSchedulerDao extends AbstractDao<DataSyncScheduler, Long> {

    public static final String TABLENAME = "DATA_SYNC_SCHEDULER";

    /**
     * Properties of entity DataSyncScheduler.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ModelType = new Property(1, String.class, "modelType", false, "MODEL_TYPE");
        public static final Property SyncStage = new Property(2, String.class, "syncStage", false, "SYNC_STAGE");
        /**
         * Declared with java.util.Date although the column is INTEGER; bindValues and readEntity
         * convert by hand in both directions.
         */
        public static final Property LastExecTimestamp = new Property(3, java.util.Date.class, "lastExecTimestamp", false, "LAST_EXEC_TIMESTAMP");
        public static final Property NextStage = new Property(4, String.class, "nextStage", false, "NEXT_STAGE");
        public static final Property NetworkStatus = new Property(5, String.class, "networkStatus", false, "NETWORK_STATUS");
        public static final Property AvailableMemory = new Property(6, String.class, "availableMemory", false, "AVAILABLE_MEMORY");
    }


    public DataSyncSchedulerDao(DaoConfig config) {
        super(config);
    }
    
    public DataSyncSchedulerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted row that held the largest id. Every other column is nullable, and
        // LAST_EXEC_TIMESTAMP holds milliseconds.
        o_2.f("CREATE TABLE ", constraint, "\"DATA_SYNC_SCHEDULER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MODEL_TYPE\" TEXT," + // 1: modelType
                "\"SYNC_STAGE\" TEXT," + // 2: syncStage
                "\"LAST_EXEC_TIMESTAMP\" INTEGER," + // 3: lastExecTimestamp
                "\"NEXT_STAGE\" TEXT," + // 4: nextStage
                "\"NETWORK_STATUS\" TEXT," + // 5: networkStatus
                "\"AVAILABLE_MEMORY\" TEXT);", db); // 6: availableMemory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_SYNC_SCHEDULER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DataSyncScheduler entity) {
        // Clearing first means each null field is stored as NULL, not as a value left bound from a
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; with a null id the parameter stays NULL and SQLite assigns the row
            // id.
            stmt.bindLong(1, id);
        }
 
        String modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindString(2, modelType);
        }
 
        String syncStage = entity.getSyncStage();
        if (syncStage != null) {
            stmt.bindString(3, syncStage);
        }
 
        java.util.Date lastExecTimestamp = entity.getLastExecTimestamp();
        if (lastExecTimestamp != null) {
            // Stored as milliseconds since the Unix epoch from Date.getTime(), e.g. new Date(1500)
            // binds 1500; a null Date leaves the column NULL.
            stmt.bindLong(4, lastExecTimestamp.getTime());
        }
 
        String nextStage = entity.getNextStage();
        if (nextStage != null) {
            stmt.bindString(5, nextStage);
        }
 
        String networkStatus = entity.getNetworkStatus();
        if (networkStatus != null) {
            stmt.bindString(6, networkStatus);
        }
 
        String availableMemory = entity.getAvailableMemory();
        if (availableMemory != null) {
            stmt.bindString(7, availableMemory);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement; both must
     * change together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DataSyncScheduler entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String modelType = entity.getModelType();
        if (modelType != null) {
            stmt.bindString(2, modelType);
        }
 
        String syncStage = entity.getSyncStage();
        if (syncStage != null) {
            stmt.bindString(3, syncStage);
        }
 
        java.util.Date lastExecTimestamp = entity.getLastExecTimestamp();
        if (lastExecTimestamp != null) {
            stmt.bindLong(4, lastExecTimestamp.getTime());
        }
 
        String nextStage = entity.getNextStage();
        if (nextStage != null) {
            stmt.bindString(5, nextStage);
        }
 
        String networkStatus = entity.getNetworkStatus();
        if (networkStatus != null) {
            stmt.bindString(6, networkStatus);
        }
 
        String availableMemory = entity.getAvailableMemory();
        if (availableMemory != null) {
            stmt.bindString(7, availableMemory);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row; _id is at offset and the
        // other six follow it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataSyncScheduler readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which is column order 0 to 6; each nullable column
        // is checked with isNull because Cursor.getLong and getString are not used to signal NULL
        // here.
        DataSyncScheduler entity = new DataSyncScheduler(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // syncStage
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // lastExecTimestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nextStage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // networkStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // availableMemory
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataSyncScheduler entity, int offset) {
        // Refills an existing instance in place, overwriting every field, including with null
        // where the row has NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSyncStage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL column gives a null Date; otherwise the stored milliseconds become a fresh Date,
        // so 1500 reads back as new Date(1500).
        entity.setLastExecTimestamp(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setNextStage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNetworkStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvailableMemory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DataSyncScheduler entity, long rowId) {
        // Copies the row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataSyncScheduler entity) {
        // Null-safe; hasKey below dereferences the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataSyncScheduler entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
