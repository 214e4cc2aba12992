/*
 * Backs the session timer settings screen, which has two switches for an end-of-session bell and
 * vibration and a clickable entry for the default session length. Every value is read from and
 * written to the shared preferences file "org.aplus.planner.prefs", under keys that differ from
 * the keys used to find the widgets. The default duration is stored as a Jackson JSON string of
 * DurationParts and falls back to one hour, DurationParts(1, 0, 0), when nothing is stored.
 * Clicking the duration entry opens SessionTimerDialog. Its listener saves the picked time and
 * then fires the entry's change listener, which reads storage again to refresh the summary.
 */
package org.quatevo.com.settings.fragments

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import model2.DurationParts
import org.quatevo.com.R
import app.tags.SessionTimerDialog
import app.util.DateUtils

/**
 * onCreatePreferences must run before anything else here, because it finds the preferences and
 * attaches every listener the other methods depend on.
 */
@Keep
class PreferenceFragmentSessionTimer : PreferenceFragmentCompat() {

    private var playBellSoundAtEndOfSessionPreference: SwitchPreference? = null

    private var playVibrationAtEndOfSessionPreference: SwitchPreference? = null

    /**
     * SessionDurationListener reads this field to refresh the summary after a new duration is
     * saved. It stays null until onCreatePreferences runs, or if the key is absent from the XML.
     */
    var defaultSessionDurationPreference: Preference? = null


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The hierarchy must be inflated first, because findPreference returns null for any key
        // not in this XML, and the safe calls below then skip that widget.
        setPreferencesFromResource(R.xml.session_timer_pref, rootKey)
        playBellSoundAtEndOfSessionPreference = findPreference("play_timer_bell_sound_pref")
        playVibrationAtEndOfSessionPreference = findPreference("play_timer_vibration_pref")
        defaultSessionDurationPreference = findPreference("default_timer_session_pref")

        playBellSoundAtEndOfSessionPreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { p0, p1 ->
                onBellPreferenceChanged(p0, p1)
            }
        defaultSessionDurationPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { p0 -> onDefaultSessionClick(p0) }
        // Nothing is persisted through this listener; onTimeSet invokes it via callChangeListener
        // only to refresh the summary.
        defaultSessionDurationPreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { p0, p1 -> updateDefaultSessionSummary(p0, p1) }
        playVibrationAtEndOfSessionPreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { p0, p1 ->
                onVibrationPreferenceChanged(p0, p1)
            }

        // Each switch is seeded from the prefs file rather than from the preference's own storage,
        // and defaults to on when the key is missing.
        playBellSoundAtEndOfSessionPreference?.isChecked = requireContext().getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        ).getBoolean("play_session_bell_sound_pref", true)

        playVibrationAtEndOfSessionPreference?.isChecked = requireContext().getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        ).getBoolean("play_session_vibration_sound_pref", true)

        // The fallback is built as JSON so that getString's default has the same shape as a stored
        // value. With nothing saved, DurationParts(1, 0, 0) is serialized, parsed back and passed
        // to DateUtils.formatDurationParts.
        try {
            val defaultObjectString =
                ObjectMapper().writeValueAsString(DurationParts(1, 0, 0))
            val defaultDurationJSONString =
                requireContext().getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                    .getString(
                        "default_timer_session_duration_pref",
                        defaultObjectString
                    )
            if (defaultDurationJSONString != null) {
                val durationParts = ObjectMapper().readValue(
                    defaultDurationJSONString,
                    DurationParts::class.java
                )
                val summary = DateUtils.formatDurationParts(requireContext(), durationParts)
                defaultSessionDurationPreference?.summary = summary
            }
        } catch (e: JsonProcessingException) {
            // A malformed stored string only leaves the summary unchanged, and the screen still
            // loads.
            e.printStackTrace()
        }
    }

    /**
     * Copies the bell switch state into the prefs file, and returning true lets the switch accept
     * the new state. The cast expects the Boolean that a SwitchPreference supplies.
     */
    private fun onBellPreferenceChanged(
        preference: Preference?,
        newValue: Any?
    ): Boolean {
        requireContext().getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).edit().putBoolean("play_session_bell_sound_pref", newValue as Boolean)
            .apply()
        return true
    }

    /**
     * Reads the saved default duration the same way onCreatePreferences does, falls back to one
     * hour on a missing or unparsable value, and opens SessionTimerDialog preset to that duration.
     */
    private fun onDefaultSessionClick(preference: Preference?): Boolean {
        var durationParts: DurationParts?
        try {
            val defaultObjectString = ObjectMapper().writeValueAsString(
                DurationParts(1, 0, 0)
            )
            val defaultDurationJSONString =
                requireContext().getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                    .getString(
                        "default_timer_session_duration_pref",
                        defaultObjectString
                    )
            durationParts =
                if (defaultDurationJSONString != null) ObjectMapper().readValue(
                    defaultDurationJSONString,
                    DurationParts::class.java
                ) else DurationParts(1, 0, 0)


        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            durationParts = DurationParts(1, 0, 0)
        }
        durationParts?.let {
            // This method saves nothing itself; the dialog reports the chosen time to
            // SessionDurationListener, which does the saving.
            SessionTimerDialog(
                requireActivity(),
                it,
                SessionDurationListener(this)
            )
                .show()
        }
        return true
    }

    /**
     * Stores the dialog's chosen time as JSON under the default-duration key, so onTimeSet(0, 45,
     * 0) saves DurationParts(0, 45, 0), and then triggers the summary refresh. requireContext
     * throws if the fragment is detached by the time the callback arrives, and the broad catch
     * swallows that as well as serialization errors.
     */
    private class SessionDurationListener(val app: PreferenceFragmentSessionTimer) : SessionTimerDialog.TimeSetListener {
        override fun onTimeSet(hours: Int, minutes: Int, seconds: Int) {
            try {
                val defaultDurationJSONString =
                    ObjectMapper().writeValueAsString(DurationParts(hours, minutes, seconds))
                // apply writes to disk asynchronously but updates the in-memory map at once, so
                // the getString in updateDefaultSessionSummary already sees the new value.
                app.requireContext().getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("default_timer_session_duration_pref", defaultDurationJSONString)
                    .apply()
                // Lets the change listener rebuild the summary from the stored duration
                app.defaultSessionDurationPreference?.callChangeListener(defaultDurationJSONString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Ignores newValue and rebuilds the summary from storage. Returning false tells the framework
     * not to persist newValue into the preference's own storage.
     */
    private fun updateDefaultSessionSummary(
        preference: Preference?,
        newValue: Any?
    ): Boolean {
        try {
            val defaultObjectString =
                ObjectMapper().writeValueAsString(DurationParts(1, 0, 0))
            val defaultDurationJSONString =
                requireContext().getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                    .getString(
                        "default_timer_session_duration_pref",
                        defaultObjectString
                    )
            if (defaultDurationJSONString != null) {
                val durationParts =
                    ObjectMapper().readValue(
                        defaultDurationJSONString,
                        DurationParts::class.java
                    )
                val summary = DateUtils.formatDurationParts(requireContext(), durationParts)
                defaultSessionDurationPreference?.summary = summary
            }
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Works like onBellPreferenceChanged, but for the vibration switch and its own storage key.
     */
    private fun onVibrationPreferenceChanged(
        preference: Preference?,
        newValue: Any?
    ): Boolean {
        requireContext().getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).edit().putBoolean("play_session_vibration_sound_pref", newValue as Boolean)
            .apply()
        return true
    }
}
