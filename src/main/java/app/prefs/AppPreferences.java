/*
 * Typed accessors over one private SharedPreferences file, "org.aplus.planner.prefs", plus named
 * helpers for individual app settings. Every method here reads or writes that file directly or
 * through the generic methods. Long, int and boolean writes use apply(), which updates the
 * in-memory values at once and saves to disk in the background. The helpers format or parse values
 * such as dates and JSON around the generic get and put calls.
 */
package app.prefs;

import app.habit.YearMonth;
import app.resources.StringFormatter;
import app.util.DateUtils;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AppPreferences {
    public static long getLong(final Context context, final String key, final long defaultValue) {
        try {
            return context.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
            ).getLong(key, defaultValue);
        } catch (final ClassCastException e) {
            // Reached when the key holds a value that is not a long, for example one written by
            // putInt. The result is then 1L, not defaultValue, so callers cannot tell it from a
            // stored 1.
            return 1L;
        }
    }

    public static void putLong(final Context context, final String key, final long value) {
        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .edit()
                .putLong(key, value)
                .apply();
    }

    public static boolean getBoolean(
            final Context context,
            final String key,
            final boolean defaultValue
    ) {
        // Unlike getLong, a key holding another type is not caught here, so the ClassCastException
        // from SharedPreferences reaches the caller.
        return context.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
        ).getBoolean(key, defaultValue);
    }

    public static void putBoolean(final Context context, final String key, final boolean value) {
        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static String getString(
            final Context context,
            final String key,
            final String defaultValue
    ) {
        return context.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
        ).getString(key, defaultValue);
    }

    public static void putString(
            final Context context,
            final String key,
            final String value
    ) {
        // Strings are written through StringFormatter rather than directly, which is passed the
        // same file name and MODE_PRIVATE that getString reads from.
        StringFormatter.putString(context, "org.aplus.planner.prefs", Context.MODE_PRIVATE, key, value);
    }

    public static void putInt(
            final Context context,
            final String key,
            final int value
    ) {
        context.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
        ).edit()
         .putInt(key, value)
         .apply();
    }

    public static boolean isPurchaseActive(final Context context) {
        // True when either the monthly flag or the in-app purchase flag is set, with both
        // defaulting to false. The monthly key is the same one isMonthlySubscriptionActive reads.
        return getBoolean(context, "monthly_subscription_activated", false) || getBoolean(
                context,
                "in.purchase.active.pref",
                false
        );
    }

    public static YearMonth getCalendarCurrentPage(final Context context) {
        try {
            // A key that was never saved gives null here, which readValue cannot parse, so the
            // catch below handles the unsaved case as well as malformed JSON.
            final String unparsed = getString(context, "calendar_current_page_pref", null);
            final ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(unparsed, YearMonth.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Falls back to the month of the current moment, built from a default Calendar; this
        // fallback is not written back to preferences.
        final Calendar now = Calendar.getInstance();
        return new YearMonth(now);
    }

    /**
     * Returns null when no user id has been stored. PasswordResetHelper loads the user row with
     * this value.
     */
    public static String getPreUserUuid(final Context context) {
        return getString(context, "pre_user_uuid", null);
    }

    public static void setHabitsSyncStage(
            final Context context,
            final String stage
    ) {
        putString(context, "habits.data.sync.stage.pref", stage);
    }

    public static void setFinanceSyncStage(final Context context, final String stage) {
        putString(context, "finance.data.sync.stage.pref", stage);
    }

    public static boolean isMonthlySubscriptionActive(final Context context) {
        final String key = "monthly_subscription_activated";
        return getBoolean(context, key, false);
    }

    public static boolean isPromoSubscriptionActive(final Context context) {
        final String key = "promo_subscription_active_key";
        return getBoolean(context, key, false);
    }

    public static boolean isAutoSyncEnabled(final Context context) {
        final boolean DEFAULT_AUTOSYNC = false;
        final String key = "auto_sync_enabled_pref_key";
        return getBoolean(context, key, DEFAULT_AUTOSYNC);
    }

    /**
     * Returns the stored registration timestamp re-formatted by DateUtils.formatDateTime, or null
     * when parsing fails or any step throws. When nothing is stored, the current moment is
     * formatted with the pattern below and used for this call only; it is never saved, so each
     * such call reflects the time it runs.
     */
    public static String getRegistrationDate(final Context context) {
        final String key = "registration_date_timestamp_pref";
        try {
            String timestamp = getString(context, key, null);
            if (timestamp == null) {
                final Date date = new Date();
                timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH)
                        .format(date.getTime());
            }
            final Calendar calendar = DateUtils.parseDateDots(timestamp);
            // A null Calendar from parseDateDots ends the method with null instead of an
            // exception.
            if (calendar == null) return null;
            return DateUtils.formatDateTime(calendar.getTime());
        } catch (final Exception e) {
            // An unreadable registration date yields no result.
        }
        return null;
    }

    /**
     * Stores the date as "yyyy-MM-dd" in the default locale under the dashboard key, and a null
     * date passes null to putString. setDailyTasksExecTime does the same under its own key, so the
     * two records are kept independently.
     */
    public static void setDashboardDailyTasksExecTime(final Context context, final Date date) {
        final String dateString;
        if (date == null) {
            dateString = null;
        } else {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateString = dateFormat.format(date);
        }
        final String key = "dashboard.daily.tasks.exec.time.pref";
        putString(context, key, dateString);
    }

    public static void setDailyTasksExecTime(final Context context, final Date date) {
        final String dateString;
        if (date == null) {
            dateString = null;
        } else {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateString = dateFormat.format(date);
        }
        final String key = "daily.tasks.exec.time.pref";
        putString(context, key, dateString);
    }

    /**
     * Records today, as "yyyy.MM.dd", as the day the loans tab's go-premium sheet was closed; the
     * finance screen's page listener reads it back to count the days since.
     */
    public static void setCreditGoPremiumBottomSheetCloseState(final Context context) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        putString(context, "credit.go.premium.bottom.sheet.date.shown", dateFormat.format(Calendar.getInstance().getTime()));
    }

    /**
     * Sets the currency label to "KES" on every call, whatever `completed` is, then records
     * `completed` under the onboarding key. Passing false still changes the currency.
     */
    public static void completeMpesaOnboarding(final Context context, final boolean completed) {
        final String currency = "KES";
        final String currencyKey = "currency_label_pref";
        putString(context, currencyKey, currency);

        final String mpesaKey = "mpesa.onboarding.completed.key";
        putBoolean(context, mpesaKey, completed);
    }

    /** The names other builds call the same accessors by. */
    public static boolean getBoolean2(final Context context, final String key, final boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void putBoolean2(final Context context, final String key, final boolean value) {
        putBoolean(context, key, value);
    }

    public static String getString2(final Context context, final String key, final String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getStringPref(final Context context, final String key, final String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getStringPreference(final Context context, final String key, final String defaultValue) {
        return getString(context, key, defaultValue);
    }

    /**
     * The aliases delegate unchanged, so getLong2 keeps getLong's 1L result for a key holding
     * another type.
     */
    public static long getLong2(final Context context, final String key, final long defaultValue) {
        return getLong(context, key, defaultValue);
    }

    public static void putLong2(final Context context, final String key, final long value) {
        putLong(context, key, value);
    }

    public static void putInt2(final Context context, final String key, final int value) {
        putInt(context, key, value);
    }
}
