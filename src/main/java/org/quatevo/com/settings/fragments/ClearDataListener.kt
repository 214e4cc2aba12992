/*
 * Forwards a clear-sensitive-data request to the settings fragment's clearLocalSensitiveData
 * method.
 */
package org.quatevo.com.settings.fragments

import notification.ClearSensitiveDataCallback

class ClearDataListener(private val container: SettingsFragmentContainer): ClearSensitiveDataCallback {

    override fun onClearRequested() {
        container.clearLocalSensitiveData()
    }
}
