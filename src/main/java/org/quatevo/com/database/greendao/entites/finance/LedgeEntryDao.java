/*
 * Stores AutoTag objects in the LEDGE_ENTRY table: createTable and dropTable manage the schema,
 * and the greenDAO hooks convert between AutoTag fields and rows. An extra insertOrReplace
 * overload takes a LedgeEntry, copies some of its values into a new AutoTag and saves that through
 * the inherited insertOrReplace, so data of both types ends up in this one table. The schema's
 * column order, Properties ordinals, bind indices (ordinal + 1) and cursor indices (offset +
 * ordinal) must stay aligned across all methods.
 */
package org.quatevo.com.database.greendao.entites.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.finance.AutoTag;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LEDGE_ENTRY".
 */
public final class LedgeEntryDao extends AbstractDao<AutoTag, Long> {

    public static final String TABLENAME = "LEDGE_ENTRY";

    /**
     * Properties of entity AutoTag.
     */
    public static class Properties {
        /**
         * A boxed Long key: null means no key yet, and hasKey tests exactly that.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageId = new Property(1, int.class, "imageId", false, "IMAGE_ID");
        public final static Property ImageResId = new Property(2, String.class, "imageResId", false, "IMAGE_RES_ID");
        public final static Property DrawableId = new Property(3, int.class, "drawableId", false, "DRAWABLE_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property IsCustom = new Property(5, boolean.class, "isCustom", false, "IS_CUSTOM");
        public final static Property LedgeType = new Property(6, int.class, "ledgeType", false, "LEDGE_TYPE");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
    }


    public LedgeEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The older entity of this table (Generators, seeded by the legacy SplashActivity): its id,
     * icon, name and ledger type are stored as a built-in ledger.
     */
    public long insertOrReplace(org.quatevo.com.database.greendao.entites.LedgeEntry entry) {
        // Insert-or-replace works by primary key, so an entry whose id matches an existing row
        // overwrites that row. The returned long is the row id reported by the inherited method.
        return insertOrReplace(new AutoTag(entry.getId(), entry.getImageId(), null, entry.getName(), entry.getLedgeType(), null));
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL columns carry the primitive fields. IMAGE_RES_ID, NAME and CATEGORY are
        // nullable text and stay NULL when the entity's string is null.
        o_2.f("CREATE TABLE ", constraint, "\"LEDGE_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 1: imageId
                "\"IMAGE_RES_ID\" TEXT," + // 2: imageResId
                "\"DRAWABLE_ID\" INTEGER NOT NULL ," + // 3: drawableId
                "\"NAME\" TEXT," + // 4: name
                "\"IS_CUSTOM\" INTEGER NOT NULL ," + // 5: isCustom
                "\"LEDGE_TYPE\" INTEGER NOT NULL ," + // 6: ledgeType
                "\"CATEGORY\" TEXT);", db); // 7: category
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only on request, so dropping a table that is not there does not fail.
        // Dropping removes all of its rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEDGE_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AutoTag entity) {
        // Clearing first keeps a reused statement from carrying a previous entity's string into a
        // column whose value here is null.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.imageId);

        String imageResId = entity.imageResId;
        if (imageResId != null) {
            stmt.bindString(3, imageResId);
        }
        stmt.bindLong(4, entity.drawableId);

        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }
        // The boolean is stored as 1 or 0, because the column is INTEGER NOT NULL.
        stmt.bindLong(6, entity.isCustom ? 1L : 0L);
        stmt.bindLong(7, entity.ledgeType);

        String category = entity.category;
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AutoTag entity) {
        // Same binding as the DatabaseStatement overload, for a plain SQLiteStatement: any column
        // change must be made in both.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.imageId);

        String imageResId = entity.imageResId;
        if (imageResId != null) {
            stmt.bindString(3, imageResId);
        }
        stmt.bindLong(4, entity.drawableId);

        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.isCustom ? 1L : 0L);
        stmt.bindLong(7, entity.ledgeType);

        String category = entity.category;
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final AutoTag readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row, e.g. with offset 0
        // category comes from column 7.
        AutoTag entity = new AutoTag(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // imageId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageResId
                cursor.getInt(offset + 3), // drawableId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.getShort(offset + 5) != 0, // isCustom
                cursor.getInt(offset + 6), // ledgeType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // category
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, AutoTag entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.imageId = cursor.getInt(offset + 1);
        entity.imageResId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.drawableId = cursor.getInt(offset + 3);
        entity.name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // Any nonzero stored value reads as true.
        entity.isCustom = cursor.getShort(offset + 5) != 0;
        entity.ledgeType = cursor.getInt(offset + 6);
        entity.category = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    @Override
    public final Long updateKeyAfterInsert(AutoTag entity, long rowId) {
        // Copies the row id of the insert into the entity so it refers to its stored row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(AutoTag entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(AutoTag entity) {
        // False only when the id is null, so an AutoTag built with a null id counts as not yet
        // keyed.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for these entities.
        return true;
    }

}
