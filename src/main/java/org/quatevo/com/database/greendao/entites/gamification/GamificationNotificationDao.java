/*
 * Maps GamificationNotification objects to rows of the GAMIFICATION_NOTIFICATION table for
 * greenDAO's AbstractDao. Properties fixes the column order, and createTable, readEntity and
 * bindValues all follow it. readEntity turns a cursor row that starts at a given offset into an
 * entity, and bindValues fills an insert or update statement slot by slot. Property ordinal n is
 * cursor column i + n and statement slot n + 1, so adding or moving a column means changing all of
 * these together. The id is a primitive long, so bindValues binds a key for every entity.
 */
package org.quatevo.com.database.greendao.entites.gamification;

import app.resources.StringFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.o_2;

import org.quatevo.com.database.greendao.entites.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

import gamification.GamificationNotification;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class GamificationNotificationDao extends AbstractDao<GamificationNotification, Long> {

    /**
     * Must match the table name written into the SQL in createTable.
     */
    public static final String TABLENAME = "GAMIFICATION_NOTIFICATION";

    /**
     * Each Property's first argument is its ordinal, which readEntity adds to the cursor offset
     * and bindValues adds one to for the statement slot. The last argument is the column name used
     * in SQL, and only Id is marked as the primary key, mapped to _id.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property Title;
        public static final Property Message;
        public static final Property Module;
        public static final Property NotificationFormat;
        public static final Property NotificationAction;

        static {
            Id = new Property(0, long.class, "id", true, "_id");
            Title = new Property(1, String.class, "title", false, "TITLE");
            Message = new Property(2, String.class, "message", false, "MESSAGE");
            Module = new Property(3, String.class, "module", false, "MODULE");
            NotificationFormat = new Property(4, String.class, "notificationFormat", false, "NOTIFICATION_FORMAT");
            NotificationAction = new Property(5, String.class, "notificationAction", false, "NOTIFICATION_ACTION");
        }
    }

    public GamificationNotificationDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * When ifNotExists is true the statement gains IF NOT EXISTS, so running it against an existing table
     * does not fail.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        // The column list follows the order in Properties, and _id is declared NOT NULL, which
        // suits a primitive id that is always bound.
        o_2.f("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"GAMIFICATION_NOTIFICATION\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"TITLE\" TEXT,\"MESSAGE\" TEXT,\"MODULE\" TEXT,\"NOTIFICATION_FORMAT\" TEXT,\"NOTIFICATION_ACTION\" TEXT);", database);
    }

    @Override
    public final Long getKey(GamificationNotification obj) {
        Long valueOf;
        // A null entity yields a null key; otherwise the primitive id is boxed, so an unset id
        // shows up as 0 rather than null.
        valueOf = obj != null ? Long.valueOf(((GamificationNotification) obj).id) : null;
        return valueOf;
    }

    @Override
    public final boolean hasKey(GamificationNotification obj) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final GamificationNotification readEntity(Cursor cursor, int i) {
        GamificationNotification gamificationNotification;
        // Columns are read from offset i onward, so with i = 3 the title comes from column 4. Each
        // text column turns SQL NULL into a null field, while the id is read without a null check.
        gamificationNotification = new GamificationNotification(cursor.getLong(i + 0), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.isNull(i + 3) ? null : cursor.getString(i + 3), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.isNull(i + 5) ? null : cursor.getString(i + 5));
        return gamificationNotification;
    }

    @Override
    public final Long readKey(Cursor cursor, int i) {
        // The key is the first column at offset i, passed here as i and 0.
        return StringFormatter.readKey(i, 0, cursor);
    }

    @Override
    public final Long updateKeyAfterInsert(GamificationNotification obj, long j) {
        ((GamificationNotification) obj).id = j;
        return j;
    }

    @Override
    public final void readEntity(Cursor cursor, GamificationNotification obj, int i) {
        GamificationNotification gamificationNotification = (GamificationNotification) obj;
        // Fills an existing object in place instead of constructing one, using the same offsets as
        // the constructor-based overload.
        gamificationNotification.id = cursor.getLong(i + 0);
        int i2 = i + 1;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        gamificationNotification.title = string;
        int i3 = i + 2;
        String string2 = cursor.isNull(i3) ? null : cursor.getString(i3);
        gamificationNotification.message = string2;
        int i4 = i + 3;
        String string3 = cursor.isNull(i4) ? null : cursor.getString(i4);
        gamificationNotification.module = string3;
        int i5 = i + 4;
        String string4 = cursor.isNull(i5) ? null : cursor.getString(i5);
        gamificationNotification.notificationFormat = string4;
        int i6 = i + 5;
        String string5 = cursor.isNull(i6) ? null : cursor.getString(i6);
        gamificationNotification.notificationAction = string5;
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, GamificationNotification obj) {
        GamificationNotification gamificationNotification = (GamificationNotification) obj;
        // Clearing first means a slot skipped below for a null field binds as NULL rather than
        // keeping a value from an earlier entity on the same statement.
        sQLiteStatement.clearBindings();
        // Slots are 1-based: the id goes to slot 1 and notificationAction, property 5, goes to
        // slot 6.
        sQLiteStatement.bindLong(1, gamificationNotification.id);
        String str = gamificationNotification.title;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        String str2 = gamificationNotification.message;
        if (str2 != null) {
            sQLiteStatement.bindString(3, str2);
        }
        String str3 = gamificationNotification.module;
        if (str3 != null) {
            sQLiteStatement.bindString(4, str3);
        }
        String str4 = gamificationNotification.notificationFormat;
        if (str4 != null) {
            sQLiteStatement.bindString(5, str4);
        }
        String str5 = gamificationNotification.notificationAction;
        if (str5 != null) {
            sQLiteStatement.bindString(6, str5);
        }
    }

    /**
     * Same slot layout as the overload above.
     */
    @Override
    public final void bindValues(DatabaseStatement databaseStatement, GamificationNotification obj) {
        GamificationNotification gamificationNotification = (GamificationNotification) obj;
        // Cleared for the same reason as in the SQLiteStatement overload.
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, gamificationNotification.id);
        String str = gamificationNotification.title;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        String str2 = gamificationNotification.message;
        if (str2 != null) {
            databaseStatement.bindString(3, str2);
        }
        String str3 = gamificationNotification.module;
        if (str3 != null) {
            databaseStatement.bindString(4, str3);
        }
        String str4 = gamificationNotification.notificationFormat;
        if (str4 != null) {
            databaseStatement.bindString(5, str4);
        }
        String str5 = gamificationNotification.notificationAction;
        if (str5 != null) {
            databaseStatement.bindString(6, str5);
        }
    }
}
