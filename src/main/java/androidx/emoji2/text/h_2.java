package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.RegexOption;

/**
 * Static helpers that R8 outlined from repeated code and parked in this package. Each member does
 * what its call sites had inline; the string arguments are the messages of Kotlin's null checks.
 */
public final class h_2 {
    private h_2() {
    }

    /**
     * The Pattern flag of a RegexOption that R8 unboxed to its ordinal plus one, e.g. 1
     * (IGNORE_CASE) gives Pattern.CASE_INSENSITIVE.
     */
    public static int c(int option) {
        return RegexOption.values()[option - 1].getValue();
    }

    /** date formatted with format; message names the result for the null check. */
    public static String d(Date date, SimpleDateFormat format, String message) {
        String formatted = format.format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }

    /**
     * The start of an SMS importer: checks both parameters and gives the empty list the parsed
     * entries are collected in.
     */
    public static <T> ArrayList<T> e(Context context, String contextName, Object existingImportIds, String idsName) {
        Intrinsics.checkNotNullParameter(context, contextName);
        Intrinsics.checkNotNullParameter(existingImportIds, idsName);
        return new ArrayList<>();
    }

    /** Gives the window a plain background of color, e.g. 0 for a see-through dialog. */
    public static void g(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** Puts the calendar's time, formatted with format, into intent under key. */
    public static void i(Calendar calendar, SimpleDateFormat format, String message, Intent intent, String key) {
        String formatted = format.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        intent.putExtra(key, formatted);
    }

    /**
     * A boolean preference read through the activity's application context; activityName and
     * contextName name the two values for the null checks.
     */
    public static boolean k(Context activity, String activityName, String contextName, String prefsName, int mode,
            String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(activity, activityName);
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, contextName);
        return applicationContext.getSharedPreferences(prefsName, mode).getBoolean(key, defaultValue);
    }
}
