/*
 * Builds the settings screen from the root preferences XML, fills summaries and visibility from
 * values saved in the "org.aplus.planner.prefs" shared preferences, and attaches click and change
 * listeners to single preferences. A language change saves the chosen title and its matching code,
 * then shows a dialog whose positive button is given a ClearDataListener for this fragment wrapped
 * in AdTracker. Through that listener, clearLocalSensitiveData runs a ClearDataTask on the
 * application's executor and posts its completion back to the UI thread. Other listeners open the
 * store subscription page, start RentaNorActivity, or ask to confirm account deletion.
 */
package org.quatevo.com.settings.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.k_2
import androidx.activity.y_2
import androidx.annotation.Keep
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.internal.measurement.a1_2
import notification.AdTracker
import finance.loaders.ClearDataTask
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.apps.RentaNorActivity

@SuppressLint("StringFormatInvalid")
@Keep
class SettingsFragmentContainer : PreferenceFragmentCompat() {
    /**
     * Each field stays null until handleInitializeResources runs, and stays null if its key is
     * absent from the screen, so every use goes through a safe call.
     */
    private var appVersion: Preference? = null
    private var generalCategoryPreference: Preference? = null
    private var rentaNorPreference: Preference? = null
    private var connectAppsCategoryPreference: Preference? = null
    private var scheduleCategoryPreference: Preference? = null
    private var tasksCategoryPreference: Preference? = null
    private var optInFeaturesPreference: Preference? = null
    private var sessionTimerPreference: Preference? = null
    private var helpCategoryPreference: Preference? = null
    private var aboutCategoryPreference: Preference? = null
    private var manageSubscriptionPreference: Preference? = null
    private var deleteAccountPreference: Preference? = null
    private var connectWithUsPreference: Preference? = null
    private var languagesListPreference: ListPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        // Must follow setPreferencesFromResource, because findPreference only searches the
        // inflated hierarchy; run earlier, every lookup would return null.
        handleInitializeResources()
    }

    private fun handleInitializeResources() {
        appVersion = findPreference("version_pref")
        // Shows the stored version string, or "error while loading" when the key was never
        // written.
        appVersion?.setSummary(requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("version_pref", "error while loading"))

        generalCategoryPreference = findPreference("pref_general_category")
        // Uses the same key as rentaNorPreference, so both fields hold the one preference.
        connectAppsCategoryPreference = findPreference("pref_supported_apps")
        scheduleCategoryPreference = findPreference("pref_schedule_category")
        tasksCategoryPreference = findPreference("pref_tasks_productivity_category")
        optInFeaturesPreference = findPreference("pref_opt_in_features_category")
        sessionTimerPreference = findPreference("pref_session_timer_category")
        helpCategoryPreference = findPreference("pref_help_and_feedback_category")
        aboutCategoryPreference = findPreference("pref_about_category")
        manageSubscriptionPreference = findPreference("pref_manage_subscription")
        deleteAccountPreference = findPreference("pref_delete_account_key")
        connectWithUsPreference = findPreference("pref_connect_with_us_category")
        languagesListPreference = findPreference("global.locale.pref")
        rentaNorPreference = findPreference("pref_supported_apps")

        // The opt-in group shows only when the passcode flag is true; an unset flag reads as false
        // and hides it.
        optInFeaturesPreference?.isVisible = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getBoolean("passcode_security_enabled_pref", false)


        deleteAccountPreference?.setOnPreferenceClickListener { signOut(it) }
        // A second click listener replaces the first, so a click on this preference reaches
        // showDeleteAccountDialog, not signOut.
        deleteAccountPreference?.setOnPreferenceClickListener { showDeleteAccountDialog(it) }

        manageSubscriptionPreference?.setOnPreferenceClickListener { openSubscriptions(it) }

        // The listener's Boolean decides whether the ListPreference keeps the new value.
        languagesListPreference?.setOnPreferenceChangeListener { preference, newValue -> onLanguageChanged(preference, newValue) }

        // When no language title was saved, the summary from the XML stays unchanged.
        requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("global.locale.pref", null)?.also { languagesListPreference?.setSummary(it) }

        rentaNorPreference?.setOnPreferenceClickListener { openRentaNor(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openSubscriptions(preference: Preference?): Boolean {
        // Throws if the fragment is no longer attached to an activity.
        val hostActivity = activity!!
        val packageName = hostActivity.packageName

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        hostActivity.startActivity(intent)
        // Returning false leaves the click unhandled, so the preference library goes on with its
        // default click handling.
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLanguageChanged(preference: Preference?, newValue: Any): Boolean {
        // A value that is not a String throws ClassCastException here.
        val newLanguage = newValue as String

        requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("global.locale.pref", newLanguage)
            .apply()

        languagesListPreference?.setSummary(newLanguage)

        val context = requireContext()
        val languagesArray = context.resources.getStringArray(R.array.supported_languages_titles)

        val codesArray = context.resources.getStringArray(R.array.supported_language_codes)

        // Falls back to the first code when the title is not found.
        var localPosition = 0

        // Titles and codes are paired by index: with titles ["English", "Deutsch"] and codes
        // ["en", "de"], "deutsch" matches index 1 case-insensitively and "de" is saved.
        for (index in languagesArray.indices) {
            if (newLanguage.equals(languagesArray[index], true)) {
                localPosition = index
                break
            }
        }

        // Relies on the codes array having an entry at every index of the titles array.
        val defaultLanguageCode = codesArray[localPosition]

        requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("global.locale.code.pref", defaultLanguageCode)
            .apply()

        y_2.x(requireContext(), defaultLanguageCode)

        // Confirming the dialog clears the local sensitive data.
        val message = String.format(
            y_2.n(requireContext()),
            "%s %s %s", resources.getString(R.string.app_will_be_restarted),
            resources.getString(
                R.string.clear_cache
            ), getString(R.string.like_language_calendar)
        )
        val yesButton = resources.getString(R.string.app_will_be_restarted)

        // Only a positive button is set; if the dialog is dismissed any other way, nothing is
        // cleared, though both language keys are already saved.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(yesButton, AdTracker(ClearDataListener(this)))
            .create()
            .show()

        // Returning true lets the ListPreference store newValue as its current value.
        return true
    }

    fun clearLocalSensitiveData() {
        // Requires the application object to be an ApplicationContext; any other type throws
        // ClassCastException.
        val executorService = (requireContext().applicationContext as ApplicationContext).executorService

        val clearTask = ClearDataTask(requireContext().applicationContext, object : ClearDataTask.ClearDataCallback {
            override fun onDataCleared() {
                // runOnUiThread makes the posted Runnable run on the main thread, whichever thread
                // calls onDataCleared.
                requireActivity().runOnUiThread(k_2(this@SettingsFragmentContainer, 7))
            }
        })

        // execute returns at once, so clearing finishes after this method has returned.
        executorService.execute(clearTask)
    }

    private fun signOut(preference: Preference?): Boolean {
        a1_2.D(requireActivity())
        return false
    }

    private fun showDeleteAccountDialog(preference: Preference): Boolean {
        // The positive button calls a1_2.D with the activity; the negative button only cancels the
        // dialog.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(requireContext().getString(R.string.confirm_delete_account))
        builder.setMessage(requireContext().getString(R.string.delete_account_message))
        builder.setPositiveButton(requireContext().getString(R.string.sync_cancel_job)) { _, _ ->

            a1_2.D(requireActivity())
        }
        builder.setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        // Back press or a tap outside closes the dialog without calling a1_2.D.
        builder.setCancelable(true)
        builder.show()
        return false
    }


    @Suppress("UNUSED_PARAMETER")
    private fun openRentaNor(preference: Preference?): Boolean {
        startActivity(Intent(requireActivity(), RentaNorActivity::class.java))
        // Closes the settings host so it is not left beneath RentaNorActivity.
        requireActivity().finish()
        // Gives the same unhandled-click result as the other click handlers.
        return false
    }
}
