/*
 * Maps AudioRecording objects to rows of the NOTE_VOICE_NOTE table, each linked to a note by the
 * NOT NULL NOTE_ID column. The creation time is held twice: as the text createdDateText, and as
 * createdDate, a Date stored as epoch milliseconds. bindValues writes the seven columns as
 * positional parameters, and readEntity builds or refills an object in the same order. After an
 * insert, updateKeyAfterInsert puts the new row id into id.
 */
package org.quatevo.com.database.greendao.entites.productivity;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.db.task.AudioRecording;

public final class NoteVoiceNoteDao extends AbstractDao<AudioRecording, Long> {
    public static final String TABLENAME = "NOTE_VOICE_NOTE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public static final Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public static final Property CustomName = new Property(2, String.class, "customName", false, "CUSTOM_NAME");
        public static final Property AbsolutePath = new Property(3, String.class, "absolutePath", false, "ABSOLUTE_PATH");
        /**
         * A plain text column, stored as given; this code does not derive it from createdDate or
         * check it against createdDate.
         */
        public static final Property CreatedDateText = new Property(4, String.class, "createdDateText", false, "CREATED_DATE_TEXT");
        /**
         * A nullable INTEGER holding Date.getTime(); NULL reads back as a null Date.
         */
        public static final Property CreatedDate = new Property(5, Date.class, "createdDate", false, "CREATED_DATE");
        public static final Property NoteId = new Property(6, Long.TYPE, "noteId", false, "NOTE_ID");
    }

    public NoteVoiceNoteDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // _id and NOTE_ID are NOT NULL; CREATED_DATE is INTEGER but may be NULL.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"NOTE_VOICE_NOTE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"FILE_NAME\" TEXT,\"CUSTOM_NAME\" TEXT,\"ABSOLUTE_PATH\" TEXT,\"CREATED_DATE_TEXT\" TEXT,\"CREATED_DATE\" INTEGER,\"NOTE_ID\" INTEGER NOT NULL );", database);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, AudioRecording audioRecording) {
        AudioRecording audioRecording2 = audioRecording;
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, audioRecording2.id);
        String str = audioRecording2.fileName;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        String str2 = audioRecording2.customName;
        if (str2 != null) {
            sQLiteStatement.bindString(3, str2);
        }
        String str3 = audioRecording2.absolutePath;
        if (str3 != null) {
            sQLiteStatement.bindString(4, str3);
        }
        String str4 = audioRecording2.createdDateText;
        if (str4 != null) {
            sQLiteStatement.bindString(5, str4);
        }
        Date date = audioRecording2.createdDate;
        // A createdDate whose getTime() is 1500 is bound as 1500 in parameter 6.
        if (date != null) {
            sQLiteStatement.bindLong(6, date.getTime());
        }
        sQLiteStatement.bindLong(7, audioRecording2.noteId);
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, AudioRecording audioRecording) {
        AudioRecording audioRecording2 = audioRecording;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, audioRecording2.id);
        String str = audioRecording2.fileName;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        String str2 = audioRecording2.customName;
        if (str2 != null) {
            databaseStatement.bindString(3, str2);
        }
        String str3 = audioRecording2.absolutePath;
        if (str3 != null) {
            databaseStatement.bindString(4, str3);
        }
        String str4 = audioRecording2.createdDateText;
        if (str4 != null) {
            databaseStatement.bindString(5, str4);
        }
        Date date = audioRecording2.createdDate;
        if (date != null) {
            databaseStatement.bindLong(6, date.getTime());
        }
        databaseStatement.bindLong(7, audioRecording2.noteId);
    }

    @Override
    public final Long getKey(AudioRecording audioRecording) {
        AudioRecording audioRecording2 = audioRecording;
        if (audioRecording2 != null) {
            return Long.valueOf(audioRecording2.id);
        }
        return null;
    }

    @Override
    public final boolean hasKey(AudioRecording audioRecording) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final AudioRecording readEntity(Cursor cursor, int i) {
        long j = cursor.getLong(i + 0);
        int i2 = i + 1;
        Date date = null;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        String string2 = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 3;
        String string3 = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 4;
        String string4 = cursor.isNull(i5) ? null : cursor.getString(i5);
        int i6 = i + 5;
        if (!cursor.isNull(i6)) {
            // A stored 1500 becomes new Date(1500). Among the non-text columns only this one gets
            // an isNull check, since _id and NOTE_ID are NOT NULL.
            date = new Date(cursor.getLong(i6));
        }
        return new AudioRecording(j, string, string2, string3, string4, date, cursor.getLong(i + 6));
    }

    @Override
    public final void readEntity(Cursor cursor, AudioRecording audioRecording, int i) {
        AudioRecording audioRecording2 = audioRecording;
        audioRecording2.id = cursor.getLong(i + 0);
        int i2 = i + 1;
        Date date = null;
        audioRecording2.fileName = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 2;
        audioRecording2.customName = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 3;
        audioRecording2.absolutePath = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 4;
        audioRecording2.createdDateText = cursor.isNull(i5) ? null : cursor.getString(i5);
        int i6 = i + 5;
        if (!cursor.isNull(i6)) {
            date = new Date(cursor.getLong(i6));
        }
        audioRecording2.createdDate = date;
        audioRecording2.noteId = cursor.getLong(i + 6);
    }

    @Override
    public final Long readKey(Cursor cursor, int i) {
        return StringFormatter.readLongKey(i, 0, cursor);
    }

    @Override
    public final Long updateKeyAfterInsert(AudioRecording audioRecording, long j) {
        audioRecording.id = j;
        Long valueOf = Long.valueOf(j);
        return valueOf;
    }
}
