/*
 * Computes one month's net balance from the stored finance entries and hands it to a callback. run
 * queries the income rows and the expense rows for the calendar's month and year, sums each side,
 * and passes income minus expenses to BalanceDifferenceCallback on whatever thread runs the task.
 */
package finance.loaders

import android.content.Context
import java.util.Calendar
import kotlin.math.abs
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao.Properties

class BalanceDifferenceTask(
    private val context: Context,
    private val calendar: Calendar,
    private val callback: BalanceDifferenceCallback
) : Runnable {


    override fun run() {
        // Entry type 1991 marks income entries, 1981 marks expense entries
        var queryBuilder =
            (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
        queryBuilder.where(Properties.EntryType.eq(1991))
        // Calendar.MONTH is zero-based, so rows match only when their Month column is stored the
        // same way, with January as 0.
        queryBuilder.where(Properties.Month.eq(calendar.get(Calendar.MONTH)))
        queryBuilder.where(Properties.Year.eq(calendar.get(Calendar.YEAR)))
        var incomeEntries = queryBuilder.list()

        queryBuilder =
            (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
        queryBuilder.where(Properties.EntryType.eq(1981))
        queryBuilder.where(Properties.Month.eq(calendar.get(Calendar.MONTH)))
        queryBuilder.where(Properties.Year.eq(calendar.get(Calendar.YEAR)))
        var expenseEntries = queryBuilder.list()

        var totalIncome = 0.0
        var totalExpense = 0.0

        for (incomeEntry in incomeEntries) {
            // Income amounts are added with their sign, but expenses use abs, so an expense of -40
            // and one of 40 both subtract 40. For example, income 500 with expenses -120 and 80
            // gives 300.
            totalIncome += incomeEntry.amount
        }

        for (expenseEntry in expenseEntries) {
            totalExpense += abs(expenseEntry.amount)
        }

        var balance = totalIncome - totalExpense

        // Post the balance to the calling activity using the callback
        callback.onDifference(balance)
    }


    interface BalanceDifferenceCallback {
        fun onDifference(difference: Double)
    }
}
