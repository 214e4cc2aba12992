/*
 * Collects the finance entries linked to one budget for a given year and month. run reads the
 * budget's BudgetExpense link rows and looks up each linked finance entry by id, keeping it only
 * if its Year and Month match. It then hands the combined list to BudgetEntriesCallback.
 */
package finance.loaders

import android.content.Context
import app.db.finance.FinanceEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

class LoadBudgetEntriesTask(
    private val context: Context,
    private val budgetId: Long,
    private val year: Int,
    private val month: Int,
    private val callback: BudgetEntriesCallback
) : Runnable {


    override fun run() {
        val queryBuilder =
            (context.applicationContext as ApplicationContext).budgetExpenseDao.queryBuilder()
        queryBuilder.where(BudgetExpenseDao.Properties.BudgetId.eq(budgetId))
        val budgetExpenseList = queryBuilder.list()

        val budgetEntryList = ArrayList<FinanceEntry>()
        // This runs one query per link row and appends results in link order, so the list is not
        // date-sorted across entries. A budget with no links yields an empty list.
        for (budgetExpense in budgetExpenseList) {
            val queryBuilder =
                (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
            queryBuilder.where(
                FinanceEntryDao.Properties.Id.eq(
                    budgetExpense.financeEntryId
                )
            )
            queryBuilder.where(FinanceEntryDao.Properties.Year.eq(year))
            queryBuilder.where(FinanceEntryDao.Properties.Month.eq(month))
            queryBuilder.orderDesc(FinanceEntryDao.Properties.EntryDate)
            budgetEntryList.addAll(queryBuilder.list())
        }

        callback.onBudgetEntriesLoaded(budgetEntryList)

    }


    interface BudgetEntriesCallback {
        fun onBudgetEntriesLoaded(entries: ArrayList<FinanceEntry>)
    }
}
