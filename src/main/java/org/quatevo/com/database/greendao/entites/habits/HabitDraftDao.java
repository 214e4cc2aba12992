/*
 * Maps HabitDraft objects to rows of the HABIT_DRAFT table and back through greenDAO's
 * AbstractDao. The twelve columns add a nullable habitId at position 1, so every later column sits
 * one place later than the matching Habit column. The Properties ordinals, the bind indexes in
 * both bindValues overloads and the cursor offsets in readEntity must stay in that shared order.
 * Inserts bind the entity's fields, and updateKeyAfterInsert then stores the new row id in the
 * entity, which getKey and hasKey rely on.
 */
package org.quatevo.com.database.greendao.entites.habits;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import app.database.media.HabitDraft;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

public final class HabitDraftDao extends AbstractDao<HabitDraft, Long> {

    /**
     * Used by greenDAO as the table name for every statement this DAO builds.
     */
    public static final String TABLENAME = "HABIT_DRAFT";

    /**
     * Returning true allows greenDAO to refresh a loaded HabitDraft in place through the
     * three-argument readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity HabitDraft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HabitId = new Property(1, Long.class, "habitId", false, "HABIT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property DailyFrequency = new Property(3, int.class, "dailyFrequency", false, "DAILY_FREQUENCY");
        public final static Property ImageId = new Property(4, int.class, "imageId", false, "IMAGE_ID");
        public final static Property ImageResName = new Property(5, String.class, "imageResName", false, "IMAGE_RES_NAME");
        public final static Property ColorId = new Property(6, int.class, "colorId", false, "COLOR_ID");
        public final static Property EntryDate = new Property(7, Date.class, "entryDate", false, "ENTRY_DATE");
        public final static Property LastRecordedDate = new Property(8, Date.class, "lastRecordedDate", false, "LAST_RECORDED_DATE");
        public final static Property RecordedFrequency = new Property(9, int.class, "recordedFrequency", false, "RECORDED_FREQUENCY");
        public final static Property TimeOfDay = new Property(10, String.class, "timeOfDay", false, "TIME_OF_DAY");
        public final static Property EveryDayHabitStatus = new Property(11, String.class, "everyDayHabitStatus", false, "EVERY_DAY_HABIT_STATUS");
    }


    /**
     * Only the column mapping is supplied here; statement creation and caching come from
     * AbstractDao.
     */
    public HabitDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HabitDraft entity) {
        // Clearing first matters because statements are reused: an unbound parameter is then
        // written as NULL rather than keeping the previous draft's value.
        stmt.clearBindings();
 
        // Bind index is ordinal plus one. A null id is left unbound so the insert lets SQLite
        // choose the row id.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null habitId is stored as NULL, and readEntity restores it as null rather than 0.
        Long habitId = entity.habitId;
        if (habitId != null) {
            stmt.bindLong(2, habitId);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Primitive int fields are always bound, because they have no null state to skip.
        stmt.bindLong(4, entity.dailyFrequency);
        stmt.bindLong(5, entity.imageId);
 
        String imageResName = entity.imageResName;
        if (imageResName != null) {
            stmt.bindString(6, imageResName);
        }
        stmt.bindLong(7, entity.colorId);
 
        // Dates are bound as getTime() milliseconds. A Date of 2000 ms binds 2000 and reads back
        // as new Date(2000).
        Date entryDate = entity.entryDate;
        if (entryDate != null) {
            stmt.bindLong(8, entryDate.getTime());
        }
 
        Date lastRecordedDate = entity.lastRecordedDate;
        if (lastRecordedDate != null) {
            stmt.bindLong(9, lastRecordedDate.getTime());
        }
        stmt.bindLong(10, entity.recordedFrequency);
 
        String timeOfDay = entity.timeOfDay;
        if (timeOfDay != null) {
            stmt.bindString(11, timeOfDay);
        }
 
        String everyDayHabitStatus = entity.everyDayHabitStatus;
        if (everyDayHabitStatus != null) {
            stmt.bindString(12, everyDayHabitStatus);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HabitDraft entity) {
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
        stmt.bindLong(4, entity.dailyFrequency);
        stmt.bindLong(5, entity.imageId);
 
        String imageResName = entity.imageResName;
        if (imageResName != null) {
            stmt.bindString(6, imageResName);
        }
        stmt.bindLong(7, entity.colorId);
 
        Date entryDate = entity.entryDate;
        if (entryDate != null) {
            stmt.bindLong(8, entryDate.getTime());
        }
 
        Date lastRecordedDate = entity.lastRecordedDate;
        if (lastRecordedDate != null) {
            stmt.bindLong(9, lastRecordedDate.getTime());
        }
        stmt.bindLong(10, entity.recordedFrequency);
 
        String timeOfDay = entity.timeOfDay;
        if (timeOfDay != null) {
            stmt.bindString(11, timeOfDay);
        }
 
        String everyDayHabitStatus = entity.everyDayHabitStatus;
        if (everyDayHabitStatus != null) {
            stmt.bindString(12, everyDayHabitStatus);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // offset is the start of this entity's columns in the row. With offset 0, the key is read
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final HabitDraft readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the twelve-column order. isNull checks keep NULL in the
        // Long, String and Date columns as null. For example, with offset 1, habitId comes from
        // column 2 and everyDayHabitStatus from column 12.
        HabitDraft entity = new HabitDraft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // habitId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // dailyFrequency
            cursor.getInt(offset + 4), // imageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageResName
            cursor.getInt(offset + 6), // colorId
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // entryDate
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // lastRecordedDate
            cursor.getInt(offset + 9), // recordedFrequency
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // timeOfDay
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // everyDayHabitStatus
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, HabitDraft entity, int offset) {
        // Replaces all twelve fields of an existing instance, including id, with the row's values.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.habitId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.dailyFrequency = cursor.getInt(offset + 3);
        entity.imageId = cursor.getInt(offset + 4);
        entity.imageResName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.colorId = cursor.getInt(offset + 6);
        entity.entryDate = cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7));
        entity.lastRecordedDate = cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8));
        entity.recordedFrequency = cursor.getInt(offset + 9);
        entity.timeOfDay = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.everyDayHabitStatus = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
     }
    
    @Override
    public final Long updateKeyAfterInsert(HabitDraft entity, long rowId) {
        // Stores SQLite's insert row id in the entity and returns it boxed, so getKey matches what
        // was inserted.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public final Long getKey(HabitDraft entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(HabitDraft entity) {
        // The entity must be non-null. It counts as keyed once id is assigned by the caller or
        // after an insert.
        return entity.id != null;
    }

}
