/*
 * Maps DataRecord objects to rows of the NOTE_SCRIBBLE_ENTRY table by position, in both binding
 * and reading. localKey goes to _id, title to IMAGE_FILE_NAME, notes to ABSOLUTE_PATH, and
 * timeMillis to NOTE_ID. updateKeyAfterInsert writes the insert's row id back into localKey.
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

import org.greenrobot.greendao.database.DatabaseStatement;

import app.db.task.DataRecord;

public final class NoteScribbleEntryDao extends AbstractDao<DataRecord, Long> {
    public static final String TABLENAME = "NOTE_SCRIBBLE_ENTRY";

    public static class Properties {
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public static final Property ImageFileName = new Property(1, String.class, "imageFileName", false, "IMAGE_FILE_NAME");
        public static final Property AbsolutePath = new Property(2, String.class, "absolutePath", false, "ABSOLUTE_PATH");
        /**
         * Ordinal 3, so it is read at cursor column i + 3 and bound as parameter 4.
         */
        public static final Property NoteId = new Property(3, Long.TYPE, "noteId", false, "NOTE_ID");
    }

    public NoteScribbleEntryDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // _id and NOTE_ID are NOT NULL; only the two text columns allow NULL.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"NOTE_SCRIBBLE_ENTRY\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"IMAGE_FILE_NAME\" TEXT,\"ABSOLUTE_PATH\" TEXT,\"NOTE_ID\" INTEGER NOT NULL );", database);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, DataRecord dataRecord) {
        DataRecord dataRecord2 = dataRecord;
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, dataRecord2.localKey);
        String str = dataRecord2.title;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        String str2 = dataRecord2.notes;
        if (str2 != null) {
            sQLiteStatement.bindString(3, str2);
        }
        sQLiteStatement.bindLong(4, dataRecord2.timeMillis);
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, DataRecord dataRecord) {
        DataRecord dataRecord2 = dataRecord;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, dataRecord2.localKey);
        String str = dataRecord2.title;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        String str2 = dataRecord2.notes;
        if (str2 != null) {
            databaseStatement.bindString(3, str2);
        }
        databaseStatement.bindLong(4, dataRecord2.timeMillis);
    }

    @Override
    public final Long getKey(DataRecord dataRecord) {
        DataRecord dataRecord2 = dataRecord;
        if (dataRecord2 != null) {
            return Long.valueOf(dataRecord2.localKey);
        }
        return null;
    }

    @Override
    public final boolean hasKey(DataRecord dataRecord) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final DataRecord readEntity(Cursor cursor, int i) {
        long j = cursor.getLong(i + 0);
        int i2 = i + 1;
        String str = null;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        if (!cursor.isNull(i3)) {
            str = cursor.getString(i3);
        }
        return new DataRecord(j, cursor.getLong(i + 3), string, str);
    }

    @Override
    public final void readEntity(Cursor cursor, DataRecord dataRecord, int i) {
        DataRecord dataRecord2 = dataRecord;
        dataRecord2.localKey = cursor.getLong(i + 0);
        int i2 = i + 1;
        String str = null;
        dataRecord2.title = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        if (!cursor.isNull(i3)) {
            str = cursor.getString(i3);
        }
        dataRecord2.notes = str;
        dataRecord2.timeMillis = cursor.getLong(i + 3);
    }

    @Override
    public final Long readKey(Cursor cursor, int i) {
        return StringFormatter.readLongKey(i, 0, cursor);
    }

    @Override
    public final Long updateKeyAfterInsert(DataRecord dataRecord, long j) {
        dataRecord.localKey = j;
        Long valueOf = Long.valueOf(j);
        return valueOf;
    }
}
