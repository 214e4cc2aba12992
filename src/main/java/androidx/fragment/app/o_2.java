package androidx.fragment.app;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import androidx.core.content.ContextCompat;

import app.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.database.Database;

/**
 * Static helpers that R8 outlined from repeated code and parked in this package. Each member does
 * what its call sites had inline.
 */
public final class o_2 {
    private o_2() {
    }

    /**
     * The greenDAO createTable body: joins "CREATE TABLE ", the optional "IF NOT EXISTS " and the
     * table definition, and runs the statement on db.
     */
    public static void f(String createTable, String constraint, String definition, Database db) {
        db.execSQL(createTable + constraint + definition);
    }

    /**
     * Kotlin's null check of a parameter whose enum R8 unboxed to an int (ordinal plus one, 0 for
     * null): throws for 0, naming the parameter.
     */
    public static void e(int value, String name) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, name);
        }
    }

    /** Sets the text color of textView to the color resource colorRes. */
    public static void g(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * The app's date label of calendar's time (DateUtils.formatDateWithLocale); message names the
     * time for Kotlin's null check.
     */
    public static String d(Calendar calendar, String message, Context context) {
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, message);
        return DateUtils.formatDateWithLocale(context, time);
    }
}
