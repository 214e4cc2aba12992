/*
 * Maps JournalImage objects to rows of the JOURNAL_IMAGE table. Each row holds the image's own
 * key, the id of a journal, a file name, an absolute path and a type string. The key lives in the
 * entity field imageId, not a field called id, and binding, reading, updateKeyAfterInsert and
 * getKey all use imageId for the "_id" column. Column order is fixed by the Property ordinals and
 * must match createTable, the bind positions and the cursor offsets.
 */
package org.quatevo.com.database.greendao.entites.wellness.journal;

import app.db.journal.JournalImage;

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

public final class JournalImageDao extends AbstractDao<JournalImage, Long> {
    public static class Properties {
        public static final Property AbsolutePath;
        public static final Property Id;
        public static final Property ImageFileName;
        public static final Property JournalId;
        public static final Property Type;

        static {
            Id = new Property(0, Long.TYPE, "id", true, "_id");
            // JournalId sits at ordinal 1, right after the key, so it is bind position 2 and
            // cursor index offset+1, ahead of the three text columns.
            JournalId = new Property(1, Long.TYPE, "journalId", false, "JOURNAL_ID");
            ImageFileName = new Property(2, String.class, "imageFileName", false, "IMAGE_FILE_NAME");
            AbsolutePath = new Property(3, String.class, "absolutePath", false, "ABSOLUTE_PATH");
            Type = new Property(4, String.class, "type", false, "TYPE");
        }
    }

    public static final String TABLENAME = "JOURNAL_IMAGE";

    public JournalImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id and JOURNAL_ID are NOT NULL; IMAGE_FILE_NAME, ABSOLUTE_PATH and TYPE accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // joins the three parts and executes the resulting statement on db
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"JOURNAL_IMAGE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"JOURNAL_ID\" INTEGER NOT NULL ,\"IMAGE_FILE_NAME\" TEXT,\"ABSOLUTE_PATH\" TEXT,\"TYPE\" TEXT);", db);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, JournalImage o) {
        JournalImage entity = (JournalImage) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.imageId);
        stmt.bindLong(2, entity.journalId);
        String imageFileName = entity.imageFileName;
        if (imageFileName != null) {
            stmt.bindString(3, imageFileName);
        }
        String absolutePath = entity.absolutePath;
        if (absolutePath != null) {
            stmt.bindString(4, absolutePath);
        }
        String type = entity.type;
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, JournalImage o) {
        JournalImage entity = (JournalImage) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.imageId);
        stmt.bindLong(2, entity.journalId);
        String imageFileName = entity.imageFileName;
        if (imageFileName != null) {
            stmt.bindString(3, imageFileName);
        }
        String absolutePath = entity.absolutePath;
        if (absolutePath != null) {
            stmt.bindString(4, absolutePath);
        }
        String type = entity.type;
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final JournalImage readEntity(Cursor cursor, int offset) {
        String type = null;
        long imageId = cursor.getLong(offset + 0);
        long journalId = cursor.getLong(offset + 1);
        int i = offset + 2;
        String imageFileName = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 3;
        String absolutePath = cursor.isNull(i) ? null : cursor.getString(i);
        int typeIndex = offset + 4;
        if (!cursor.isNull(typeIndex)) {
            type = cursor.getString(typeIndex);
        }
        // The constructor arguments follow the column order exactly: key, journal id, file name,
        // path, type.
        return new JournalImage(imageId, journalId, imageFileName, absolutePath, type);
    }

    @Override
    public final void readEntity(Cursor cursor, JournalImage o, int offset) {
        JournalImage entity = (JournalImage) o;
        String type = null;
        entity.imageId = cursor.getLong(offset + 0);
        entity.journalId = cursor.getLong(offset + 1);
        int i = offset + 2;
        entity.imageFileName = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 3;
        entity.absolutePath = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 4;
        if (!cursor.isNull(i)) {
            type = cursor.getString(i);
        }
        entity.type = type;
    }

    @Override
    public final Long updateKeyAfterInsert(JournalImage o, long rowId) {
        JournalImage entity = (JournalImage) o;
        // The assigned row id goes into imageId, the field that getKey reads.
        entity.imageId = rowId;
        return Long.valueOf(rowId);
    }

    @Override
    public final Long getKey(JournalImage o) {
        JournalImage entity = (JournalImage) o;
        // Boxes imageId, or returns null when the image itself is null.
        return entity != null ? Long.valueOf(entity.imageId) : null;
    }

    @Override
    public final boolean hasKey(JournalImage o) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
