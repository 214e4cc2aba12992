/*
 * Maps SyncLedgerEntry objects to rows of the SYNCHRONIZATION_LEDGER SQLite table for greenDAO.
 * createTable defines nine columns, and Properties gives each one its ordinal and column name. The
 * bindValues pair and the readEntity pair move data between entity fields and those columns in one
 * fixed order, so statement parameter n and cursor offset n-1 always refer to the same field. The
 * key is a primitive long, and after an insert updateKeyAfterInsert writes the SQLite row id back
 * into the entity.
 */
package org.quatevo.com.database.greendao.entites.sync;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import sync.SyncLedgerEntry;

public final class SynchronizationLedgerDao extends AbstractDao<SyncLedgerEntry, Long> {
    public static final String TABLENAME = "SYNCHRONIZATION_LEDGER";

    /**
     * Each Property's ordinal is its column position, so it must match the CREATE TABLE order and
     * the bind and read indices below; Id is the primitive long key stored in _id.
     */
    public static class Properties {
        public static final Property DeviceId;
        public static final Property DeviceType;
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public static final Property ObjectAndroidId;
        public static final Property ObjectIosUuid;
        public static final Property ObjectType;
        public static final Property Operation;
        public static final Property OperationTimeStamp;
        public static final Property Processed;

        static {
            Class cls = String.class;
            DeviceId = new Property(1, cls, "deviceId", false, "DEVICE_ID");
            ObjectAndroidId = new Property(2, Long.TYPE, "objectAndroidId", false, "OBJECT_ANDROID_ID");
            ObjectIosUuid = new Property(3, cls, "objectIosUuid", false, "OBJECT_IOS_UUID");
            Operation = new Property(4, cls, "operation", false, "OPERATION");
            OperationTimeStamp = new Property(5, cls, "operationTimeStamp", false, "OPERATION_TIME_STAMP");
            ObjectType = new Property(6, cls, "objectType", false, "OBJECT_TYPE");
            DeviceType = new Property(7, cls, "deviceType", false, "DEVICE_TYPE");
            Processed = new Property(8, Boolean.TYPE, "processed", false, "PROCESSED");
        }
    }

    /**
     * Returning true tells the greenDAO base class that loaded entities may be overwritten in
     * place, as the three-argument readEntity does.
     */
    public boolean isEntityUpdateable() {
        return true;
    }

