/*
 * Maps JournalEntry objects to rows of the JOURNAL table, whose six columns are an id, a title, a
 * sticker resource name, a date-time in epoch milliseconds, a description and an emoji id. The
 * Properties ordinals, the createTable column list, the bind positions and the cursor offsets must
 * all keep that one order. Both bindValues overloads write the same values, and both readEntity
 * overloads read them back. updateKeyAfterInsert and getKey move the row id between the database
 * and the entity's id field.
 */
package org.quatevo.com.database.greendao.entites.wellness.journal;

import app.db.journal.JournalEntry;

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

public final class JournalDao extends AbstractDao<JournalEntry, Long> {
    /**
     * Ordinals 0 to 5 are column positions; bindValues uses ordinal+1 and readEntity uses
     * offset+ordinal.
     */
    public static class Properties {
        public static final Property DateTime;
        public static final Property Description;
        public static final Property EmojiId;
        public static final Property Id;
        public static final Property StickerResName;
        public static final Property Title;

        static {
            Id = new Property(0, Long.TYPE, "id", true, "_id");
            Title = new Property(1, String.class, "title", false, "TITLE");
            StickerResName = new Property(2, String.class, "stickerResName", false, "STICKER_RES_NAME");
            DateTime = new Property(3, Date.class, "dateTime", false, "DATE_TIME");
            Description = new Property(4, String.class, "description", false, "DESCRIPTION");
            EmojiId = new Property(5, Long.TYPE, "emojiId", false, "EMOJI_ID");
        }
    }

    public static final String TABLENAME = "JOURNAL";

    public JournalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Only _id and EMOJI_ID are declared NOT NULL; they match the two primitive long fields.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // joins the three parts and executes the resulting statement on db
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"JOURNAL\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"TITLE\" TEXT,\"STICKER_RES_NAME\" TEXT,\"DATE_TIME\" INTEGER,\"DESCRIPTION\" TEXT,\"EMOJI_ID\" INTEGER NOT NULL );", db);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, JournalEntry o) {
        JournalEntry entity = (JournalEntry) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        String stickerResName = entity.stickerResName;
        if (stickerResName != null) {
            stmt.bindString(3, stickerResName);
        }
        Date dateTime = entity.dateTime;
        if (dateTime != null) {
            // The date-time is stored as getTime(), e.g. 5000 for new Date(5000).
            stmt.bindLong(4, dateTime.getTime());
        }
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
        // emojiId is a primitive and is always bound, which satisfies the NOT NULL constraint on
        // EMOJI_ID.
        stmt.bindLong(6, entity.emojiId);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, JournalEntry o) {
        JournalEntry entity = (JournalEntry) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        String stickerResName = entity.stickerResName;
        if (stickerResName != null) {
            stmt.bindString(3, stickerResName);
        }
        Date dateTime = entity.dateTime;
        if (dateTime != null) {
            stmt.bindLong(4, dateTime.getTime());
        }
        String description = entity.description;
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.emojiId);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final JournalEntry readEntity(Cursor cursor, int offset) {
        String description = null;
        long id = cursor.getLong(offset + 0);
        int i = offset + 1;
        String title = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 2;
        String stickerResName = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 3;
        Date date = cursor.isNull(i) ? null : new Date(cursor.getLong(i));
        i = offset + 4;
        if (!cursor.isNull(i)) {
            description = cursor.getString(i);
        }
        // The constructor takes emojiId second, although it is the last column (offset+5). title,
        // stickerResName and description are all Strings, so swapping any two of them still
        // compiles but puts the values in the wrong fields.
        return new JournalEntry(id, cursor.getLong(offset + 5), title, stickerResName, description, date);
    }

    @Override
    public final void readEntity(Cursor cursor, JournalEntry o, int offset) {
        JournalEntry entity = (JournalEntry) o;
        String description = null;
        entity.id = cursor.getLong(offset + 0);
        int i = offset + 1;
        entity.title = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 2;
        entity.stickerResName = cursor.isNull(i) ? null : cursor.getString(i);
        i = offset + 3;
        entity.dateTime = cursor.isNull(i) ? null : new Date(cursor.getLong(i));
        i = offset + 4;
        if (!cursor.isNull(i)) {
            description = cursor.getString(i);
        }
        entity.description = description;
        entity.emojiId = cursor.getLong(offset + 5);
    }

    @Override
    public final Long updateKeyAfterInsert(JournalEntry o, long rowId) {
        JournalEntry entity = (JournalEntry) o;
        // Stores the id SQLite assigned so the entry can be found and updated by key afterwards.
        entity.id = rowId;
        return Long.valueOf(rowId);
    }

    @Override
    public final Long getKey(JournalEntry o) {
        JournalEntry entity = (JournalEntry) o;
        // A null entry gives a null key instead of throwing.
        return entity != null ? Long.valueOf(entity.id) : null;
    }

    @Override
    public final boolean hasKey(JournalEntry o) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
