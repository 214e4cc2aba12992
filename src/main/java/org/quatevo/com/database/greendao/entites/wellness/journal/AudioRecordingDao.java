/*
 * Maps AudioRecording objects to rows of the AUDIO_RECORDING table and back for greenDAO's
 * AbstractDao. Four places describe the same seven columns in the same order: the Properties
 * ordinals, the column list in createTable, the 1-based bind positions in both bindValues
 * overloads, and the offset+n cursor indexes in both readEntity overloads. A column that is added
 * or moved must change in all four. After an insert, the base class hands the new row id to
 * updateKeyAfterInsert, and getKey later reads it back from the entity.
 */
package org.quatevo.com.database.greendao.entites.wellness.journal;

import app.db.journal.AudioRecording;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import java.util.Date;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public final class AudioRecordingDao extends AbstractDao<AudioRecording, Long> {
    /**
     * The first Property argument is the column position, 0 to 6, matching the CREATE TABLE order.
     * "id" is the one primary key and maps to the "_id" column.
     */
    public static class Properties {
        public static final Property AbsolutePath;
        public static final Property CreatedDate;
        public static final Property CreatedDateText;
        public static final Property CustomName;
        public static final Property FileName;
        public static final Property Id;
        public static final Property JournalID;

        static {
            Id = new Property(0, Long.TYPE, "id", true, "_id");
            FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
            CustomName = new Property(2, String.class, "customName", false, "CUSTOM_NAME");
            AbsolutePath = new Property(3, String.class, "absolutePath", false, "ABSOLUTE_PATH");
            CreatedDateText = new Property(4, String.class, "createdDateText", false, "CREATED_DATE_TEXT");
            // The Date is kept in an INTEGER column as milliseconds since the epoch. It is stored
            // independently of CreatedDateText; nothing here derives one from the other.
            CreatedDate = new Property(5, Date.class, "createdDate", false, "CREATED_DATE");
            JournalID = new Property(6, Long.TYPE, "journalID", false, "JOURNAL_ID");
        }
    }

    public static final String TABLENAME = "AUDIO_RECORDING";

    public AudioRecordingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, the statement fails when the table already exists. Only _id and
     * JOURNAL_ID are NOT NULL; they are the two primitive long fields that bindValues always
     * binds.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // joins the three parts and executes the resulting statement on db
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"AUDIO_RECORDING\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"FILE_NAME\" TEXT,\"CUSTOM_NAME\" TEXT,\"ABSOLUTE_PATH\" TEXT,\"CREATED_DATE_TEXT\" TEXT,\"CREATED_DATE\" INTEGER,\"JOURNAL_ID\" INTEGER NOT NULL );", db);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AudioRecording o) {
        AudioRecording entity = (AudioRecording) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        String customName = entity.customName;
        if (customName != null) {
            stmt.bindString(3, customName);
        }
        String absolutePath = entity.absolutePath;
        if (absolutePath != null) {
            stmt.bindString(4, absolutePath);
        }
        String createdDateText = entity.createdDateText;
        if (createdDateText != null) {
            stmt.bindString(5, createdDateText);
        }
        Date createdDate = entity.createdDate;
        if (createdDate != null) {
            // Stores getTime(), so a Date whose getTime() is 1000 is bound as the long 1000.
            stmt.bindLong(6, createdDate.getTime());
        }
        stmt.bindLong(7, entity.journalID);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AudioRecording o) {
        AudioRecording entity = (AudioRecording) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        String customName = entity.customName;
        if (customName != null) {
            stmt.bindString(3, customName);
        }
        String absolutePath = entity.absolutePath;
        if (absolutePath != null) {
            stmt.bindString(4, absolutePath);
        }
        String createdDateText = entity.createdDateText;
        if (createdDateText != null) {
            stmt.bindString(5, createdDateText);
        }
        Date createdDate = entity.createdDate;
        if (createdDate != null) {
            stmt.bindLong(6, createdDate.getTime());
        }
        stmt.bindLong(7, entity.journalID);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final AudioRecording readEntity(Cursor cursor, int offset) {
        Date date;
        long id = cursor.getLong(offset + 0);
        int fileNameIndex = offset + 1;
        String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
        int customNameIndex = offset + 2;
        String customName = cursor.isNull(customNameIndex) ? null : cursor.getString(customNameIndex);
        int absolutePathIndex = offset + 3;
        String absolutePath = cursor.isNull(absolutePathIndex) ? null : cursor.getString(absolutePathIndex);
        int createdDateTextIndex = offset + 4;
        String createdDateText = cursor.isNull(createdDateTextIndex) ? null : cursor.getString(createdDateTextIndex);
        int createdDateIndex = offset + 5;
        if (cursor.isNull(createdDateIndex)) {
            date = null;
        } else {
            // Reverses bindValues: the long 1000 becomes new Date(1000).
            date = new Date(cursor.getLong(createdDateIndex));
        }
        return new AudioRecording(id, fileName, customName, absolutePath, createdDateText, date, cursor.getLong(offset + 6));
    }

    @Override
    public final void readEntity(Cursor cursor, AudioRecording o, int offset) {
        AudioRecording entity = (AudioRecording) o;
        String createdDateText = null;
        entity.id = cursor.getLong(offset + 0);
        int fileNameIndex = offset + 1;
        entity.fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
        int customNameIndex = offset + 2;
        entity.customName = cursor.isNull(customNameIndex) ? null : cursor.getString(customNameIndex);
        int absolutePathIndex = offset + 3;
        entity.absolutePath = cursor.isNull(absolutePathIndex) ? null : cursor.getString(absolutePathIndex);
        int createdDateTextIndex = offset + 4;
        if (!cursor.isNull(createdDateTextIndex)) {
            createdDateText = cursor.getString(createdDateTextIndex);
        }
        entity.createdDateText = createdDateText;
        int createdDateIndex = offset + 5;
        entity.createdDate = cursor.isNull(createdDateIndex) ? null : new Date(cursor.getLong(createdDateIndex));
        entity.journalID = cursor.getLong(offset + 6);
    }

    @Override
    public final Long updateKeyAfterInsert(AudioRecording o, long rowId) {
        AudioRecording entity = (AudioRecording) o;
        entity.id = rowId;
        return Long.valueOf(rowId);
    }

    @Override
    public final Long getKey(AudioRecording o) {
        AudioRecording entity = (AudioRecording) o;
        return entity != null ? Long.valueOf(entity.id) : null;
    }

    @Override
    public final boolean hasKey(AudioRecording o) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
