/*
 * Backs a settings screen with two switches that hide completed tasks and completed task lists.
 * Their state lives in the "org.aplus.planner.prefs" shared preferences file. onCreatePreferences
 * seeds each switch from that file, defaulting to off. Each change listener writes the new Boolean
 * back and returns true so the switch updates.
 */
package org.quatevo.com.settings.fragments

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import org.quatevo.com.R

@Keep
class PreferenceFragmentTasksAndProductivity : PreferenceFragmentCompat() {

    private var hideCompletedTasksPreference: SwitchPreference? = null
    private var hideCompletedTaskListsPreference: SwitchPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.tasks_and_productivity_pref, rootKey)
        // The switch key and the storage key differ, because this switch is stored under
        // "hide_completed_tasks_pref". The list switch uses the same key for both.
        hideCompletedTasksPreference = findPreference("hide_completed_task_pref")
        hideCompletedTaskListsPreference = findPreference("hide_completed_task_list_pref")
        hideCompletedTaskListsPreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { p0, p1 ->
                onHideCompletedTaskListChanged(
                    p0,
                    p1
                )
            }
        hideCompletedTasksPreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { p0, p1 ->
                onHideCompletedTasksChanged(
                    p0,
                    p1
                )
            }

        // Setting isChecked directly does not go through the change listeners, so seeding the
        // switches writes nothing back to the file.
        hideCompletedTaskListsPreference?.isChecked =
            requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                ?.getBoolean("hide_completed_task_list_pref", false)!!
        hideCompletedTasksPreference?.isChecked =
            requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                ?.getBoolean("hide_completed_tasks_pref", false)!!
    }

    /**
     * Stores the new hide-completed-tasks state. The cast expects the Boolean that a
     * SwitchPreference passes.
     */
    private fun onHideCompletedTasksChanged(
        preference: Preference?,
        newValue: Any?
    ): Boolean {
        requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            ?.edit()?.putBoolean("hide_completed_tasks_pref", newValue as Boolean)?.apply()
        return true
    }

    /**
     * Stores the new hide-completed-task-lists state under the same key that onCreatePreferences
     * reads.
     */
    private fun onHideCompletedTaskListChanged(
        preference: Preference?,
        newValue: Any?
    ): Boolean {
        requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            ?.edit()?.putBoolean("hide_completed_task_list_pref", newValue as Boolean)
            ?.apply()
        return true
    }
}
