/*
 * Maps WeeklyInterval objects to rows of the WEEKLY_INTERVAL table for greenDAO's AbstractDao,
 * keyed by a Long id. createTable supplies the table's DDL, the two bindValues overloads write an
 * entity's five fields into statement parameters, and readKey and the two readEntity methods read
 * them back from a cursor starting at a caller-given column offset. Column position is the shared
 * contract: Property ordinal n is cursor column offset+n and bind parameter n+1. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity so that getKey and hasKey see it.
 */
package org.quatevo.com.database.greendao.entites.habits;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import app.database.media.WeeklyInterval;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WEEKLY_INTERVAL".
*/
public final class WeeklyIntervalDao extends AbstractDao<WeeklyInterval, Long> {

    public static final String TABLENAME = "WEEKLY_INTERVAL";

    /**
     * Properties of entity WeeklyInterval.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal must match the column order in createTable, bindValues and readEntity.
         * IsSelected stands for the entity field named selected.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HabitId = new Property(1, Long.class, "habitId", false, "HABIT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property DayOfWeek = new Property(3, int.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public final static Property IsSelected = new Property(4, boolean.class, "isSelected", false, "IS_SELECTED");
    }


    public WeeklyIntervalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The DDL is handed to o_2.f in pieces with db, and ifNotExists=true puts "IF NOT EXISTS "
        // after "CREATE TABLE ". DAY_OF_WEEK and IS_SELECTED are NOT NULL, matching the primitive
        // fields that bindValues always binds; _id, HABIT_ID and NAME may be NULL. Because _id is
        // INTEGER PRIMARY KEY, SQLite uses it as the rowid.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "",
                "\"WEEKLY_INTERVAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HABIT_ID\" INTEGER," + // 1: habitId
                "\"NAME\" TEXT," + // 2: name
                "\"DAY_OF_WEEK\" INTEGER NOT NULL ," + // 3: dayOfWeek
                "\"IS_SELECTED\" INTEGER NOT NULL );", // 4: isSelected
                db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WeeklyInterval entity) {
        // Statements are reused, so clearing first makes a null id, habitId or name leave its
        // parameter as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long habitId = entity.habitId;
        if (habitId != null) {
            stmt.bindLong(2, habitId);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Primitive fields have no null case and are always bound; dayOfWeek (ordinal 3) goes to
        // parameter 4.
        stmt.bindLong(4, entity.dayOfWeek);
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.selected ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WeeklyInterval entity) {
        // Same bindings as the DatabaseStatement overload for Android's own statement type; a
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long habitId = entity.habitId;
        if (habitId != null) {
            stmt.bindLong(2, habitId);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.dayOfWeek);
        stmt.bindLong(5, entity.selected ? 1L: 0L);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and SQL NULL becomes a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final WeeklyInterval readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: id, habitId, name, dayOfWeek, selected flag. With offset
        // 2, dayOfWeek is read from cursor column 5.
        WeeklyInterval entity = new WeeklyInterval(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // habitId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // dayOfWeek
            cursor.getShort(offset + 4) != 0 // isSelected
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, WeeklyInterval entity, int offset) {
        // Overwrites every field of an existing instance from the same columns, so an object can
        // be refreshed in place rather than rebuilt.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.habitId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.dayOfWeek = cursor.getInt(offset + 3);
        entity.selected = cursor.getShort(offset + 4) != 0;
     }
    
    @Override
    public final Long updateKeyAfterInsert(WeeklyInterval entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later hasKey returns true and
        // updates target that row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(WeeklyInterval entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(WeeklyInterval entity) {
        // Dereferences the entity, so callers must pass a non-null one; a null id means the object
        // has not been stored yet.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that this entity's fields may be changed and written back; the
        // answer is the same for every instance.
        return true;
    }
    
}
