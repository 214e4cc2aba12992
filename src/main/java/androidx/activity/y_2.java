package androidx.activity;

import android.content.Context;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Locale;

import languages.Language;

import org.quatevo.com.R;

/**
 * Static helpers that R8 merged into one class. The language members forward to
 * ActivityLocaleHelper, where the readable callers reach the same code.
 */
public final class y_2 {
    private y_2() {
    }

    /** part as a percentage of total (ActivityLocaleHelper.progressPercent). */
    public static double b(double part, double total) {
        return ActivityLocaleHelper.progressPercent(part, total);
    }

    /**
     * Base64 of the first length bytes, padded and on one line, as the Basic auth header and the
     * device id request send it.
     */
    public static String k(int length, byte[] bytes) {
        return Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
    }

    /** The app's locale (ActivityLocaleHelper.getLocale). */
    public static Locale n(Context context) {
        return ActivityLocaleHelper.getLocale(context);
    }

    /**
     * The languages the app can be shown in, in the order the language screen lists them. Each
     * call builds a new list.
     */
    public static ArrayList<Language> o() {
        ArrayList<Language> languages = new ArrayList<>();
        languages.add(new Language(R.drawable.gb, "English", "en"));
        languages.add(new Language(R.drawable.fr, "Français", "fr"));
        languages.add(new Language(R.drawable.ke, "Kiswahili", "sw"));
        languages.add(new Language(R.drawable.es, "Español", "es"));
        languages.add(new Language(R.drawable.pt, "Português", "pt"));
        return languages;
    }

    /** The string resource in the app's language (ActivityLocaleHelper.getLocalizedString). */
    public static String p(Context context, int resId) {
        return ActivityLocaleHelper.getLocalizedString(context, resId);
    }

    /** Applies the saved language to the context (ActivityLocaleHelper.applyLocale). */
    public static void u(Context context) {
        ActivityLocaleHelper.applyLocale(context);
    }

    /**
     * Applies the given locale code to the context; null leaves it unchanged
     * (ActivityLocaleHelper.applySavedGlobalLocale).
     */
    public static void x(Context context, String code) {
        ActivityLocaleHelper.applySavedGlobalLocale(context, code);
    }
}
