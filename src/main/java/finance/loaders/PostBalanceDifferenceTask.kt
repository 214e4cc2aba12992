/*
 * Computes one month's net balance and broadcasts it instead of using a callback. run queries the
 * income and expense rows for the calendar's month and year, sums both sides, and posts a
 * DoubleEvent holding income minus expenses to EventBus.
 */
package finance.loaders

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.event.DoubleEvent
import java.util.Calendar
import kotlin.math.abs
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao.Properties
import org.greenrobot.eventbus.EventBus
class PostBalanceDifferenceTask(
    private val context: Context,
    private val calendar: Calendar
) : Runnable {


    override fun run() {
        // Entry type 1991 marks income entries, 1981 marks expense entries
        var queryBuilder =
            (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
        queryBuilder.where(Properties.EntryType.eq(1991))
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
            // Unlike the callback-based balance task, income is also summed by absolute value, so
            // the sign of a stored amount never matters. For example, income 500 and -50 with
            // expenses -120 and 80 gives 550 - 200 = 350.
            totalIncome += abs(incomeEntry.amount)
        }

        for (expenseEntry in expenseEntries) {
            totalExpense += abs(expenseEntry.amount)
        }

        var balance = totalIncome - totalExpense

        // Post the balance on the event bus from the main thread, where its subscribers touch views
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(DoubleEvent(balance)) }
    }
}
