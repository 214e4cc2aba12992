/*
 * Builds an unfrozen MutablePreferences from a copy of the receiver's entries, lets transform edit
 * it and returns it, leaving the receiver's map unchanged.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun Preferences.editPreferences(
    transform: suspend (MutablePreferences) -> Unit
): MutablePreferences {
    val mutablePreferences = MutablePreferences(asMap().toMutableMap(), false)
    transform(mutablePreferences)
    return mutablePreferences
}
