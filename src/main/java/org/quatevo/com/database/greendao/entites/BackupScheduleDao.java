/*
 * Maps BackupSchedule objects to rows of the BACKUP_SCHEDULE table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The static createTable and dropTable build the table's DDL.
 * greenDAO calls bindValues to write an entity's four fields into statement parameters 1 to 4,
 * readKey and readEntity to turn cursor columns back into objects, and updateKeyAfterInsert to
 * copy a new row id into the entity. Column order must agree across Properties, the DDL, the bind
 * indexes and the cursor offsets.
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

public class BackupScheduleDao extends AbstractDao<BackupSchedule, Long> {

    /**
     * Matches the quoted table name written out in both createTable and dropTable, so a rename has
     * to touch all three.
     */
    public static final String TABLENAME = "BACKUP_SCHEDULE";

    /**
     * Properties of entity BackupSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it equals the cursor position relative to
         * offset and is one less than the 1-based bind index. The true flag marks id as the
         * primary key, stored in column _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Time = new Property(1, String.class, "time", false, "TIME");
        public static final Property BackupDate = new Property(2, String.class, "backupDate", false, "BACKUP_DATE");
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
    }


    public BackupScheduleDao(DaoConfig config) {
        super(config);
    }
    
    public BackupScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The SQL is handed over in three pieces together with db. Declaring _id as INTEGER
        // PRIMARY KEY makes it SQLite's row id, so a row inserted with a NULL id gets one
        // assigned; the other columns are nullable TEXT.
        o_2.f("CREATE TABLE ", constraint, "\"BACKUP_SCHEDULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"BACKUP_DATE\" TEXT," + // 2: backupDate
                "\"TYPE\" TEXT);", db); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BACKUP_SCHEDULE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BackupSchedule entity) {
        // Clearing first matters when a statement is reused: a parameter left unbound is NULL, so
        // a null field is stored as NULL instead of a value kept from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is column _id; a null id leaves the parameter NULL so the database picks the
            // key.
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String backupDate = entity.getBackupDate();
        if (backupDate != null) {
            stmt.bindString(3, backupDate);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, against greenDAO's DatabaseStatement; the two
     * must change together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BackupSchedule entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String backupDate = entity.getBackupDate();
        if (backupDate != null) {
            stmt.bindString(3, backupDate);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 4 the key is read
        // from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BackupSchedule readEntity(Cursor cursor, int offset) {
        // Every column goes through isNull first, because Cursor.getLong on a NULL column does not
        // return null.
        BackupSchedule entity = new BackupSchedule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // backupDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BackupSchedule entity, int offset) {
        // Refills an existing instance in place, overwriting each field, including with null when
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackupDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BackupSchedule entity, long rowId) {
        // Receives the row id from an insert and writes it back, e.g. an entity inserted with id
        // null that lands in row 7 ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BackupSchedule entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BackupSchedule entity) {
        // Has no null check, unlike getKey, so a null entity raises NullPointerException; true
        // only once an id is set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
