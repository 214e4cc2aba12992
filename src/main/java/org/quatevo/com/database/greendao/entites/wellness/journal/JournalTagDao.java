/*
 * Maps JournalTag objects to rows of the JOURNAL_TAG table, each pairing a tag id with a journal
 * id under its own key. All three columns are NOT NULL integers and all three fields are primitive
 * longs, so binding and reading need no null checks. Column order is key, tag id, journal id, and
 * must stay the same in Properties, createTable, bindValues and readEntity.
 */
package org.quatevo.com.database.greendao.entites.wellness.journal;

import app.db.journal.JournalTag;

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

public final class JournalTagDao extends AbstractDao<JournalTag, Long> {
    public static class Properties {
        public static final Property Id;
        public static final Property JournalId;
        public static final Property TagId;

        static {
            Id = new Property(0, Long.TYPE, "id", true, "_id");
            // TagId comes before JournalId (ordinal 1 against 2), so tagId is bound at position 2
            // and read at offset+1.
            TagId = new Property(1, Long.TYPE, "tagId", false, "TAG_ID");
            JournalId = new Property(2, Long.TYPE, "journalId", false, "JOURNAL_ID");
        }
    }

    public static final String TABLENAME = "JOURNAL_TAG";

    public JournalTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // joins the three parts and executes the resulting statement on db
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"JOURNAL_TAG\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"TAG_ID\" INTEGER NOT NULL ,\"JOURNAL_ID\" INTEGER NOT NULL );", db);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, JournalTag o) {
        JournalTag entity = (JournalTag) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.tagId);
        stmt.bindLong(3, entity.journalId);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, JournalTag o) {
        JournalTag entity = (JournalTag) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.tagId);
        stmt.bindLong(3, entity.journalId);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return StringFormatter.readLong(offset, 0, cursor);
    }

    @Override
    public final JournalTag readEntity(Cursor cursor, int offset) {
        // Arguments are id, tagId, journalId in column order. They are all longs, so swapping
        // tagId and journalId would compile and silently reverse the pairing.
        return new JournalTag(cursor.getLong(offset + 0), cursor.getLong(offset + 1), cursor.getLong(offset + 2));
    }

    @Override
    public final void readEntity(Cursor cursor, JournalTag o, int offset) {
        JournalTag entity = (JournalTag) o;
        entity.id = cursor.getLong(offset + 0);
        entity.tagId = cursor.getLong(offset + 1);
        entity.journalId = cursor.getLong(offset + 2);
    }

    @Override
    public final Long updateKeyAfterInsert(JournalTag o, long rowId) {
        JournalTag entity = (JournalTag) o;
        // Writes the assigned row id into id, which getKey returns.
        entity.id = rowId;
        return Long.valueOf(rowId);
    }

    @Override
    public final Long getKey(JournalTag o) {
        JournalTag entity = (JournalTag) o;
        // A null link yields a null key.
        return entity != null ? Long.valueOf(entity.id) : null;
    }

    @Override
    public final boolean hasKey(JournalTag o) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
