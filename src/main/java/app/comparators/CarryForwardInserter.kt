package app.comparators

import android.content.Context
import androidx.activity.ActivityLocaleHelper
import app.db.finance.FinanceEntry
import app.util.DateUtils
import java.util.Calendar
import java.util.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

class CarryForwardInserter(val context: Context) : Runnable {

    override fun run() {
        // Get the previous month
        val date = Calendar.getInstance()
        val month = date[Calendar.MONTH]
        // add rolls January back to December of the previous year and keeps the day within the
        // shorter month (setting month - 1 would turn "February 30" into March 2).
        date.add(Calendar.MONTH, -1)

        // Now query the database and calculate the balances
        val application = context.applicationContext as ApplicationContext
        val dao = application.financeEntryDao!!
        val type = FinanceEntryDao.Properties.EntryType
        val dateInteger = FinanceEntryDao.Properties.Month

        val query = dao.queryBuilder()
        query.where(
            type.eq(1991),
        )
        query.where(
            dateInteger.eq(date[Calendar.MONTH]),
        )
        query.where(FinanceEntryDao.Properties.Year.eq(date[Calendar.YEAR]))
        val incomes = query.list()

        val query1 = dao.queryBuilder()
        query1.where(
            type.eq(1981),
        )
        query1.where(
            dateInteger.eq(date[Calendar.MONTH]),
        )
        query1.where(FinanceEntryDao.Properties.Year.eq(date[Calendar.YEAR]))
        val expenses = query1.list()

        var incomeSum = 0.0
        for (entry in incomes) {
            incomeSum += entry.amount
        }

        var expenseSum = 0.0
        for (expense in expenses) {
            // Expenses are stored negative, the offsetting one below positive: both count by size.
            expenseSum += Math.abs(expense.amount)
        }

        // The balance we carry forward
        val balance = incomeSum - expenseSum

        // A balance under 1, including zero or a negative one, adds nothing.
        if (balance < 1) {
            return
        }

        // Now carry forward the balance
        // To do this add a new income entry equal to the balance
        val incomeEntry = FinanceEntry()
        incomeEntry.id = Random().nextLong()
        incomeEntry.date = Calendar.getInstance().time
        incomeEntry.amount = balance
        incomeEntry.entryType = 1991
        val currentDate = Calendar.getInstance().time
        incomeEntry.displayDate = DateUtils.formatDateWithLocale(context, currentDate)
        incomeEntry.title = String.format(
            ActivityLocaleHelper.getLocale(context),
            "%s  (%s)",
            ActivityLocaleHelper.getString(context, R.string.balance_bf),
            DateUtils.getMonthName(date),
        )
        val currentTime = Calendar.getInstance()
        // Month and year come from now, matching the entry date. Month holds the 0-based
        // Calendar.MONTH.
        incomeEntry.month = currentTime[Calendar.MONTH]
        incomeEntry.year = currentTime[Calendar.YEAR]
        incomeEntry.notes = String.format(
            ActivityLocaleHelper.getLocale(context),
            "%s (%s) %s (%s)",
            ActivityLocaleHelper.getString(context, R.string.balance_bf),
            DateUtils.getMonthName(date),
            "to",
            DateUtils.getMonthName(Calendar.getInstance()),
        )
        incomeEntry.iconRes = R.drawable.ic_cash_drawer

        // Also add a corresponding expense entry to offset this amount
        val expenseEntry = FinanceEntry()
        expenseEntry.id = Random().nextLong()
        // Dated in the previous month so it offsets that month's sums.
        expenseEntry.date = date.time
        expenseEntry.amount = balance
        expenseEntry.entryType = 1981
        val time = date.time
        expenseEntry.displayDate = DateUtils.formatDateWithLocale(context, time)
        expenseEntry.title = String.format(
            ActivityLocaleHelper.getLocale(context),
            "%s  (%s)",
            ActivityLocaleHelper.getString(context, R.string.balance_bf),
            DateUtils.getMonthName(date),
        )
        expenseEntry.month = date[Calendar.MONTH]
        expenseEntry.year = date[Calendar.YEAR]
        expenseEntry.notes = String.format(
            ActivityLocaleHelper.getLocale(context),
            "%s (%s) %s (%s)",
            "Balance carry forward from",
            DateUtils.getMonthName(date),
            "to",
            DateUtils.getMonthName(Calendar.getInstance()),
        )
        expenseEntry.iconRes = R.drawable.ic_cash_drawer

        // Add to database
        dao.insertOrReplace(incomeEntry)
        dao.insertOrReplace(expenseEntry)
    }
}
