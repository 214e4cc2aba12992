/*
 * Wraps another preferences store: data is forwarded unchanged, and each update runs the caller's
 * transform inside the delegate's updateData, then marks the result frozen before returning it.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import datastore.singleprocess.q_2

class DelegatingDataStore(private val delegate: q_2<Preferences>) :
    DataStore<Preferences> {
    override suspend fun updateData(transform: suspend (current: Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            // The cast throws ClassCastException if transform returns Preferences that are not
            // MutablePreferences.
            transform(it).also { finalPreferences ->
                // Mark the returned preferences as frozen
                (finalPreferences as MutablePreferences).frozen.set(true)
            }
        }
    }

    override val data: Flow<Preferences>
        get() = delegate.data
}
