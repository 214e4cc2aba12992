/*
 * Maps Wallet objects to and from the WALLET table for greenDAO's AbstractDao, keyed by a String
 * stored in the TEXT primary key column ID. The bind methods write id, name and createdAt at
 * parameters 1 to 3. The readEntity methods read them back from offset onward, in the order the
 * Properties ordinals give. Because the key is text, the SQLite row id plays no part in it, and
 * updateKeyAfterInsert leaves the entity unchanged.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import finance.Wallet;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class WalletDao extends AbstractDao<Wallet, String> {

    public static final String TABLENAME = "WALLET";

    /**
     * Ordinal 0 is the text key. Unlike the integer-keyed tables, its column is named ID rather
     * than _id.
     */
    public static class Properties {
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property CreatedAt = new Property(2, Date.class, "createdAt", false, "CREATED_AT");
    }

    public WalletDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * ID is TEXT PRIMARY KEY NOT NULL, so every wallet must carry an id before it is inserted.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Builds and runs the CREATE TABLE statement on the database
        o_2.f("CREATE TABLE ", constraint, "\"WALLET\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CREATED_AT\" INTEGER);", // 2: createdAt
                database);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Wallet entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which the NOT NULL key column rejects, so the
        // insert fails instead of generating a key.
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // createdAt is written as epoch milliseconds, the inverse of new Date(long) in readEntity.
        Date createdAt = entity.createdAt;
        if (createdAt != null) {
            stmt.bindLong(3, createdAt.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Wallet entity) {
        stmt.clearBindings();
 
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Date createdAt = entity.createdAt;
        if (createdAt != null) {
            stmt.bindLong(3, createdAt.getTime());
        }
    }

    @Override
    public final String getKey(Wallet entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(Wallet entity) {
        // True for any non-null id. A null entity throws here, whereas getKey returns null for it.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final Wallet readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before it is read, so a NULL comes back as null. createdAt
        // is rebuilt from its millisecond count.
        Wallet entity = new Wallet(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // createdAt
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, Wallet entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.createdAt = cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2));
     }
    
    @Override
    public final String updateKeyAfterInsert(Wallet entity, long rowId) {
        // The rowId is ignored because the key is the text id the entity already holds, not
        // SQLite's row id.
        return entity.id;
    }
    
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads the text key at offset and returns null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
