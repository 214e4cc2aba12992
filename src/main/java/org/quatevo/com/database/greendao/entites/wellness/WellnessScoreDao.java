/*
 * Maps WellnessScore objects to the seven-column WELLNESS_SCORE table for greenDAO. createTable,
 * the bindValues pair and the readEntity pair share the column order _id, USER_UUID, SCORE_DATE,
 * COUNTRY_CODE, PREMIUM_STATUS, ACTIVITY_KEY, SYNC_STATUS, and parameter n matches cursor offset
 * n-1. The Long key is nullable, so SQLite can assign it on insert, and updateKeyAfterInsert
 * writes it back. premiumStatus is a nullable Boolean, while syncStatus is a required boolean.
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

import wellness.WellnessScore;

public final class WellnessScoreDao extends AbstractDao<WellnessScore, Long> {
    public static final String TABLENAME = "WELLNESS_SCORE";

    /**
     * PremiumStatus uses the boxed Boolean class and SyncStatus the primitive boolean type,
     * matching the nullable PREMIUM_STATUS column and the NOT NULL SYNC_STATUS column.
     */
    public static class Properties {
        public static final Property ActivityKey;
        public static final Property CountryCode;
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PremiumStatus;
        public static final Property ScoreDate;
        public static final Property SyncStatus;
        public static final Property UserUuid;

        static {
            Class cls = String.class;
            UserUuid = new Property(1, cls, "userUuid", false, "USER_UUID");
            ScoreDate = new Property(2, cls, "scoreDate", false, "SCORE_DATE");
            CountryCode = new Property(3, cls, "countryCode", false, "COUNTRY_CODE");
            PremiumStatus = new Property(4, Boolean.class, "premiumStatus", false, "PREMIUM_STATUS");
            ActivityKey = new Property(5, cls, "activityKey", false, "ACTIVITY_KEY");
            SyncStatus = new Property(6, Boolean.TYPE, "syncStatus", false, "SYNC_STATUS");
        }
    }

    public boolean isEntityUpdateable() {
        return true;
    }

    public WellnessScoreDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * z adds IF NOT EXISTS, so the call does not fail when the table already exists.
     */
    public static void createTable(Database database, boolean z) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(z ? "IF NOT EXISTS " : "");
        stringBuilder.append("\"WELLNESS_SCORE\" (");
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY ,");
        stringBuilder.append("\"USER_UUID\" TEXT,");
        stringBuilder.append("\"SCORE_DATE\" TEXT,");
        stringBuilder.append("\"COUNTRY_CODE\" TEXT,");
        // PREMIUM_STATUS may be NULL, which gives it three states: NULL, 0 and 1.
        stringBuilder.append("\"PREMIUM_STATUS\" INTEGER,");
        stringBuilder.append("\"ACTIVITY_KEY\" TEXT,");
        stringBuilder.append("\"SYNC_STATUS\" INTEGER NOT NULL );");
        database.execSQL(stringBuilder.toString());
    }

    /**
     * After clearBindings every parameter is NULL, so each null field is simply skipped.
     * premiumStatus binds 1 for TRUE, 0 for FALSE and stays NULL for null, while syncStatus always
     * binds 1 or 0.
     */
    public void bindValues(SQLiteStatement sQLiteStatement, WellnessScore wellnessScore) {
        sQLiteStatement.clearBindings();
        Long id = wellnessScore.id;
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String str = wellnessScore.userUuid;
        if (str != null) {
            sQLiteStatement.bindString(2, str);
        }
        str = wellnessScore.scoreDate;
        if (str != null) {
            sQLiteStatement.bindString(3, str);
        }
        str = wellnessScore.countryCode;
        if (str != null) {
            sQLiteStatement.bindString(4, str);
        }
        Boolean bool = wellnessScore.premiumStatus;
        if (bool != null) {
            sQLiteStatement.bindLong(5, bool.booleanValue() ? 1 : 0);
        }
        str = wellnessScore.activityKey;
        if (str != null) {
            sQLiteStatement.bindString(6, str);
        }
        sQLiteStatement.bindLong(7, wellnessScore.syncStatus ? 1 : 0);
    }

    /**
     * Binds the same sequence through greenDAO's DatabaseStatement; both overloads must change
     * together with the table.
     */
    public void bindValues(DatabaseStatement databaseStatement, WellnessScore wellnessScore) {
        databaseStatement.clearBindings();
        Long id = wellnessScore.id;
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String str = wellnessScore.userUuid;
        if (str != null) {
            databaseStatement.bindString(2, str);
        }
        str = wellnessScore.scoreDate;
        if (str != null) {
            databaseStatement.bindString(3, str);
        }
        str = wellnessScore.countryCode;
        if (str != null) {
            databaseStatement.bindString(4, str);
        }
        Boolean bool = wellnessScore.premiumStatus;
        if (bool != null) {
            databaseStatement.bindLong(5, bool.booleanValue() ? 1 : 0);
        }
        str = wellnessScore.activityKey;
        if (str != null) {
            databaseStatement.bindString(6, str);
        }
        databaseStatement.bindLong(7, wellnessScore.syncStatus ? 1 : 0);
    }

    /**
     * A NULL _id gives a null key instead of 0.
     */
    public Long readKey(Cursor cursor, int i) {
        i += 0;
        return cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
    }

    /**
     * Reads from offset i onward; with i = 0, the text columns are 1 to 3, PREMIUM_STATUS is
     * column 4 and ACTIVITY_KEY is column 5.
     */
    public WellnessScore readEntity(Cursor cursor, int i) {
        i += 0;
        Long l = cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
        int i2 = i + 1;
        String string = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 2;
        String string2 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 3;
        String string3 = cursor.isNull(i2) ? null : cursor.getString(i2);
        i2 = i + 4;
        // NULL stays null, so the three-state value survives a round trip; any nonzero value
        // becomes TRUE.
        Boolean valueOf = cursor.isNull(i2) ? null : Boolean.valueOf(cursor.getShort(i2) != (short) 0);
        // i now points at ACTIVITY_KEY, so the i + 1 on the next line reads SYNC_STATUS at the
        // original offset plus 6.
        i += 5;
        return new WellnessScore(l, string, string2, string3, valueOf, cursor.isNull(i) ? null : cursor.getString(i), cursor.getShort(i + 1) != (short) 0);
    }

    /**
     * Overwrites each field of an existing WellnessScore in place, advancing i by one per column.
     */
    public void readEntity(Cursor cursor, WellnessScore wellnessScore, int i) {
        i += 0;
        String str = null;
        wellnessScore.id = cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
        i++;
        wellnessScore.userUuid = cursor.isNull(i) ? null : cursor.getString(i);
        i++;
        wellnessScore.scoreDate = cursor.isNull(i) ? null : cursor.getString(i);
        i++;
        wellnessScore.countryCode = cursor.isNull(i) ? null : cursor.getString(i);
        i++;
        wellnessScore.premiumStatus = cursor.isNull(i) ? null : Boolean.valueOf(cursor.getShort(i) != (short) 0);
        i++;
        if (!cursor.isNull(i)) {
            str = cursor.getString(i);
        }
        wellnessScore.activityKey = str;
        // i is still at ACTIVITY_KEY here, so SYNC_STATUS is read at i + 1, and any nonzero value
        // means true.
        wellnessScore.syncStatus = cursor.getShort(i + 1) != (short) 0;
    }

    /**
     * Stores the row id that SQLite assigned as the entity's key and returns it.
     */
    public Long updateKeyAfterInsert(WellnessScore wellnessScore, long j) {
        wellnessScore.id = Long.valueOf(j);
        return Long.valueOf(j);
    }

    /**
     * A null entity gives a null key; otherwise the id field is returned, which may itself be null
     * before an insert.
     */
    public Long getKey(WellnessScore wellnessScore) {
        return wellnessScore != null ? wellnessScore.id : null;
    }

    /**
     * True once id is non-null, whether the caller set it or updateKeyAfterInsert did.
     */
    public boolean hasKey(WellnessScore wellnessScore) {
        return wellnessScore.id != null;
    }
}
