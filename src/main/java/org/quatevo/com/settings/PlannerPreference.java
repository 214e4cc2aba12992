/*
 * Stores and reads the app's user settings as key-value pairs in one private SharedPreferences
 * file named by DEFAULT_PREFS_FILE_NAME. Each public getter or setter pairs one key constant with
 * a typed private helper, and that helper opens the file again through the given Context on every
 * call. Most getters supply their own default for a missing key, and those defaults are not
 * uniform: null, false, 0, 1, -1, "$", "" or true. Writes go through apply(), so a later read in
 * the same process sees the new value at once while the disk write finishes in the background.
 * getLanguage is the only public method that does not touch the file.
 */
package org.quatevo.com.settings;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * Preference holder that holds all the necessary user app settings
 *
 */

public class PlannerPreference {

    /**
     * Each constant below is the key its value is saved under. Renaming a string leaves values
     * saved under the old key unreachable, and the matching getter then returns its default.
     */
    private static final String USER_PROFILE_URI = "usere_profile_uri_prefs";

    private static final String GOOGLE_FCM_DEVICE_ID_PREF = "fcm_device_id_pref";
    private static final String PLAN_YOUR_DAY_REMINDER_UUID_PREF = "plan_your_day_reminder_pref";

    private static final String CONTACTS_RETRIEVE_PREF = "contact_retrieve_pref";


    private static final String REMINDER_MINUTES_BEFORE_PREF = "user_reminders_before_minutes_pref";

    private static final String REVIEW_YOUR_DAY_REMINDER_UUID_PREF = "review_your_day_reminder_pref";

    private static final String CURRENCY_LABEL_PREF = "currency_label_pref";

    private static final String WALKTHROUGH_COMPLETE_PREF = "walkthrough_complete_prefs";

    private static final String PLAN_YOUR_DAY_NOTIFICATION_SCHEDULED_PREF = "plan_your_day_schedule_pref";

    private static final String REVIEW_YOUR_DAY_NOTIFICATION_SCHEDULED_PREF = "review_your_day_schedule_pref";

    private static final String MONTHLY_SUBSCRIPTION_ACTIVATED = "monthly_subscription_activated";

    private static final String DAILY_SCHEDULE_NOTIFICATION_SCHEDULED = "daily_notification_scheduled_pref";

    private static final String DASHBOARD_LAST_ACTIVE_FRAGMENT = "dashboard_last_fragment_pref";

    private static final String CREATED_DEFAULT_CHECKLISTS = "default_checklists_created_pref";

    private static final String USER_SWIPE_CARD_ONBOARDING_COMPLETE = "user_swipe_onboarding_complete";

    private static final String USER_ONBOARDING_COMPLETE = "user_on_boarding_complete";

    private static final String USER_WAKE_UP_TIME = "user_wake_up_time";

    private static final String USER_DAY_REVIEW_TIME = "user_day_review_time";

    /**
     * The key is the upper-case string itself. It is not derived from the constant's name.
     */
    private static final String REGISTERED_USER_UUID = "REGISTERED_USER_UUID";

    private static final String REGISTERED_USER_NAME = "registered_user_name_ref";

    private static final String CURRENT_USER_UUID = "pre_user_uuid";

    private static final String MONTHLY_REWARD_VIDEO_POINTS = "reminder_reward_video_pref";

    private static final String FREE_TRIAL_START_DATE = "free_trial_start_date";


    /*
    TimerPreferences
     */

    private static final String TIMER_TASK_MINUTES_TO_FINISH_HOLDER_PREF = "timer_task_minutes_till_finish_holder_pref";
    private static final String PLANNER_APP_TOUR_COMPLETE_PREF = "pref_app_tour_completed";
    private static final String ACTIVE_PLANNER_TIMER_RUNNING = "pref_active_timer_already_running";
    private static final String PLANNER_ACTIVE_TIMER_UUID = "pref_active_timer_uuid";
    private static final String ACTIVE_TIMER_TASK_TITLE_PREF = "pref_active_timer_task_title_pref";

    /**
     * Every helper opens this one file, so all keys here share a single namespace and must stay
     * distinct.
     */
    private static final String DEFAULT_PREFS_FILE_NAME = "org.aplus.planner.prefs";

    /*
    Preference convenience method
     */

    public static String getCurrencyPreference(Context context) {
        // Falls back to "$" when no currency has been saved yet.
        return getStringPrefs(context, CURRENCY_LABEL_PREF, "$");
    }

    public static void setCurrencyPreference(Context context, String currency) {
        setStringPref(context, CURRENCY_LABEL_PREF, currency);
    }


    public static void setFreeTrialStartDate(Context context, String startDate) {
        setStringPref(context, FREE_TRIAL_START_DATE, startDate);
    }

