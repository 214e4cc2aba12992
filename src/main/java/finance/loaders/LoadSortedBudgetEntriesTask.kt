/*
 * Collects every finance entry linked to one budget, across all months, and returns them newest
 * first. run reads the budget's BudgetExpense link rows and fetches each linked entry by id. It
 * then sorts the combined list by entry date before calling SortedBudgetEntriesCallback.
 */
package finance.loaders

import android.content.Context
import app.db.finance.FinanceEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

class LoadSortedBudgetEntriesTask(
    private val context: Context,
    private val budgetId: Long,
    private val callback: SortedBudgetEntriesCallback
) : Runnable {


    override fun run() {
        val queryBuilder =
            (context.applicationContext as ApplicationContext).budgetExpenseDao.queryBuilder()
        queryBuilder.where(BudgetExpenseDao.Properties.BudgetId.eq(budgetId))
        val budgetExpenseList = queryBuilder.list()

        val budgetEntryList = ArrayList<FinanceEntry>()
        for (budgetExpense in budgetExpenseList) {
            val financeQueryBuilder =
                (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
            financeQueryBuilder.where(
                FinanceEntryDao.Properties.Id.eq(
                    budgetExpense.financeEntryId
                )
            )
            // This ordering applies only within a single id lookup; the order across links comes
            // from the sort below.
            financeQueryBuilder.orderDesc(FinanceEntryDao.Properties.EntryDate)
            budgetEntryList.addAll(financeQueryBuilder.list())
        }

        // Sort the budgetEntryList
        budgetEntryList.sortWith { financeEntry1, financeEntry2 ->
            // Sorting in descending order of EntryDate
            financeEntry2.entryDate.compareTo(financeEntry1.entryDate)
        }

        // Callback with sorted list
        callback.onSortedEntriesLoaded(budgetEntryList)
    }


    interface SortedBudgetEntriesCallback {
        fun onSortedEntriesLoaded(entries: ArrayList<FinanceEntry>)
    }
}
