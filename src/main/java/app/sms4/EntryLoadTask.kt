/*
 * Loads every row of the ApplicationContext's intermediaryFinanceEntryDao on the running thread
 * and always hands the list to the callback.
 */
package app.sms4

import android.content.Context
import app.db.finance.FinanceEntry
import app.prefs.AppPreferences
import org.quatevo.com.ApplicationContext

class EntryLoadTask(private val context: Context, private val callback: LoadCallback) : Runnable {

    interface LoadCallback {
        fun onLoaded(entries: List<FinanceEntry>)
    }


    override fun run() {
        val appContext = context as ApplicationContext
        val dao = appContext.intermediaryFinanceEntryDao
        val parsedEntries = dao.loadAll()

        // The preference call is made only when at least one row exists; an empty list still
        // reaches the callback.
        if (!parsedEntries.isEmpty()) {
            AppPreferences.completeMpesaOnboarding(context, true)
        }

        callback.onLoaded(parsedEntries)
    }
}
