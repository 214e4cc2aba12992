package app.resources;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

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

    /** The tail of a generated toString: appends the last value and the closing text. */
    public static String format(StringBuilder sb, String value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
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
    /**
     * String.format with the locale given and the first count arguments; message only names the
     * call for error reports.
     */
    public static String format(Object[] args, int count, Locale locale, String format, String message) {
        return String.format(locale, format, Arrays.copyOf(args, count));
    }

    /** Same as {@link #format}; the SMS importers call it so. */
    public static String formatArgs(Object[] args, int count, Locale locale, String format, String message) {
        return format(args, count, locale, format, message);
    }

    /** Shows the formatted text in the view. */
    public static void setFormatted(Object[] args, int count, Locale locale, String format, String message, TextView view) {
        view.setText(format(args, count, locale, format, message));
    }

    /** The toString of events: prefix, value and suffix in one builder. */
    public static String concat(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Puts the string resource, as the context resolves it, as an extra under key. */
    public static void putStringExtra(Context context, int resId, Intent intent, String key) {
        intent.putExtra(key, context.getString(resId));
    }

    public static void putString(Context context, String preferencesName, int mode, String key, String value) {
        context.getSharedPreferences(preferencesName, mode).edit().putString(key, value).apply();
    }

    /** Same as {@link #putString}; the search screen calls it so. */
    public static void putPreference(Context context, String preferencesName, int mode, String key, String value) {
        putString(context, preferencesName, mode, key, value);
    }

    /** Same as {@link #putString}; the registration callback calls it so. */
    public static void savePreference(Context context, String preferencesName, int mode, String key, String value) {
        putString(context, preferencesName, mode, key, value);
    }
}
