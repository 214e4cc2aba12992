/*
 * Maps Note objects to rows of the NOTE table, keyed by a primitive long id stored in the _id
 * column. bindValues turns an object into positional parameters for insert or update, and
 * readEntity turns a cursor row back into an object. After an insert, updateKeyAfterInsert copies
 * the new row id into the object. The dateTime field is kept as epoch milliseconds in an INTEGER
 * column.
 */
package org.quatevo.com.database.greendao.entites.productivity;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import app.db.task.Note;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class NoteDao extends AbstractDao<Note, Long> {
    public static final String TABLENAME = "NOTE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public static final Property TaskListUuid = new Property(1, String.class, "taskListUuid", false, "TASK_LIST_UUID");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * A Date property: bindValues stores getTime() and readEntity wraps the long back into a
         * Date.
         */
        public static final Property DateTime = new Property(4, Date.class, "dateTime", false, "DATE_TIME");
    }

    public NoteDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY, so in SQLite it is the table's rowid. DATE_TIME may be NULL,
        // while _id may not.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"NOTE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"TASK_LIST_UUID\" TEXT,\"TITLE\" TEXT,\"CONTENT\" TEXT,\"DATE_TIME\" INTEGER);", database);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, Note note) {
        Note note2 = note;
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, note2.id);
        String str = note2.taskListUuid;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        String str2 = note2.title;
        if (str2 != null) {
            sQLiteStatement.bindString(3, str2);
        }
        String str3 = note2.content;
        if (str3 != null) {
            sQLiteStatement.bindString(4, str3);
        }
        Date date = note2.dateTime;
        // A Date whose getTime() is 1000 is stored as 1000; a null date leaves the column NULL.
        if (date != null) {
            sQLiteStatement.bindLong(5, date.getTime());
        }
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, Note note) {
        Note note2 = note;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, note2.id);
        String str = note2.taskListUuid;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        String str2 = note2.title;
        if (str2 != null) {
            databaseStatement.bindString(3, str2);
        }
        String str3 = note2.content;
        if (str3 != null) {
            databaseStatement.bindString(4, str3);
        }
        Date date = note2.dateTime;
        if (date != null) {
            databaseStatement.bindLong(5, date.getTime());
        }
    }

    @Override
    public final Long getKey(Note note) {
        Note note2 = note;
        if (note2 != null) {
            return Long.valueOf(note2.id);
        }
        return null;
    }

    @Override
    public final boolean hasKey(Note note) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final Note readEntity(Cursor cursor, int i) {
        long j = cursor.getLong(i + 0);
        int i2 = i + 1;
        Date date = null;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        String string2 = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 3;
        String string3 = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 4;
        if (!cursor.isNull(i5)) {
            date = new Date(cursor.getLong(i5));
        }
        return new Note(j, string, string2, string3, date);
    }

    @Override
    public final void readEntity(Cursor cursor, Note note, int i) {
        Note note2 = note;
        note2.id = cursor.getLong(i + 0);
        int i2 = i + 1;
        Date date = null;
        note2.taskListUuid = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        note2.title = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 3;
        note2.content = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 4;
        if (!cursor.isNull(i5)) {
            date = new Date(cursor.getLong(i5));
        }
        note2.dateTime = date;
    }

    @Override
    public final Long readKey(Cursor cursor, int i) {
        return StringFormatter.readLongKey(i, 0, cursor);
    }

    @Override
    public final Long updateKeyAfterInsert(Note note, long j) {
        note.id = j;
        Long valueOf = Long.valueOf(j);
        return valueOf;
    }
}
