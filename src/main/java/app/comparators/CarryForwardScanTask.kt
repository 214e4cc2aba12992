/*
 * Scans every finance entry for past months that ended with a positive balance and hands those
 * months to a callback. Entries are loaded in date order and reduced to one Calendar per distinct
 * month and year. Each month is then queried again, and its income and spending are summed by
 * absolute value. Positive balances outside the current month are collected into results, kept
 * sorted, and those in the same month as the last result are flagged. run() makes blocking
 * database queries and calls both callback methods in turn on its own thread.
 */
package app.comparators

import android.content.Context
import balance.PreviousMonthBalance
import app.db.finance.FinanceEntry
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import kotlin.math.absoluteValue
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

class CarryForwardScanTask(val context: Context, val callback: ScanCallback) : Runnable {

    /**
     * This list lives on the instance and run() does not clear it, so it is the same list that is
     * passed to onResultsComputed.
     */
    val results: ArrayList<PreviousMonthBalance> = ArrayList()

    override fun run() {
        val context = context.applicationContext as ApplicationContext
        val dao = context.financeEntryDao!!

        val qb = dao.queryBuilder()
        qb.orderAsc(FinanceEntryDao.Properties.EntryDate)

        val entries = qb.list()

        // With no entries, run() returns here and neither callback method is called.
        if (entries.isEmpty()) {
            return
        }

        val dateList = ArrayList<Date>()
        for (entry in entries) {
            dateList.add(entry.date)
        }

        // Find distinct years and months
        val dateSet = LinkedHashSet<Calendar>()
        val monthMap = linkedMapOf<Calendar, List<FinanceEntry>>()

        for (date in dateList) {

            val c = Calendar.getInstance()
            c.time = date

            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]

            var match = false

            for (d in dateSet) {
                match =
                    d[Calendar.MONTH] == month && d[Calendar.YEAR] == year

                if (match) {
                    break
                }
            }

            // The condition reduces to !match. A calendar is added only when no earlier one shares
            // its month and year, so the first entry of each month, which is the earliest given
            // the ascending order, represents that month.
            if ((match && dateSet.isEmpty()) || !match) {
                dateSet.add(c)
            }
        }

        // Add the entries for each month in a map
        for (date in dateSet) {
            val query = dao.queryBuilder()
            query.where(
                FinanceEntryDao.Properties.Year.eq(date[Calendar.YEAR]),
            )
            query.where(
                FinanceEntryDao.Properties.Month.eq(date[Calendar.MONTH]),
            )

            val monthEntries = query.list()
            monthMap[date] = monthEntries
        }

        // Sum the entries of each past month and keep the positive balances
        for (date in monthMap.keys) {

            val monthEntries = monthMap[date] ?: continue

            val earliestDate = date.time

            // Check that the month is not the current month
            val currentDate = Calendar.getInstance()
            currentDate.time = Date()
            val compareDate = Calendar.getInstance()
            compareDate.time = earliestDate

            if (
                compareDate[Calendar.YEAR] == currentDate[Calendar.YEAR] &&
                compareDate[Calendar.MONTH] == currentDate[Calendar.MONTH]
            ) {
                // Do not carry forward if it's the current month
                continue
            }

            val earliestMonth = date.time
            // Example: incomes of 300 and 200 against a 1981 entry of -120 give 500 - 120 = 380,
            // which is kept; a balance of 0 or less is dropped.
            val incomeDouble = monthEntries
                .filter { it.entryType == 1991 }
                .sumOf { it.amount.absoluteValue }

            val expenseDouble = monthEntries
                .filter { it.entryType == 1981 || it.entryType == 1971 }
                .sumOf { it.amount.absoluteValue }

            val balance = incomeDouble - expenseDouble
            if (balance > 0) {
                val item = PreviousMonthBalance(earliestMonth, balance)
                results.add(item)
            }

            // Sorting after each addition keeps lastOrNull below pointing at the last item in
            // ItemComparator's order.
            if (results.size > 1) {
                results.sortWith(ItemComparator<PreviousMonthBalance>())
            }

            // Flag the results that fall in the same month as the last one
            val latest = results.lastOrNull { true } ?: continue
            for (item in results) {
                val itemCal = Calendar.getInstance()
                itemCal.time = item.month
                val latestCal = Calendar.getInstance()
                latestCal.time = latest.month

                if (
                    itemCal[Calendar.YEAR] == latestCal[Calendar.YEAR] &&
                    itemCal[Calendar.MONTH] == latestCal[Calendar.MONTH]
                ) {
                    item.isEarliestMonth = true
                }
            }
        }

        // The count is reported before the results, both on the thread that ran the task.
        callback.onCountComputed(results.size)

        callback.onResultsComputed(results.size, results)
    }


    interface ScanCallback {
        fun onCountComputed(size: Int)
        fun onResultsComputed(size: Int, results: ArrayList<PreviousMonthBalance>)
    }
}
