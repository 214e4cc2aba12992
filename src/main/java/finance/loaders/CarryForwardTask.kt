/*
 * Carries a month's net balance into the current month by writing a matching pair of finance
 * entries. run sums the candidate month's income and expenses the same way the balance task does.
 * It then builds an expense entry dated in the candidate month and an income entry dated now, both
 * holding that balance. Their random ids are saved to shared preferences before both rows are
 * inserted, and a BalanceForwardingCompletedEvent is posted once both inserts have returned.
 */
package finance.loaders

import android.content.Context
import app.db.finance.FinanceEntry
import app.event.BalanceForwardingCompletedEvent
import app.util.DateUtils
import java.util.Calendar
import java.util.Random
import kotlin.math.abs
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao.Properties
import org.greenrobot.eventbus.EventBus
class CarryForwardTask(
    private val context: Context,
    private val candidateMonth: Calendar
) : Runnable {


    override fun run() {
        // Entry type 1991 marks income entries, 1981 marks expense entries
        var queryBuilder =
            (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
        queryBuilder.where(Properties.EntryType.eq(1991))
        queryBuilder.where(Properties.Month.eq(candidateMonth.get(Calendar.MONTH)))
        queryBuilder.where(Properties.Year.eq(candidateMonth.get(Calendar.YEAR)))
        var incomeEntries = queryBuilder.list()

        queryBuilder =
            (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
        queryBuilder.where(Properties.EntryType.eq(1981))
        queryBuilder.where(Properties.Month.eq(candidateMonth.get(Calendar.MONTH)))
        queryBuilder.where(Properties.Year.eq(candidateMonth.get(Calendar.YEAR)))
        var expenseEntries = queryBuilder.list()

        var totalIncome = 0.0
        var totalExpense = 0.0

        for (incomeEntry in incomeEntries) {
            totalIncome += incomeEntry.amount
        }

        for (expenseEntry in expenseEntries) {
            // Expenses are summed by absolute value, and a carry-forward expense already written
            // for this month counts like any other expense row.
            totalExpense += abs(expenseEntry.amount)
        }

        // For example, income 500 and expenses 300 give 200. That closes the candidate month with
        // a 200 expense and opens the current month with 200 income. A negative balance is stored
        // with its sign on both entries.
        var balance = totalIncome - totalExpense

        var forwardExpenseEntry = FinanceEntry()
        // The id is drawn at random rather than assigned by the database, so it can be recorded in
        // preferences before the row exists.
        forwardExpenseEntry.id = Random().nextLong()
        val refId = forwardExpenseEntry.id

        // The key holds only the latest id: each run overwrites it with the new forward expense
        // entry's id.
        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit().putLong("forward.expense.entry.id", refId).apply()
        // The expense half is dated, labelled and filed under the candidate month, so it offsets
        // that month's total.
        forwardExpenseEntry.entryDate = candidateMonth.time
        forwardExpenseEntry.amount = balance
        forwardExpenseEntry.entryType = 1981

        forwardExpenseEntry.dateLabel =
            DateUtils.formatDateWithLocale(context, candidateMonth.time)
        forwardExpenseEntry.title = String.format(
            context.resources.configuration.locale,
            "%s  (%s)",
            context.getString(R.string.balance_forward_text_label),
            DateUtils.getMonthName(candidateMonth)
        )
        forwardExpenseEntry.month = candidateMonth.get(Calendar.MONTH)
        forwardExpenseEntry.year = candidateMonth.get(Calendar.YEAR)
        // The second month name comes from the current date, not from the month after
        // candidateMonth, so a run made two months late names the current month.
        forwardExpenseEntry.description = String.format(
            context.resources.configuration.locale,
            "%s (%s) %s (%s)",
            "Balance carry forward from",
            DateUtils.getMonthName(candidateMonth),
            "to",
            DateUtils.getMonthName(
                Calendar.getInstance()
            )
        )
        forwardExpenseEntry.iconRes = R.drawable.ic_transfer

        var forwardIncomeEntry = FinanceEntry()
        forwardIncomeEntry.id = Random().nextLong()
        val forwardIncomeEntryId = forwardIncomeEntry.id

        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit().putLong("forward.income.entry.id", forwardIncomeEntryId).apply()
        // The income half takes its date, label, month and year from the current date, so it lands
        // in whichever month the task runs in.
        forwardIncomeEntry.entryDate = Calendar.getInstance().time
        forwardIncomeEntry.amount = balance
        forwardIncomeEntry.entryType = 1991
        forwardIncomeEntry.dateLabel =
            DateUtils.formatDateWithLocale(context, Calendar.getInstance().time)
        forwardIncomeEntry.title = String.format(
            context.resources.configuration.locale, "%s  (%s)",
            context.getString(R.string.balance_forward_text_label),
            DateUtils.getMonthName(candidateMonth)
        )
        forwardIncomeEntry.month = Calendar.getInstance().get(Calendar.MONTH)
        forwardIncomeEntry.year = Calendar.getInstance().get(Calendar.YEAR)
        forwardIncomeEntry.description = String.format(
            context.resources.configuration.locale, "%s (%s) %s (%s)",
            context.getString(R.string.balance_forward_text_label),
            DateUtils.getMonthName(candidateMonth),
            "to", DateUtils.getMonthName(
                Calendar.getInstance()
            )
        )
        forwardIncomeEntry.iconRes = R.drawable.ic_transfer

        (context.applicationContext as ApplicationContext).financeEntryDao.insertOrReplace(
            forwardIncomeEntry
        )

        (context.applicationContext as ApplicationContext).financeEntryDao.insertOrReplace(
            forwardExpenseEntry
        )

        EventBus.getDefault()
            .post(BalanceForwardingCompletedEvent())
    }
}