    public static String getFreeTrialStartDate(Context context) {
        // Returns null until setFreeTrialStartDate has stored a value. The date is kept as
        // whatever string the caller passed.
        return getStringPrefs(context, FREE_TRIAL_START_DATE, null);
    }

    public static void setCurrentUserUuid(Context context, String userUuid) {
        setStringPref(context, CURRENT_USER_UUID, userUuid);
    }

    public static String getCurrentUserUuid(Context context) {
        // Returns null when no current user has been saved. Callers that load a user by this UUID
        // need a stored value first.
        return getStringPrefs(context, CURRENT_USER_UUID, null);
    }

    public static void setTimerTaskMinutesTillFinishPref(Context context, long minutes) {
        setLongPreference(context, TIMER_TASK_MINUTES_TO_FINISH_HOLDER_PREF, minutes);
    }

    public static Long getTimerTaskMinutesTillFinishPref(Context context) {
        // The -1 default marks a timer with no stored minutes. If the key holds a non-long value,
        // getLongPreference returns 1, not -1.
        return getLongPreference(context, TIMER_TASK_MINUTES_TO_FINISH_HOLDER_PREF, -1L);
    }

    public static void setPlanYourDayReminderUuidPref(Context context, String reminderUuid) {
        setStringPref(context, PLAN_YOUR_DAY_REMINDER_UUID_PREF, reminderUuid);
    }

    public static String getPlanYourDayReminderUuidPref(Context context) {
        // Returns null when no reminder UUID has been saved.
        return getStringPrefs(context, PLAN_YOUR_DAY_REMINDER_UUID_PREF, null);
    }

    public static void setReviewYourDayReminderUuidPref(Context context, String reminderUuid) {
        setStringPref(context, REVIEW_YOUR_DAY_REMINDER_UUID_PREF, reminderUuid);
    }

    public static String getReviewYourDayReminderUuidPref(Context context) {
        return getStringPrefs(context, REVIEW_YOUR_DAY_REMINDER_UUID_PREF, null);
    }

    public static int getReminderTimeMinutes(Context context) {
        // Defaults to 1 minute when the user has never chosen a value.
        return getIntPref(context, REMINDER_MINUTES_BEFORE_PREF, 1);
    }

    public static void setReminderTimeMinutes(Context context, int minutes) {
        setIntPrefs(context, REMINDER_MINUTES_BEFORE_PREF, minutes);
    }

    public static void setReviewYourDayNotificationScheduledPref(Context context,boolean scheduled) {
        setBooleanPrefs(context, REVIEW_YOUR_DAY_NOTIFICATION_SCHEDULED_PREF, scheduled);
    }

    /**
     * Reads the same key that setReviewYourDayNotificationScheduledPref writes, so it stays false
     * until that setter stores true.
     */
    public static boolean getReviewYourDatNotificationScheduledPref(Context context) {
        return getBooleanPrefs(context, REVIEW_YOUR_DAY_NOTIFICATION_SCHEDULED_PREF, false);
    }

    public static void setPlanYourDayNotificationScheduledPref(Context context, boolean scheduled) {
        setBooleanPrefs(context, PLAN_YOUR_DAY_NOTIFICATION_SCHEDULED_PREF, scheduled);
    }

    public static boolean getPlanYourDatNotificationScheduledPref(Context context) {
        // Pairs with setPlanYourDayNotificationScheduledPref and defaults to false.
        return getBooleanPrefs(context, PLAN_YOUR_DAY_NOTIFICATION_SCHEDULED_PREF, false);
    }

    public static void setWalkthroughCompletePref(Context context, boolean walkThroughComplete) {
        setBooleanPrefs(context, WALKTHROUGH_COMPLETE_PREF, walkThroughComplete);
    }

    public static boolean getWalkThroughCompletePrefs(Context context) {
        return getBooleanPrefs(context, WALKTHROUGH_COMPLETE_PREF, false);
    }

    public static void setGoogleFcmDeviceIdPref(Context context, String deviceId) {
        setStringPref(context, GOOGLE_FCM_DEVICE_ID_PREF, deviceId);
    }

    public static String getGoogleFcmDeviceIdPref(Context context) {
        // Returns null until a device id has been stored.
        return getStringPrefs(context, GOOGLE_FCM_DEVICE_ID_PREF, null);
    }

    public static void setDashboardLastActiveFragmentPref(Context context, int position) {
        setIntPrefs(context, DASHBOARD_LAST_ACTIVE_FRAGMENT, position);
    }

    public static int getDashboardLastActivieFragmentPref(Context context) {
        // Defaults to position 0 when no fragment position has been saved.
        return getIntPref(context, DASHBOARD_LAST_ACTIVE_FRAGMENT, 0);
    }

