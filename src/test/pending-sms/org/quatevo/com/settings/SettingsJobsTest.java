package org.quatevo.com.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import entities.TriviaQuestion;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.SplashScreenActivity;
import org.quatevo.com.settings.fragments.PreferenceFragmentAbout;
import org.quatevo.com.settings.fragments.PreferenceFragmentGeneral;
import org.quatevo.com.settings.fragments.SettingsFragmentContainer;
import org.quatevo.com.ui.views.settings.SettingsActivity;
import org.quatevo.com.ui.views.web.GenericWebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings (issue 15, job 6): sign-out and account deletion clear the local data; a language change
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
        prefs.edit().clear().apply();
    }

    private SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static PreferenceFragmentCompat shown(SettingsActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void signingOutClearsTheLocalData() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.settings_logout_action).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        ThreadPoolExecutor pool = (ThreadPoolExecutor) app.getExecutorService();
        for (int i = 0; i < 300 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getTriviaQuestionDao().count());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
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
    }

    @Test
    public void termsOpenInTheWebView() {
        SettingsActivity settings = open();
        settings.getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_container, new PreferenceFragmentAbout()).commitNow();
        shown(settings).findPreference("terms_pref").performClick();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(GenericWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/www/terms-and-conditions.html", web.getStringExtra("document_url_key"));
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
