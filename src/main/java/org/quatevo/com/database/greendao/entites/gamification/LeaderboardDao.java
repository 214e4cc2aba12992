/*
 * Maps LeaderboardEntry objects to rows of the LEADERBOARD table for greenDAO's AbstractDao.
 * Properties lists ten columns in the order createTable declares them. readEntity reads them from
 * a cursor starting at an offset, and bindValues writes each into the statement slot one above its
 * ordinal. Every field is a boxed type and no column is declared NOT NULL, so each read checks for
 * NULL and each bind is skipped when its field is null. The key is optional: an entry may be
 * inserted without an id, and updateKeyAfterInsert then stores the assigned row id in it.
 */
package org.quatevo.com.database.greendao.entites.gamification;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import gamification.LeaderboardEntry;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class LeaderboardDao extends AbstractDao<LeaderboardEntry, Long> {

    public static final String TABLENAME = "LEADERBOARD";

    /**
     * Every mapped type is boxed, so each field, the key included, can hold null. Ordinals give
     * the cursor offsets, and each ordinal plus one gives the bind slot.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property Rank;
        public static final Property Username;
        public static final Property Avatar;
        public static final Property Streak;
        public static final Property Activities;
        public static final Property Country;
        public static final Property ChallengeTrack;
        public static final Property Grouping;
        public static final Property CurrentUser;

        static {
            Id = new Property(0, Long.class, "id", true, "_id");
            Rank = new Property(1, Long.class, "rank", false, "RANK");
            Username = new Property(2, String.class, "username", false, "USERNAME");
            Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
            Streak = new Property(4, Long.class, "streak", false, "STREAK");
            Activities = new Property(5, String.class, "activities", false, "ACTIVITIES");
            Country = new Property(6, String.class, "country", false, "COUNTRY");
            ChallengeTrack = new Property(7, String.class, "challengeTrack", false, "CHALLENGE_TRACK");
            Grouping = new Property(8, String.class, "grouping", false, "GROUPING");
            CurrentUser = new Property(9, Boolean.class, "currentUser", false, "CURRENT_USER");
        }
    }

    public LeaderboardDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * _id has no NOT NULL here, so an entity with a null id can be inserted and SQLite assigns the
     * rowid. CURRENT_USER holds the boolean as an INTEGER. When ifNotExists is true the statement gains IF
     * NOT EXISTS.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"LEADERBOARD\" (\"_id\" INTEGER PRIMARY KEY ,\"RANK\" INTEGER,\"USERNAME\" TEXT,\"AVATAR\" TEXT,\"STREAK\" INTEGER,\"ACTIVITIES\" TEXT,\"COUNTRY\" TEXT,\"CHALLENGE_TRACK\" TEXT,\"GROUPING\" TEXT,\"CURRENT_USER\" INTEGER);", database);
    }

    @Override
    public final Long getKey(LeaderboardEntry obj) {
        LeaderboardEntry leaderboardEntry = (LeaderboardEntry) obj;
        // Returns the stored Long without unboxing, so a new entry's key stays null until an id is
        // set.
        return leaderboardEntry != null ? leaderboardEntry.id : null;
    }

    @Override
    public final boolean hasKey(LeaderboardEntry obj) {
        // True only once the caller has set an id or updateKeyAfterInsert has written one back.
        return ((LeaderboardEntry) obj).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final LeaderboardEntry readEntity(Cursor cursor, int i) {
        LeaderboardEntry leaderboardEntry;
        // Every column, _id included, is null-checked, so a NULL becomes a null field.
        // CURRENT_USER is read as a short, and any non-zero value gives true: 1 gives true and 0
        // gives false. Columns start at offset i.
        leaderboardEntry = new LeaderboardEntry(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : Long.valueOf(cursor.getLong(i + 1)), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.isNull(i + 3) ? null : cursor.getString(i + 3), cursor.isNull(i + 4) ? null : Long.valueOf(cursor.getLong(i + 4)), cursor.isNull(i + 5) ? null : cursor.getString(i + 5), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i + 7) ? null : cursor.getString(i + 7), cursor.isNull(i + 8) ? null : cursor.getString(i + 8), cursor.isNull(i + 9) ? null : Boolean.valueOf(cursor.getShort(i + 9) != 0));
        return leaderboardEntry;
    }

    @Override
    public final Long readKey(Cursor cursor, int i) {
        // Uses the same null check as the entity read, so a row with NULL in _id gives a null key.
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(LeaderboardEntry obj, long j) {
        ((LeaderboardEntry) obj).id = Long.valueOf(j);
        return j;
    }

    @Override
    public final void readEntity(Cursor cursor, LeaderboardEntry obj, int i) {
        LeaderboardEntry leaderboardEntry = (LeaderboardEntry) obj;
        // Overwrites all ten fields of the given entry from the row at offset i, in the same
        // column order as the constructor-based overload.
        leaderboardEntry.id = cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
        leaderboardEntry.rank = cursor.isNull(i + 1) ? null : Long.valueOf(cursor.getLong(i + 1));
        leaderboardEntry.username = cursor.isNull(i + 2) ? null : cursor.getString(i + 2);
        leaderboardEntry.avatar = cursor.isNull(i + 3) ? null : cursor.getString(i + 3);
        leaderboardEntry.streak = cursor.isNull(i + 4) ? null : Long.valueOf(cursor.getLong(i + 4));
        leaderboardEntry.activities = cursor.isNull(i + 5) ? null : cursor.getString(i + 5);
        leaderboardEntry.country = cursor.isNull(i + 6) ? null : cursor.getString(i + 6);
        leaderboardEntry.challengeTrack = cursor.isNull(i + 7) ? null : cursor.getString(i + 7);
        leaderboardEntry.grouping = cursor.isNull(i + 8) ? null : cursor.getString(i + 8);
        leaderboardEntry.currentUser = cursor.isNull(i + 9) ? null : Boolean.valueOf(cursor.getShort(i + 9) != 0);
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, LeaderboardEntry obj) {
        LeaderboardEntry leaderboardEntry = (LeaderboardEntry) obj;
        // Clearing first leaves each skipped slot NULL. For slot 1 this means a null id inserts
        // NULL into _id, and SQLite then chooses the rowid.
        sQLiteStatement.clearBindings();
        Long l = leaderboardEntry.id;
        if (l != null) {
            sQLiteStatement.bindLong(1, l.longValue());
        }
        // Slots run one past each property ordinal: rank, ordinal 1, goes to slot 2, and
        // currentUser, ordinal 9, goes to slot 10.
        Long l2 = leaderboardEntry.rank;
        if (l2 != null) {
            sQLiteStatement.bindLong(2, l2.longValue());
        }
        String str = leaderboardEntry.username;
        if (str != null) {
            sQLiteStatement.bindString(3, str);
        }
        String str2 = leaderboardEntry.avatar;
        if (str2 != null) {
            sQLiteStatement.bindString(4, str2);
        }
        Long l3 = leaderboardEntry.streak;
        if (l3 != null) {
            sQLiteStatement.bindLong(5, l3.longValue());
        }
        String str3 = leaderboardEntry.activities;
        if (str3 != null) {
            sQLiteStatement.bindString(6, str3);
        }
        String str4 = leaderboardEntry.country;
        if (str4 != null) {
            sQLiteStatement.bindString(7, str4);
        }
        String str5 = leaderboardEntry.challengeTrack;
        if (str5 != null) {
            sQLiteStatement.bindString(8, str5);
        }
        String str6 = leaderboardEntry.grouping;
        if (str6 != null) {
            sQLiteStatement.bindString(9, str6);
        }
        Boolean bool = leaderboardEntry.currentUser;
        if (bool != null) {
            // True is bound as 1 and false as 0, which readEntity decodes by comparing getShort
            // with zero.
            sQLiteStatement.bindLong(10, bool.booleanValue() ? 1L : 0L);
        }
    }

    /**
     * Same slot layout as the overload above.
     */
    @Override
    public final void bindValues(DatabaseStatement databaseStatement, LeaderboardEntry obj) {
        LeaderboardEntry leaderboardEntry = (LeaderboardEntry) obj;
        // Cleared for the same reason as in the SQLiteStatement overload; the Long fields below
        // are unboxed when passed to bindLong.
        databaseStatement.clearBindings();
        Long l = leaderboardEntry.id;
        if (l != null) {
            databaseStatement.bindLong(1, l);
        }
        Long l2 = leaderboardEntry.rank;
        if (l2 != null) {
            databaseStatement.bindLong(2, l2);
        }
        String str = leaderboardEntry.username;
        if (str != null) {
            databaseStatement.bindString(3, str);
        }
        String str2 = leaderboardEntry.avatar;
        if (str2 != null) {
            databaseStatement.bindString(4, str2);
        }
        Long l3 = leaderboardEntry.streak;
        if (l3 != null) {
            databaseStatement.bindLong(5, l3);
        }
        String str3 = leaderboardEntry.activities;
        if (str3 != null) {
            databaseStatement.bindString(6, str3);
        }
        String str4 = leaderboardEntry.country;
        if (str4 != null) {
            databaseStatement.bindString(7, str4);
        }
        String str5 = leaderboardEntry.challengeTrack;
        if (str5 != null) {
            databaseStatement.bindString(8, str5);
        }
        String str6 = leaderboardEntry.grouping;
        if (str6 != null) {
            databaseStatement.bindString(9, str6);
        }
        Boolean bool = leaderboardEntry.currentUser;
        if (bool != null) {
            databaseStatement.bindLong(10, bool.booleanValue() ? 1L : 0L);
        }
    }
}
