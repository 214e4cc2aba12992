package org.quatevo.com.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import app.auth.ThemeHelper;
import entities.TriviaQuestion;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Calendar;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.SplashScreenActivity;
import org.quatevo.com.finance.FinanceSupport;
import org.quatevo.com.settings.fragments.PreferenceFragmentAbout;
import org.quatevo.com.settings.fragments.PreferenceFragmentGeneral;
import org.quatevo.com.settings.fragments.PreferenceFragmentHelpAndFeedback;
import org.quatevo.com.settings.fragments.PreferenceFragmentScheduleAndReminders;
import org.quatevo.com.settings.fragments.PreferenceFragmentTasksAndProductivity;
import org.quatevo.com.settings.fragments.SettingsFragmentContainer;
import org.quatevo.com.ui.views.settings.CSVImportDataActivity;
import org.quatevo.com.ui.views.settings.SMSPaymentsImportOnboardingActivity;
import org.quatevo.com.ui.views.settings.SettingsActivity;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;
import org.quatevo.com.views.dialog.NumberPickerDialog;
import org.quatevo.com.ui.views.web.GenericWebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings: sign-out and account deletion clear the local data; a language change
 * is stored, clears the localised trivia and restarts the app; preferences are stored where the app
 * reads them; terms open in the web view; "manage subscription" opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private ApplicationContext app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
    }

    private SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static PreferenceFragmentCompat shown(SettingsActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /** Taps a category of the settings list and returns the screen it opens. */
    private static PreferenceFragmentCompat category(SettingsActivity settings, String key) {
        shown(settings).findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown(settings);
    }

    @Test
    public void theVersionRowShowsTheAppsVersionName() {
        assertEquals("6.4.4", shown(open()).findPreference("version_pref").getSummary().toString());
    }

    @Test
    public void theToolbarsUpIconLeavesForTheDashboard() {
        SettingsActivity settings = open();
        java.util.ArrayList<View> up = new java.util.ArrayList<>();
        settings.findViewById(R.id.settings_toolbar).findViewsWithText(up, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(FinanceSupport.onScreen(up.get(0)));
        FinanceSupport.tap(settings.getWindow().getDecorView(), up.get(0));
        assertEquals(DashboardActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aGalleryPhotoBecomesTheProfilePicture() {
        org.quatevo.com.StartApp.installProviders();
        SettingsActivity settings = open();
        settings.findViewById(R.id.settings_add_photo_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.dialog_take_photo_view, R.id.dialog_choose_existing_photo_view}) {
            TextView option = ShadowDialog.getLatestDialog().findViewById(id);
            assertTrue(option.getText() + " shows whole", option.getWidth() >= option.getPaint().measureText(option.getText().toString())
                    && option.getHeight() >= option.getLineCount() * option.getLineHeight());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_existing_photo_view).performClick();
        ShadowActivity shadow = shadowOf(settings);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        Uri picked = Uri.parse("content://media/external/images/42");
        shadowOf(settings.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        File copy = new File(PlannerPreference.getUserProfileUriPref(app));
        assertEquals(3, copy.length());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_profile_circle_imageview).getVisibility());
    }

    @Test
    public void signingOutClearsTheLocalData() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.settings_logout_action).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }

    @Test
    public void deletingTheAccountAsksFirst() {
        SettingsActivity settings = open();
        Preference delete = shown(settings).findPreference("pref_delete_account_key");
        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(shadowOf(manager).isApplicationUserDataCleared());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }

    @Test
    public void aNewLanguageIsStoredAndTheAppRestarts() throws Exception {
        app.getTriviaQuestionDao().insertOrReplace(new TriviaQuestion("q1", "Question?", "c1"));
        SettingsActivity settings = open();
        ListPreference language = shown(settings).findPreference("global.locale.pref");
        String french = app.getResources().getStringArray(R.array.supported_languages_titles)[1];
        assertTrue(language.callChangeListener(french));
        assertEquals(app.getResources().getStringArray(R.array.supported_language_codes)[1],
                prefs.getString("global.locale.code.pref", null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent restart = null;
        for (int i = 0; i < 500 && restart == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            restart = shadowOf(settings).getNextStartedActivity();
            if (restart == null) Thread.sleep(10);
        }
        assertEquals(0, app.getTriviaQuestionDao().count());
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void autoSyncAndThemeAreStored() {
        SettingsActivity settings = open();
        shown(settings).findPreference("pref_general_category").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentGeneral general = (PreferenceFragmentGeneral) shown(settings);
        SwitchPreference autoSync = general.findPreference("auto_sync_enabled_pref_key");
        assertTrue(autoSync.callChangeListener(true));
        assertTrue(prefs.getBoolean("auto_sync_enabled_pref_key", false));

        ListPreference theme = general.findPreference("app_theme_pref_key");
        assertTrue(theme.callChangeListener(app.getString(R.string.darkTheme)));
        assertTrue(ThemeHelper.ThemeUtils.isDarkTheme(app));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The journal reminder time and the minutes before are stored and set the reminder's alarm. */
    @Test
    public void aReminderTimeIsStoredAndScheduledMinutesBefore() {
        SettingsActivity settings = open();
        PreferenceFragmentScheduleAndReminders schedule =
                (PreferenceFragmentScheduleAndReminders) category(settings, "pref_schedule_category");
        schedule.findPreference("user_reminders_before_minutes_pref").performClick();
        NumberPickerDialog minutes = (NumberPickerDialog) ShadowDialog.getLatestDialog();
        minutes.numberPicker.setValue(15);
        minutes.findViewById(R.id.submit_minutes_button).performClick();
        assertEquals(15, prefs.getInt("user_reminders_before_minutes_pref", 0));

        schedule.findPreference("write_journal_reminder_time_pref").performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(21, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(prefs.getLong("write_journal_reminder_time_pref", 0));
        assertEquals(21, stored.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, stored.get(Calendar.MINUTE));
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(2002, shadowOf(alarm.operation).getSavedIntent().getIntExtra("reminder_type", 0));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
    }

    @Test
    public void hidingCompletedTasksIsStored() {
        SettingsActivity settings = open();
        PreferenceFragmentTasksAndProductivity tasks =
                (PreferenceFragmentTasksAndProductivity) category(settings, "pref_tasks_productivity_category");
        SwitchPreference hide = tasks.findPreference("hide_completed_task_pref");
        hide.performClick();
        assertTrue(prefs.getBoolean("hide_completed_tasks_pref", false));
        assertTrue(hide.isChecked());
    }

    /** Connected apps: M-Pesa goes through onboarding the first time, straight to the payments after. */
    @Test
    public void connectedAppsOpenTheImports() {
        SettingsActivity settings = open();
        category(settings, "pref_supported_apps").findPreference("app_mpesa_import_pref_key").performClick();
        assertEquals(SMSPaymentsImportOnboardingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        prefs.edit().putBoolean("mpesa.onboarding.completed.key", true).apply();
        settings = open();
        category(settings, "pref_supported_apps").findPreference("app_mpesa_import_pref_key").performClick();
        assertEquals(SMSMobileMoneySyncActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings = open();
        category(settings, "pref_supported_apps").findPreference("app_moneyfy_import_pref_key").performClick();
        assertEquals(CSVImportDataActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void helpOpensAnEmailToSupportAndTheStoreListing() {
        SettingsActivity settings = open();
        PreferenceFragmentHelpAndFeedback help =
                (PreferenceFragmentHelpAndFeedback) category(settings, "pref_help_and_feedback_category");
        help.findPreference("email_support_pref").performClick();
        Intent email = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        help.findPreference("faq_prefs").performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void termsOpenInTheWebView() throws Exception {
        SettingsActivity settings = open();
        settings.getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_container, new PreferenceFragmentAbout()).commitNow();
        shown(settings).findPreference("terms_pref").performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(GenericWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/www/terms-and-conditions.html", web.getStringExtra("document_url_key"));
        // The page is one of the app's own assets.
        assertTrue(new String(settings.getAssets().open("www/terms-and-conditions.html").readAllBytes()).contains("Terms"));
    }

    @Test
    public void manageSubscriptionOpensTheStorePage() {
        SettingsActivity settings = open();
        ((SettingsFragmentContainer) shown(settings)).findPreference("pref_manage_subscription").performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("subscriptions?package=" + app.getPackageName()));
    }
}