    public static void setUserProfileUriPref(Context context, String uri) {
        setStringPref(context, USER_PROFILE_URI, uri);
    }

    public static String getUserProfileUriPref(Context context) {
        // The stored string is read back by SettingsActivity, which parses it as JSON for a File.
        // A value in any other format fails to parse there.
        return getStringPrefs(context, USER_PROFILE_URI, null);
    }

    public static void setUserCardOnboardingComplete(Context context, boolean complete) {
        setBooleanPrefs(context, USER_SWIPE_CARD_ONBOARDING_COMPLETE, complete);
    }

    public static boolean getUserCardOnBoardingComplete(Context context) {
        return getBooleanPrefs(context, USER_SWIPE_CARD_ONBOARDING_COMPLETE, false);
    }

    public static void setDailyScheduleNotificationScheduledPref(Context context, boolean scheduled) {
        setBooleanPrefs(context, DAILY_SCHEDULE_NOTIFICATION_SCHEDULED, scheduled);
    }

    public static boolean getDailyScheduleNotificationScheduledPref(Context context) {
        return getBooleanPrefs(context, DAILY_SCHEDULE_NOTIFICATION_SCHEDULED, false);
    }

    public static void setMonthlySubscriptionActivated(Context context, boolean activated) {
        setBooleanPrefs(context, MONTHLY_SUBSCRIPTION_ACTIVATED, activated);
    }

    public static boolean getIsMonthlySubscriptionActivated(Context context) {
        return getBooleanPrefs(context, MONTHLY_SUBSCRIPTION_ACTIVATED, false);
    }

    public static void setRegisteredUserUuid(Context context, String userUuid) {
        setStringPref(context, REGISTERED_USER_UUID, userUuid);
    }

    public static String getRegistredUserUuid(Context context) {
        // Reads the key written by setRegisteredUserUuid and returns null when it is unset.
        return getStringPrefs(context, REGISTERED_USER_UUID, null);
    }

    /**
     * The long is stored as given and is not converted.
     */
    public static void setUserWakeUpTime(Context context, long wakeUpTimeMiS) {
        setLongPreference(context, USER_WAKE_UP_TIME, wakeUpTimeMiS);
    }

    public static Long getUserWakeUpTime(Context context) {
        // Defaults to 1 when unset. It also returns 1 when the key holds a non-long value, because
        // of the catch in getLongPreference.
        return getLongPreference(context, USER_WAKE_UP_TIME, 1L);
    }

    public static void setUserDayReviewTime(Context context, long reviewTime) {
        setLongPreference(context, USER_DAY_REVIEW_TIME, reviewTime);
    }

    public static Long getUserDayReviewTime(Context context) {
        // Uses the same default of 1 as getUserWakeUpTime.
        return getLongPreference(context, USER_DAY_REVIEW_TIME, 1L);
    }

    public static void setUserSignOnComplete(Context context, boolean onBoardingComplete) {
        // Writes the USER_ONBOARDING_COMPLETE key, which is separate from the walkthrough,
        // swipe-card and tour flags.
        setBooleanPrefs(context, USER_ONBOARDING_COMPLETE, onBoardingComplete);
    }

    public static boolean getUserSignOnComplete(Context context) {
        return getBooleanPrefs(context, USER_ONBOARDING_COMPLETE, false);
    }

    public static void setCreatedDefaultChecklists(Context context, boolean created) {
        setBooleanPrefs(context, CREATED_DEFAULT_CHECKLISTS, created);
    }

    public static boolean getCreatedDefaultChecklistsPref(Context context) {
        return getBooleanPrefs(context, CREATED_DEFAULT_CHECKLISTS, false);
    }

    /**
     * Adds to the stored total instead of replacing it. With 0 stored, a call with 5 stores 5, and
     * a second call with 3 stores 8. A negative argument lowers the total. The int sum wraps past
     * Integer.MAX_VALUE.
     */
    public static void setMonthlyRewardVideoPoints(Context context, int points) {
        // The read and the write below are two separate preference operations.
        int currentPoints = getMonthlyRewardVideoPoints(context);
        currentPoints += points;
        setIntPrefs(context, MONTHLY_REWARD_VIDEO_POINTS, currentPoints);
    }

    public static int getMonthlyRewardVideoPoints(Context context) {
        return getIntPref(context, MONTHLY_REWARD_VIDEO_POINTS, 0);
    }

    public static void setContactsRetrievePref(Context context, boolean retrieve) {
        setBooleanPrefs(context, CONTACTS_RETRIEVE_PREF, retrieve);
    }

