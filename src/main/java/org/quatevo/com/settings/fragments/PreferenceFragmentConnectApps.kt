/*
 * Builds the connect-apps settings screen from R.xml.preferences_connect_apps and wires three
 * entries to it. Two click entries each start an import activity and then finish the host
 * activity. Before choosing its target, the mobile money entry reads an onboarding flag from the
 * app's private shared preferences. The switch mirrors the auto_sync_enabled_pref_key boolean in
 * that same file: it reads the value on creation and writes it on each change. This is the same
 * key that PreferenceFragmentGeneral reads and writes.
 */
package org.quatevo.com.settings.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import org.quatevo.com.R
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import org.quatevo.com.ui.views.settings.CSVImportDataActivity
import org.quatevo.com.ui.views.settings.SMSPaymentsImportOnboardingActivity

@Keep
class PreferenceFragmentConnectApps : PreferenceFragmentCompat() {
    private var mpesaImportPreference: Preference? = null
    private var moneyfyImportPreference: Preference? = null
    private var connectGithubPreference: SwitchPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_connect_apps, rootKey)
        mpesaImportPreference = findPreference("app_mpesa_import_pref_key")
        moneyfyImportPreference = findPreference("app_moneyfy_import_pref_key")
        connectGithubPreference =
            findPreference("auto_sync_github_pref_key")
        // Opens the CSV import screen and closes settings, so leaving the import does not land
        // back here.
        moneyfyImportPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    CSVImportDataActivity::class.java
                )
            )
            requireActivity().finish()
            true
        }
        mpesaImportPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The flag is read on every click rather than once, so onboarding finished elsewhere
            // takes effect without recreating this screen.
            val hasCompletedOnboarding = requireContext()
                .getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                .getBoolean(
                    "mpesa.onboarding.completed.key",
                    false
                )
            // For example, a stored true goes to SMSMobileMoneySyncActivity, while false or a
            // missing key goes to SMSPaymentsImportOnboardingActivity.
            if (hasCompletedOnboarding) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        SMSMobileMoneySyncActivity::class.java
                    )
                )
            } else {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        SMSPaymentsImportOnboardingActivity::class.java
                    )
                )
            }
            // Runs after either branch's activity has been started.
            requireActivity().finish()
            true
        }
        // If the XML has no preference with this key, the whole block is skipped and the switch is
        // left unwired.
        connectGithubPreference?.let { preference ->
            preference.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val autoSyncEnabled = newValue as Boolean
                    // The switch is updated and the value is stored with apply(), which changes
                    // the in-memory preferences at once and writes to disk in the background.
                    // Returning true accepts the change.
                    connectGithubPreference!!.isChecked = autoSyncEnabled
                    requireContext().getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putBoolean("auto_sync_enabled_pref_key", autoSyncEnabled)
                        .apply()
                    true
                }
            // The initial state comes from the stored flag, or false if none is stored, and it
            // overrides whatever default the switch had.
            connectGithubPreference!!.isChecked = requireContext()
                .getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                .getBoolean(
                    "auto_sync_enabled_pref_key",
                    false
                )
        }
    }
}
