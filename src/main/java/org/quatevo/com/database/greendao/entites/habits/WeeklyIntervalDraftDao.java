/*
 * Maps WeeklyIntervalDraft objects to rows of the WEEKLY_INTERVAL_DRAFT table for greenDAO, using
 * the same five-column layout as WEEKLY_INTERVAL: id, habitId, name, dayOfWeek and the selected
 * flag. The bindValues overloads write an entity into statement parameters 1 to 5, and readKey and
 * the readEntity methods read cursor columns offset+0 to offset+4. Writes and reads must agree on
 * this order. After an insert, updateKeyAfterInsert stores the new row id in the entity so that
 * getKey and hasKey see it.
 */
package org.quatevo.com.database.greendao.entites.habits;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.media.WeeklyIntervalDraft;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WEEKLY_INTERVAL_DRAFT".
*/
public final class WeeklyIntervalDraftDao extends AbstractDao<WeeklyIntervalDraft, Long> {

    public static final String TABLENAME = "WEEKLY_INTERVAL_DRAFT";

    /**
     * Properties of entity WeeklyIntervalDraft.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 4 are the cursor offsets and, plus one, the bind parameter indices
         * used below; IsSelected stands for the field named selected.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HabitId = new Property(1, Long.class, "habitId", false, "HABIT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property DayOfWeek = new Property(3, int.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public final static Property IsSelected = new Property(4, boolean.class, "isSelected", false, "IS_SELECTED");
    }


    public WeeklyIntervalDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WeeklyIntervalDraft entity) {
        // Clearing first keeps a null id, habitId or name from inheriting a value bound for an
        // earlier entity on this reused statement.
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
        // dayOfWeek and selected are primitives and are always bound; true is written as 1 and
        // false as 0.
        stmt.bindLong(4, entity.dayOfWeek);
        stmt.bindLong(5, entity.selected ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WeeklyIntervalDraft entity) {
        // Android SQLiteStatement variant with bindings identical to the overload above; both must
        // change together.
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
        // Returns null when the key column is SQL NULL, otherwise the stored long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final WeeklyIntervalDraft readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset+0 to offset+4 in constructor order. The flag
        // reads true for any non-zero stored value, so stored 1 gives true.
        WeeklyIntervalDraft entity = new WeeklyIntervalDraft(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // habitId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // dayOfWeek
            cursor.getShort(offset + 4) != 0 // isSelected
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, WeeklyIntervalDraft entity, int offset) {
        // Refills an existing instance from the same five columns instead of allocating a new one.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.habitId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.dayOfWeek = cursor.getInt(offset + 3);
        entity.selected = cursor.getShort(offset + 4) != 0;
     }
    
    @Override
    public final Long updateKeyAfterInsert(WeeklyIntervalDraft entity, long rowId) {
        // Puts the inserted row id into the entity, so a later hasKey returns true and updates
        // find that row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(WeeklyIntervalDraft entity) {
        // Gives null for a null entity; hasKey below has no such check.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(WeeklyIntervalDraft entity) {
        // Requires a non-null entity; a null id marks an object that has not been inserted.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Constant true for every instance, reported to the greenDAO base class.
        return true;
    }
    
}
