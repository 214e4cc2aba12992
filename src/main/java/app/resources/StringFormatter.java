package app.resources;

import android.database.Cursor;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Static helpers that R8 outlined from repeated code and merged into one class. Each member does
 * what its call sites had inline.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * DaoSession's per-DAO config: a copy of the config the DaoMaster registered, so each session
     * gets its own identity scope.
     */
    public static DaoConfig copyConfig(DaoConfig config, DaoConfig registered) {
        return config.clone();
    }

    /** readKey of a DAO whose key is a primitive long in the entity's first column. */
    public static Long readLong(int offset, int column, Cursor cursor) {
        return Long.valueOf(cursor.getLong(offset + column));
    }

    /** Same as {@link #readLong}; the DAOs of the productivity, compare and sync tables call it so. */
    public static Long readLongKey(int offset, int column, Cursor cursor) {
        return Long.valueOf(cursor.getLong(offset + column));
    }

    /** Same as {@link #readLong}; GamificationNotificationDao calls it so. */
    public static Long readKey(int offset, int column, Cursor cursor) {
        return Long.valueOf(cursor.getLong(offset + column));
    }

    /** Same as {@link #readLong}; SavingsGoalImageDao calls it so. */
    public static Long h(int offset, int column, Cursor cursor) {
        return Long.valueOf(cursor.getLong(offset + column));
    }
}
