/*
 * Maps Tag objects to rows of the TAG table: an id, a name, a colour resource name and a checked
 * flag. The boolean isChecked is stored as an INTEGER 1 or 0 and read back as true for any
 * non-zero value. Column order is id, name, colour, flag, and must match across the Property
 * ordinals, createTable, both bindValues overloads and both readEntity overloads.
 */
package org.quatevo.com.database.greendao.entites.wellness.journal;

import app.db.journal.Tag;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public final class TagDao extends AbstractDao<Tag, Long> {
    public static class Properties {
        /**
         * These fields are initialised inline and declared alphabetically, not in column order.
         * Only the first argument fixes the position: Id 0, Name 1, ColorResName 2, IsChecked 3.
         */
        public static final Property ColorResName = new Property(2, String.class, "colorResName", false, "COLOR_RES_NAME");
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public static final Property IsChecked = new Property(3, Boolean.TYPE, "isChecked", false, "IS_CHECKED");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public static final String TABLENAME = "TAG";

    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IS_CHECKED is NOT NULL, and bindValues always binds it, so every row carries 0 or 1.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // joins the three parts and executes the resulting statement on db
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"TAG\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"COLOR_RES_NAME\" TEXT,\"IS_CHECKED\" INTEGER NOT NULL );", db);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Tag o) {
        Tag entity = (Tag) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        String colorResName = entity.colorResName;
        if (colorResName != null) {
            stmt.bindString(3, colorResName);
        }
        // Encodes the flag as true to 1 and false to 0.
        stmt.bindLong(4, entity.isChecked ? 1 : 0);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Tag o) {
        Tag entity = (Tag) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        String colorResName = entity.colorResName;
        if (colorResName != null) {
            stmt.bindString(3, colorResName);
        }
        stmt.bindLong(4, entity.isChecked ? 1 : 0);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final Tag readEntity(Cursor cursor, int offset) {
        int i = offset + 1;
        String name = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 2;
        return new Tag(cursor.getLong(offset + 0), name, cursor.isNull(i) ? null : cursor.getString(i), cursor.getShort(offset + 3) != (short) 0);
    }

    @Override
    public final void readEntity(Cursor cursor, Tag o, int offset) {
        Tag entity = (Tag) o;
        entity.id = cursor.getLong(offset + 0);
        int i = offset + 1;
        entity.name = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 2;
        entity.colorResName = cursor.isNull(i) ? null : cursor.getString(i);
        entity.isChecked = cursor.getShort(offset + 3) != (short) 0;
    }

    @Override
    public final Long updateKeyAfterInsert(Tag o, long rowId) {
        Tag entity = (Tag) o;
        // Keeps the assigned row id on the tag so later updates and deletes target that row.
        entity.id = rowId;
        return Long.valueOf(rowId);
    }

    @Override
    public final Long getKey(Tag o) {
        Tag entity = (Tag) o;
        // A null tag gives a null key; otherwise the primitive id is boxed.
        return entity != null ? Long.valueOf(entity.id) : null;
    }

    @Override
    public final boolean hasKey(Tag o) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
