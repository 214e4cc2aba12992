package androidx.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The app's own language setting. The code chosen on the language screen or in settings is kept
 * under "global.locale.code.pref" in the app's preferences; with none saved the device locale is
 * used.
 */
public final class ActivityLocaleHelper {
    private ActivityLocaleHelper() {
    }

    /**
     * The saved locale code, e.g. "fr", or null when the user never picked a language.
     */
    static String getSavedLocaleCode(Context context) {
        return context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("global.locale.code.pref", null);
    }

    /**
     * The locale the app formats and translates with: a language-only Locale of the saved code,
     * or the default locale when nothing is saved.
     */
    public static Locale getLocale(Context context) {
        String code = getSavedLocaleCode(context);
        return code == null ? Locale.getDefault() : new Locale(code);
    }

    /**
     * The device's own locale, which the saved app language does not change.
     */
    public static Locale getSystemLocale(Context context) {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
    }

    /**
     * Applies the saved language to the context's resources; does nothing when none is saved.
     */
    public static void applyLocale(Context context) {
        applySavedGlobalLocale(context, getSavedLocaleCode(context));
    }

    /**
     * Makes code the default locale and the locale of the context's resources, so strings looked
     * up through them afterwards come in that language. A null code leaves everything as it is.
     */
    public static void applySavedGlobalLocale(Context context, String code) {
        if (code == null) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The string resource in the app's language (getLocale), whatever locale the context has.
     */
    public static String getLocalizedString(Context context, int resId) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(context));
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }

    /**
     * Same as getLocalizedString.
     */
    public static String getString(Context context, int resId) {
        return getLocalizedString(context, resId);
    }

    /**
     * part as a percentage of total, e.g. 25 of 200 gives 12.5. A total of 0 gives an infinite or
     * NaN result, as plain double division does.
     */
    public static double progressPercent(double part, double total) {
        return part / total * 100.0d;
    }
}
