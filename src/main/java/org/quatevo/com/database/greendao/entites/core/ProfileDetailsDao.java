/*
 * Maps ProfileDetails objects to the PROFILE_DETAILS table by reading and writing their fields
 * directly. It uses a nullable Long key in the _id column and stores a Date as an INTEGER.
 * bindValues writes the fields to slots 1 to 5, readEntity reads columns offset to offset + 4, and
 * updateKeyAfterInsert stores the SQLite row id into id. The Date is converted to milliseconds
 * since the epoch on every write and converted back on every read.
 */
package org.quatevo.com.database.greendao.entites.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import app.model.ProfileDetails;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PROFILE_DETAILS".
 */
public final class ProfileDetailsDao extends AbstractDao<ProfileDetails, Long> {

    public static final String TABLENAME = "PROFILE_DETAILS";

    /**
     * Properties of entity ProfileDetails.
     */
    public static class Properties {
        /**
         * Long.class makes the key nullable. hasKey reports false for a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        /**
         * Declared as a Date but stored as INTEGER milliseconds; bindValues and readEntity do the
         * conversion.
         */
        public final static Property LastActiveTimeStamp = new Property(4, Date.class, "lastActiveTimeStamp", false, "LAST_ACTIVE_TIME_STAMP");
    }

    public ProfileDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so an existing table is kept instead
        // of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so SQLite assigns the row id when slot 1 is
        // left NULL. LAST_ACTIVE_TIME_STAMP holds milliseconds.
        o_2.f("CREATE TABLE ", constraint, "\"PROFILE_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"STATUS\" TEXT," + // 3: status
                "\"LAST_ACTIVE_TIME_STAMP\" INTEGER);", db); // 4: lastActiveTimeStamp
    }


    @Override
    public final void bindValues(SQLiteStatement stmt, ProfileDetails entity) {
        ProfileDetails profileDetails = (ProfileDetails)entity;
        // Clearing is needed on a reused statement. Otherwise a null field, which is not bound,
        // would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so on insert the database chooses the key.
        Long id = profileDetails.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String username = profileDetails.username;
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String fileName = profileDetails.fileName;
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String status = profileDetails.status;
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        Date lastActiveTimeStamp = profileDetails.lastActiveTimeStamp;
        if(lastActiveTimeStamp != null) {
            // getTime gives milliseconds since the epoch. A Date of 1500 ms is stored as 1500.
            stmt.bindLong(5, lastActiveTimeStamp.getTime());
        }
    }

    /**
     * Mirror of the SQLiteStatement overload. Both must use the same slots and the same Date
     * conversion.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ProfileDetails entity) {
        ProfileDetails profileDetails = (ProfileDetails)entity;
        stmt.clearBindings();
 
        Long id = profileDetails.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String username = profileDetails.username;
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String fileName = profileDetails.fileName;
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String status = profileDetails.status;
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        Date lastActiveTimeStamp = profileDetails.lastActiveTimeStamp;
        if(lastActiveTimeStamp != null) {
            stmt.bindLong(5, lastActiveTimeStamp.getTime());
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final ProfileDetails readEntity(Cursor cursor, int offset) {
        // The timestamp is rebuilt with new Date(millis), so a stored 1500 gives back a Date equal
        // to the one that was bound. A NULL column gives null.
        ProfileDetails entity = new ProfileDetails( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // lastActiveTimeStamp
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, ProfileDetails entity, int offset) {
        ProfileDetails profileDetails = (ProfileDetails)entity;
        // Refreshes an existing object in place, overwriting every field including id.
        profileDetails.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        profileDetails.username = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        profileDetails.fileName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        profileDetails.status = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        profileDetails.lastActiveTimeStamp = cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(ProfileDetails entity , long rowId) {
        ((ProfileDetails) entity).id = rowId;
        // The row id from the insert becomes the key. Because _id is INTEGER PRIMARY KEY, it
        // equals the _id value of the new row.
        return rowId;
    }

    @Override
    public final Long getKey(ProfileDetails entity) {
        ProfileDetails profileDetails = (ProfileDetails)entity;
        // A null entity yields a null key instead of throwing.
        if(profileDetails != null) {
            return profileDetails.id;
        } else {
            return null;
        }
    }

    @Override    
    public final boolean hasKey(ProfileDetails entity) {
        ProfileDetails profileDetails = (ProfileDetails)entity;
        // Returns false while id is null. It dereferences entity, so the argument must not be
        // null.
        return profileDetails.id != null;
    }

}