    public SynchronizationLedgerDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * When ifNotExists is true, "IF NOT EXISTS" is added so calling this on an existing table does not fail.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(ifNotExists ? "IF NOT EXISTS " : "");
        stringBuilder.append("\"SYNCHRONIZATION_LEDGER\" (");
        // _id is NOT NULL and is always bound from a primitive, so every insert supplies an
        // explicit key; an entity whose id is still 0 inserts with key 0.
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY NOT NULL ,");
        stringBuilder.append("\"DEVICE_ID\" TEXT,");
        stringBuilder.append("\"OBJECT_ANDROID_ID\" INTEGER NOT NULL ,");
        stringBuilder.append("\"OBJECT_IOS_UUID\" TEXT,");
        stringBuilder.append("\"OPERATION\" TEXT,");
        stringBuilder.append("\"OPERATION_TIME_STAMP\" TEXT,");
        stringBuilder.append("\"OBJECT_TYPE\" TEXT,");
        stringBuilder.append("\"DEVICE_TYPE\" TEXT,");
        // PROCESSED stores the boolean as 1 or 0 and can never be NULL.
        stringBuilder.append("\"PROCESSED\" INTEGER NOT NULL );");
        database.execSQL(stringBuilder.toString());
    }

    /**
     * Parameter indices run from 1 to 9 in column order. clearBindings first resets every
     * parameter to NULL, so a null String field is simply skipped and stored as NULL. For example,
     * a null deviceId leaves parameter 2 NULL while parameter 3 still gets objectAndroidId.
     */
    public void bindValues(SQLiteStatement sQLiteStatement, SyncLedgerEntry syncLedgerEntry) {
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, syncLedgerEntry.id);
        String str = syncLedgerEntry.deviceId;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        sQLiteStatement.bindLong(3, syncLedgerEntry.objectAndroidId);
        str = syncLedgerEntry.objectIosUuid;
        if (str != null) {
            sQLiteStatement.bindString(4, str);
        }
        str = syncLedgerEntry.operation;
        if (str != null) {
            sQLiteStatement.bindString(5, str);
        }
        str = syncLedgerEntry.operationTimeStamp;
        if (str != null) {
            sQLiteStatement.bindString(6, str);
        }
        str = syncLedgerEntry.objectType;
        if (str != null) {
            sQLiteStatement.bindString(7, str);
        }
        str = syncLedgerEntry.deviceType;
        if (str != null) {
            sQLiteStatement.bindString(8, str);
        }
        // true binds 1 and false binds 0.
        sQLiteStatement.bindLong(9, syncLedgerEntry.processed ? 1 : 0);
    }

    /**
     * Binds the same sequence through greenDAO's DatabaseStatement; any change to the columns must
     * be made in both overloads.
     */
    public void bindValues(DatabaseStatement databaseStatement, SyncLedgerEntry syncLedgerEntry) {
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, syncLedgerEntry.id);
        String str = syncLedgerEntry.deviceId;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        databaseStatement.bindLong(3, syncLedgerEntry.objectAndroidId);
        str = syncLedgerEntry.objectIosUuid;
        if (str != null) {
            databaseStatement.bindString(4, str);
        }
        str = syncLedgerEntry.operation;
        if (str != null) {
            databaseStatement.bindString(5, str);
        }
        str = syncLedgerEntry.operationTimeStamp;
        if (str != null) {
            databaseStatement.bindString(6, str);
        }
        str = syncLedgerEntry.objectType;
        if (str != null) {
            databaseStatement.bindString(7, str);
        }
        str = syncLedgerEntry.deviceType;
        if (str != null) {
            databaseStatement.bindString(8, str);
        }
        databaseStatement.bindLong(9, syncLedgerEntry.processed ? 1 : 0);
    }

    /**
     * Delegates to StringFormatter.readLongKey, passing the row offset and column 0 as the key
     * column.
     */
    public Long readKey(Cursor cursor, int i) {
        return StringFormatter.readLongKey(i, 0, cursor);
    }

    /**
     * Reads columns i+0 through i+8, where i is the position of this entity's first column in the
     * cursor; with i = 3, PROCESSED is read from column 11. NULL text columns become null, and the
     * two NOT NULL integer columns are read directly.
     */
    public SyncLedgerEntry readEntity(Cursor cursor, int i) {
        long id = cursor.getLong(i + 0);
        int i2 = i + 1;
        String str = null;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        long j = cursor.getLong(i + 2);
        i2 = i + 3;
        String string2 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 4;
        String string3 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 5;
        String string4 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 6;
        String string5 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 7;
        if (!cursor.isNull(i2)) {
            str = cursor.getString(i2);
        }
        // Arguments follow the constructor's order rather than column order, so objectIosUuid
        // (column i+3) is passed before objectAndroidId (column i+2). Any nonzero PROCESSED value
        // reads as true.
        return new SyncLedgerEntry(id, string, string2, j, string3, string4, string5, str, cursor.getShort(i + 8) != 0);
    }

    /**
     * Overwrites every field of an existing entity from the same column offsets instead of
     * creating a new object.
     */
    public void readEntity(Cursor cursor, SyncLedgerEntry syncLedgerEntry, int i) {
        syncLedgerEntry.id = cursor.getLong(i + 0);
        int i2 = i + 1;
        String str = null;
        syncLedgerEntry.deviceId = cursor.isNull(i2) ? null : cursor.getString(i2);
        syncLedgerEntry.objectAndroidId = cursor.getLong(i + 2);
        i2 = i + 3;
        syncLedgerEntry.objectIosUuid = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 4;
        syncLedgerEntry.operation = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 5;
        syncLedgerEntry.operationTimeStamp = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 6;
        syncLedgerEntry.objectType = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 7;
        if (!cursor.isNull(i2)) {
            str = cursor.getString(i2);
        }
        syncLedgerEntry.deviceType = str;
        syncLedgerEntry.processed = cursor.getShort(i + 8) != (short) 0;
    }

    /**
     * Copies the row id that SQLite assigned into the entity's id field and returns it boxed as
     * the key.
     */
    public Long updateKeyAfterInsert(SyncLedgerEntry syncLedgerEntry, long j) {
        syncLedgerEntry.id = j;
        return Long.valueOf(j);
    }

    public Long getKey(SyncLedgerEntry syncLedgerEntry) {
        // A null entity yields a null key; any non-null entity yields a boxed value, including 0.
        return syncLedgerEntry != null ? Long.valueOf(syncLedgerEntry.id) : null;
    }

    public boolean hasKey(SyncLedgerEntry syncLedgerEntry) {
        // Throws for every entity, because a primitive long id has no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
