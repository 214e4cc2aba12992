/*
 * Converts AvatarItem objects to and from rows of the REMOTE_RESOURCE table for greenDAO's
 * AbstractDao. The bindValues pair write five parameters in Properties order, while readKey and
 * the readEntity pair read the same five columns from a cursor starting at a given offset. Every
 * column, the key included, may be NULL: the id is a boxed Long, so an item can exist without a
 * key until updateKeyAfterInsert fills it in.
 */
package org.quatevo.com.database.greendao.entites.resources;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import remote.AvatarItem;
import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMOTE_RESOURCE".
*/
public final class RemoteResourceDao extends AbstractDao<AvatarItem, Long> {

    public static final String TABLENAME = "REMOTE_RESOURCE";

    /**
     * Properties of the remote resource entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id uses Long.class rather than long, which lets the key be absent; ordinals 0 to 4 are
         * cursor columns and, plus one, bind indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category = new Property(1, String.class, "category", false, "CATEGORY");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Metadata = new Property(4, String.class, "metadata", false, "METADATA");
    }


    public RemoteResourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AvatarItem entity) {
        // clear earlier bindings, then bind each value with f(value, index)
        stmt.clearBindings();
 
        // Each field, the id included, is bound only when non-null; a skipped parameter stays NULL
        // after clearBindings.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category = entity.category;
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String metadata = entity.metadata;
        if (metadata != null) {
            stmt.bindString(5, metadata);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AvatarItem entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; indexes 1 to 5
        // must match it.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category = entity.category;
        if (category != null) {
            stmt.bindString(2, category);
        }
 
        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
 
        String metadata = entity.metadata;
        if (metadata != null) {
            stmt.bindString(5, metadata);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL _id column yields a null key instead of going through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final AvatarItem readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 4 shifted by offset. Each column is null-checked, so a
        // row with only FILE_NAME set gives an item whose other four fields are null.
        AvatarItem entity = new AvatarItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // metadata
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, AvatarItem entity, int offset) {
        // Reassigns all five fields, so NULL columns clear values left over from an earlier row.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.category = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.fileName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.localPath = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.metadata = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
     }
    
    @Override
    public final Long updateKeyAfterInsert(AvatarItem entity, long rowId) {
        // Fills the key of an item inserted with a null id, so later hasKey calls on it return
        // true.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(AvatarItem entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AvatarItem entity) {
        // True only for a non-null id; a null entity here throws NullPointerException, whereas
        // getKey returns null for one.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
