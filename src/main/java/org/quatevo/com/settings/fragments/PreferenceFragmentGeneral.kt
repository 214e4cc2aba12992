/*
 * Builds the general settings screen from R.xml.preferences_general and keeps a theme list and an
 * auto-sync switch in step with the app's private shared preferences. Each control is loaded from
 * its stored value when the screen is created and written back on every change. The auto-sync key
 * is shared with PreferenceFragmentConnectApps. A theme change also starts SettingsActivity.
 */
package org.quatevo.com.settings.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.y_2
import androidx.annotation.Keep
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import org.quatevo.com.R
import org.quatevo.com.ui.views.settings.SettingsActivity

@Keep
class PreferenceFragmentGeneral : PreferenceFragmentCompat() {
    private var themePreference: ListPreference? = null
    private var autoSyncPreference: SwitchPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_general, rootKey)
        themePreference = findPreference("app_theme_pref_key")
        autoSyncPreference = findPreference("auto_sync_enabled_pref_key")
        themePreference?.let { preference ->
            preference.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val appTheme = newValue as String
                    // The theme is stored before SettingsActivity is started. Because apply()
                    // updates the in-memory preferences immediately, any read after this line sees
                    // the new string.
                    requireContext().getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putString("app_theme_pref_key", appTheme)
                        .apply()
                    themePreference!!.value = appTheme
                    // The current activity is not finished here, so the new SettingsActivity opens
                    // on top of it.
                    val settingsIntent = Intent(requireContext(), SettingsActivity::class.java)
                    startActivity(settingsIntent)
                    true
                }
            // This fallback is used only when no theme string has been stored yet.
            val defaultValue = y_2.p(
                requireContext(),
                R.string.default_theme_key
            )
            // Sets the list's selection from the stored string. For example, with nothing stored,
            // the list shows the entry whose value matches defaultValue.
            preference.value = requireContext()
                .getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                .getString("app_theme_pref_key", defaultValue)
        }
        // Follows the same pattern as the theme entry but starts no activity. A missing stored
        // value reads as off.
        autoSyncPreference?.let { preference ->
            preference.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val autoSyncEnabled = newValue as Boolean
                    autoSyncPreference!!.isChecked = autoSyncEnabled
                    requireContext().getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putBoolean("auto_sync_enabled_pref_key", autoSyncEnabled)
                        .apply()
                    true
                }
            autoSyncPreference!!.isChecked = requireContext()
                .getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                .getBoolean("auto_sync_enabled_pref_key", false)
        }
    }
}
