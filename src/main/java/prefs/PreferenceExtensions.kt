package prefs

import android.content.Context

// Reads and writes of the app's one preferences file, "org.aplus.planner.prefs", as extensions on
// Context. Writes use apply(), so the new value is visible at once and reaches disk later.

private fun Context.plannerPreferences() =
    getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)

fun Context.getLong(key: String, defaultValue: Long): Long =
    plannerPreferences().getLong(key, defaultValue)

fun Context.loadString(key: String, defaultValue: String?): String? =
    plannerPreferences().getString(key, defaultValue)

/** Uuid of the signed-in user, null before anyone has signed in or registered. */
val Context.preUserUuid: String?
    get() = plannerPreferences().getString("pre_user_uuid", null)

/** Auto sync stays off until the user turns it on. */
fun Context.isAutoSyncEnabled(): Boolean =
    plannerPreferences().getBoolean("auto_sync_enabled_pref_key", false)

fun Context.putBoolean2(key: String, value: Boolean) {
    plannerPreferences().edit().putBoolean(key, value).apply()
}

fun Context.putString(key: String, value: String?) {
    plannerPreferences().edit().putString(key, value).apply()
}

fun Context.storePreference(key: String, value: Int) {
    plannerPreferences().edit().putInt(key, value).apply()
}
