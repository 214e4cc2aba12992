/*
 * Maps User objects to and from the USER table for greenDAO. Each of the six String fields is
 * bound into a statement slot at its ordinal plus one, and read back from cursor column offset
 * plus its ordinal. The Properties ordinals, the column order in the CREATE TABLE text, and the
 * bind and read indices must stay in step, so adding a column means changing all of them together.
 * The key is the UUID text column, so the entity supplies its own key and the SQLite row id is
 * never used as the key.
 */
package org.quatevo.com.database.greendao.entites;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, String> {

    /**
     * Table name, the same one quoted in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes uuid the key. The ordinals here must match the
         * column positions in createTable and the indices used in bindValues and readEntity.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property PhoneNumber = new Property(3, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property FcmToken = new Property(5, String.class, "fcmToken", false, "FCM_TOKEN");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Gives the DAO a DaoSession; the one-argument constructor above passes none.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so an existing table is left as it is
        // rather than causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is TEXT PRIMARY KEY NOT NULL, so writing a User whose uuid is null fails at the
        // database. All other columns accept NULL.
        o_2.f("CREATE TABLE ", constraint, "\"USER\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"USERNAME\" TEXT," + // 1: username
                "\"EMAIL\" TEXT," + // 2: email
                "\"PHONE_NUMBER\" TEXT," + // 3: phoneNumber
                "\"PASSWORD\" TEXT," + // 4: password
                "\"FCM_TOKEN\" TEXT);", db); // 5: fcmToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, User entity) {
        // Bindings persist on a reused statement, so they are cleared first. Otherwise a null
        // field, which is skipped below, would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // SQLite bind positions are 1-based, so ordinal n goes to index n + 1. For example uuid,
        // ordinal 0, goes to slot 1.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        String fcmToken = entity.getFcmToken();
        if (fcmToken != null) {
            stmt.bindString(6, fcmToken);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement. The two
     * overloads must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        String fcmToken = entity.getFcmToken();
        if (fcmToken != null) {
            stmt.bindString(6, fcmToken);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. A NULL value gives null rather than an empty
        // string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order starting at offset. With offset 3, uuid comes from
        // column 3 and fcmToken from column 8. Each NULL column becomes a null field.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phoneNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // fcmToken
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User from the row, including its uuid key.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFcmToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final String updateKeyAfterInsert(User entity, long rowId) {
        // The row id is ignored. The key is the uuid the caller set before the insert, so it is
        // returned unchanged.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(User entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null User. It returns false
        // only when uuid is null.
        return entity.getUuid() != null;
    }

}