    public static boolean getContactsRetrivePref(Context context) {
        // This is the only boolean key here that defaults to true, so contacts are treated as
        // retrievable until the user turns it off.
        return getBooleanPrefs(context, CONTACTS_RETRIEVE_PREF, true);
    }

    private static boolean getBooleanPrefs(Context context, String prefName, boolean defaultValue) {
        // getSharedPreferences returns the same in-process instance for the same name.
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
        return preferences.getBoolean(prefName, defaultValue);
    }

    private static void setBooleanPrefs(Context context, String prefName, boolean prefValue) {
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
        // apply() updates the in-memory map immediately and writes to disk asynchronously. It
        // returns no success result.
        preferences.edit().putBoolean(prefName, prefValue).apply();
    }

    private static void setIntPrefs(Context context, String prefName, int prefValue) {
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
        // Stores an int. Reading this key through getLongPreference would raise
        // ClassCastException.
        preferences.edit().putInt(prefName, prefValue).apply();
    }

    private static int getIntPref(Context context, String prefName, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
        return preferences.getInt(prefName, defaultValue);
    }

    private static void setStringPref(Context context, String prefName, String prefValue) {
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
        // A null value removes the key, so the next read returns the getter's default.
        preferences.edit().putString(prefName, prefValue).apply();
    }

    private static String getStringPrefs(Context context, String prefName, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
        return preferences.getString(prefName, defaultValue);
    }

    /**
     * The parameter is named minutes but carries any long, including the wake-up and review times.
     */
    private static void setLongPreference(Context context, String prefName, long minutes) {
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
        preferences.edit().putLong(prefName, minutes).apply();
    }

    private static Long getLongPreference(Context context, String prefName, long defaultValue) {
        // getLong throws ClassCastException when the key already holds a value of another type,
        // such as an int.
        try {
            SharedPreferences preferences = context.getSharedPreferences(DEFAULT_PREFS_FILE_NAME, MODE_PRIVATE);
            return preferences.getLong(prefName, defaultValue);

        } catch (ClassCastException classCastException) {
            // Returns 1 whatever defaultValue the caller passed.
            return 1L;
        }
    }

    public static String getRegisteredUserName(Context context) {
        // Defaults to an empty string rather than null, so callers can display it directly.
        return getStringPrefs(context, REGISTERED_USER_NAME, "");
    }

    public static void setRegisteredUserName(Context context, String name) {
        setStringPref(context, REGISTERED_USER_NAME, name);
    }


    /*
    Timer preferences
     */

    public static boolean getTourCompletePref(Context context) {
        // Reads the PLANNER_APP_TOUR_COMPLETE_PREF key and defaults to false.
        return getBooleanPrefs(context, PLANNER_APP_TOUR_COMPLETE_PREF, false);
    }

    public static void setPlannerAppTourCompletePref(Context context, boolean tourCompletePref) {
        setBooleanPrefs(context, PLANNER_APP_TOUR_COMPLETE_PREF, tourCompletePref);
    }

    public static boolean getActiveTimerAlreayRunning(Context context) {
        // Returns false when no timer state has been saved.
        return getBooleanPrefs(context, ACTIVE_PLANNER_TIMER_RUNNING, false);
    }

    /**
     * The boolean passed as tourCompletePref is stored as the timer-running flag.
     */
    public static void setActiveTimerAlreadyRunning(Context context, boolean tourCompletePref) {
        setBooleanPrefs(context, ACTIVE_PLANNER_TIMER_RUNNING, tourCompletePref);
    }

    public static String getActiveTimerTaskTitlePref(Context context) {
        // Returns null when no timer task title is stored.
        return getStringPrefs(context, ACTIVE_TIMER_TASK_TITLE_PREF, null);
    }

    public static void setActiveTimerTaskTitlePref(Context context, String activeTimerTaskTitlePerf) {
        setStringPref(context, ACTIVE_TIMER_TASK_TITLE_PREF, activeTimerTaskTitlePerf);
    }

    public static String getActiveTimerSessionUuid(Context context) {
        // Reads the PLANNER_ACTIVE_TIMER_UUID key, which is the key setPlannerActiveTimerUuid
        // writes.
        return getStringPrefs(context, PLANNER_ACTIVE_TIMER_UUID, null);
    }

    /**
     * The argument is stored as the active timer UUID, whatever its parameter name.
     */
    public static void setPlannerActiveTimerUuid(Context context, String activeTimerTaskTitlePerf) {
        setStringPref(context, PLANNER_ACTIVE_TIMER_UUID, activeTimerTaskTitlePerf);
    }


    public static String getLanguage(Context context) {
        // Always returns "en" and ignores the context. No language preference is read.
        return "en";
    }

}
