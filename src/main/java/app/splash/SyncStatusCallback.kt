/*
 * Handles the end of an SMS import by setting the boolean show.mpesa.sync.available.pref in the
 * org.aplus.planner.prefs shared preferences. The flag becomes true when the import returned
 * entries, or when the import was empty but intermediaryFinanceEntryDao still counts rows, and
 * false only when both are empty.
 */
package app.splash

import android.content.Context
import org.quatevo.com.ApplicationContext
import org.quatevo.com.SplashScreenActivity
import app.sms4.SmsImportTask

class SyncStatusCallback(private val activity: SplashScreenActivity) : SmsImportTask.ImportCallback {
    override fun onImported(entries: java.util.ArrayList<Any>) {
        if (entries.isEmpty()) {
            // The DAO is reached by casting applicationContext to ApplicationContext, which throws
            // ClassCastException if the app's context is of another type; a count of zero or less
            // counts as empty.
            if ((activity.applicationContext as ApplicationContext).intermediaryFinanceEntryDao.count() <= 0) {
                // no imports done, and none available in db
                val sharedPreferences = activity.applicationContext
                        .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                // apply() writes the change in the background without waiting, so a read made
                // right after this sees the new value in memory even though the disk write may not
                // have finished.
                sharedPreferences.edit().putBoolean("show.mpesa.sync.available.pref", false).apply()
            } else {
                // no new imports done, but activate anyway since they exist in db
                val sharedPreferences = activity.applicationContext
                        .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                sharedPreferences.edit().putBoolean("show.mpesa.sync.available.pref", true).apply()
            }
        } else {
            // activate anyway, we just imported some
            val sharedPreferences = activity.applicationContext
                    .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean("show.mpesa.sync.available.pref", true).apply()
        }
    }
}
