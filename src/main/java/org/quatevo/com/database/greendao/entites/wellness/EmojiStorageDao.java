/*
 * Maps Emoji objects, each holding a nullable Long id, a label and an emoji string, to the
 * three-column EMOJI_STORAGE table for greenDAO. createTable, the bindValues pair and the
 * readEntity pair all use the order _id, LABEL, EMOJI. Because the key may be null, SQLite can
 * assign it on insert, and updateKeyAfterInsert then copies it back into the object.
 */
package org.quatevo.com.database.greendao.entites.wellness;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import wellness.Emoji;

public final class EmojiStorageDao extends AbstractDao<Emoji, Long> {
    public static final String TABLENAME = "EMOJI_STORAGE";

    public static class Properties {
        public static final Property Emoji;
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Label;

        static {
            Class cls = String.class;
            Label = new Property(1, cls, "label", false, "LABEL");
            Emoji = new Property(2, cls, "emoji", false, "EMOJI");
        }
    }

    public boolean isEntityUpdateable() {
        return true;
    }

    public EmojiStorageDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(ifNotExists ? "IF NOT EXISTS " : "");
        stringBuilder.append("\"EMOJI_STORAGE\" (");
        // _id has no NOT NULL, so when the key is left unbound SQLite picks the row id.
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY ,");
        stringBuilder.append("\"LABEL\" TEXT,");
        stringBuilder.append("\"EMOJI\" TEXT);");
        database.execSQL(stringBuilder.toString());
    }

    /**
     * A null id leaves parameter 1 NULL after clearBindings, so the insert gets a generated key; a
     * null label or emoji is stored as NULL the same way.
     */
    public void bindValues(SQLiteStatement sQLiteStatement, Emoji emoji) {
        sQLiteStatement.clearBindings();
        Long id = emoji.id;
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String str = emoji.label;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        str = emoji.emoji;
        if (str != null) {
            sQLiteStatement.bindString(3, str);
        }
    }

    /**
     * Mirrors the overload above through greenDAO's DatabaseStatement, so both must be kept in
     * step with the table.
     */
    public void bindValues(DatabaseStatement databaseStatement, Emoji emoji) {
        databaseStatement.clearBindings();
        Long id = emoji.id;
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String str = emoji.label;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        str = emoji.emoji;
        if (str != null) {
            databaseStatement.bindString(3, str);
        }
    }

    /**
     * Returns null when _id is NULL, otherwise the boxed row id.
     */
    public Long readKey(Cursor cursor, int i) {
        i += 0;
        return cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
    }

    /**
     * Reads _id, LABEL and EMOJI at offsets i, i+1 and i+2, turning each NULL into null.
     */
    public Emoji readEntity(Cursor cursor, int i) {
        i += 0;
        Long l = cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
        int i2 = i + 1;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        i += 2;
        return new Emoji(l, string, cursor.isNull(i) ? null : cursor.getString(i));
    }

    /**
     * Refills an existing Emoji in place from the same three columns, stepping i by one per
     * column.
     */
    public void readEntity(Cursor cursor, Emoji emoji, int i) {
        i += 0;
        String str = null;
        emoji.id = cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
        i++;
        emoji.label = cursor.isNull(i) ? null : cursor.getString(i);
        i++;
        if (!cursor.isNull(i)) {
            str = cursor.getString(i);
        }
        emoji.emoji = str;
    }

    /**
     * Stores the row id that SQLite assigned as the entity's key and returns it.
     */
    public Long updateKeyAfterInsert(Emoji emoji, long j) {
        emoji.id = Long.valueOf(j);
        return Long.valueOf(j);
    }

    public Long getKey(Emoji emoji) {
        return emoji != null ? emoji.id : null;
    }

    /**
     * True once id is non-null, whether the caller set it or updateKeyAfterInsert did.
     */
    public boolean hasKey(Emoji emoji) {
        return emoji.id != null;
    }
}
