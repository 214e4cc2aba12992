/*
 * Maps NoteImage objects to rows of the NOTE_IMAGE table, each row tied to a note through the NOT
 * NULL NOTE_ID column. Writing goes through bindValues and reading through the two readEntity
 * methods. After an insert, updateKeyAfterInsert stores the new row id in the object's id. The
 * column order in createTable, Properties, binding and reading is the same and must stay so.
 */
package org.quatevo.com.database.greendao.entites.productivity;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import app.db.task.NoteImage;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class NoteImageDao extends AbstractDao<NoteImage, Long> {
    public static final String TABLENAME = "NOTE_IMAGE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public static final Property ImageFileName = new Property(1, String.class, "imageFileName", false, "IMAGE_FILE_NAME");
        public static final Property AbsolutePath = new Property(2, String.class, "absolutePath", false, "ABSOLUTE_PATH");
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * A primitive long, so it maps to a NOT NULL column and is always bound; an unset noteId
         * is stored as 0.
         */
        public static final Property NoteId = new Property(4, Long.TYPE, "noteId", false, "NOTE_ID");
    }

    public NoteImageDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // Both _id and NOTE_ID are NOT NULL; the three text columns may be NULL.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"NOTE_IMAGE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"IMAGE_FILE_NAME\" TEXT,\"ABSOLUTE_PATH\" TEXT,\"TYPE\" TEXT,\"NOTE_ID\" INTEGER NOT NULL );", database);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, NoteImage noteImage) {
        NoteImage noteImage2 = noteImage;
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, noteImage2.id);
        String str = noteImage2.imageFileName;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        String str2 = noteImage2.absolutePath;
        if (str2 != null) {
            sQLiteStatement.bindString(3, str2);
        }
        String str3 = noteImage2.type;
        if (str3 != null) {
            sQLiteStatement.bindString(4, str3);
        }
        sQLiteStatement.bindLong(5, noteImage2.noteId);
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, NoteImage noteImage) {
        NoteImage noteImage2 = noteImage;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, noteImage2.id);
        String str = noteImage2.imageFileName;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        String str2 = noteImage2.absolutePath;
        if (str2 != null) {
            databaseStatement.bindString(3, str2);
        }
        String str3 = noteImage2.type;
        if (str3 != null) {
            databaseStatement.bindString(4, str3);
        }
        databaseStatement.bindLong(5, noteImage2.noteId);
    }

    @Override
    public final Long getKey(NoteImage noteImage) {
        NoteImage noteImage2 = noteImage;
        if (noteImage2 != null) {
            return Long.valueOf(noteImage2.id);
        }
        return null;
    }

    @Override
    public final boolean hasKey(NoteImage noteImage) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final NoteImage readEntity(Cursor cursor, int i) {
        long j = cursor.getLong(i + 0);
        int i2 = i + 1;
        String str = null;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        String string2 = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 3;
        if (!cursor.isNull(i4)) {
            str = cursor.getString(i4);
        }
        return new NoteImage(j, cursor.getLong(i + 4), string, string2, str);
    }

    @Override
    public final void readEntity(Cursor cursor, NoteImage noteImage, int i) {
        NoteImage noteImage2 = noteImage;
        noteImage2.id = cursor.getLong(i + 0);
        int i2 = i + 1;
        String str = null;
        noteImage2.imageFileName = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        noteImage2.absolutePath = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 3;
        if (!cursor.isNull(i4)) {
            str = cursor.getString(i4);
        }
        noteImage2.type = str;
        noteImage2.noteId = cursor.getLong(i + 4);
    }

    @Override
    public final Long readKey(Cursor cursor, int i) {
        return StringFormatter.readLongKey(i, 0, cursor);
    }

    @Override
    public final Long updateKeyAfterInsert(NoteImage noteImage, long j) {
        noteImage.id = j;
        Long valueOf = Long.valueOf(j);
        return valueOf;
    }
}
