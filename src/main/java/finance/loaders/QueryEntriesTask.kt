/*
 * Loads the finance entries of one type for a single year and month. It hands the list, which may
 * be empty, to EntriesCallback on the thread that runs the task.
 */
package finance.loaders

import android.content.Context
import app.db.finance.FinanceEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao.Properties

class QueryEntriesTask(
    private val context: Context,
    private val year: Int,
    private val month: Int,
    private val entryType: Int,
    private val callback: EntriesCallback
) : Runnable {


    override fun run() {
        val queryBuilder =
            (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()

        // The three where calls are joined with AND, so a row must match type, year and month
        // together.
        queryBuilder.where(Properties.EntryType.eq(entryType))

        queryBuilder.where(Properties.Year.eq(year))

        queryBuilder.where(Properties.Month.eq(month))

        val entries = queryBuilder.list()

        callback.onEntriesLoaded(entries)

    }


    interface EntriesCallback {

        fun onEntriesLoaded(entries: List<FinanceEntry>)
    }
}
