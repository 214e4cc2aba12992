/*
 * Runs a case-insensitive substring search for one term across the stored records and passes all
 * matches to the callback in a single SearchResult. run loads each table in full through the DAOs
 * on the application context and filters in memory, so it does blocking database work on whatever
 * thread runs it. Tasks, checklists, journals, habits, budgets, savings goals and finance entries
 * are searched on every run. Lending and loan accounts are searched only while a purchase or
 * subscription is active, and each is wrapped with its repayment total, images and a colour. The
 * callback is called once, at the end of run.
 */
package app.search2

import android.content.Context
import android.graphics.Color
import app.account.LendingAccountInfo
import app.account.LoanAccountInfo
import app.auth.AppConstants
import app.auth.ColorUtils
import app.budget.BudgetInfo
import app.db.finance.FinanceEntry
import app.db.task.Task
import app.db.task.TaskList
import app.prefs.AppPreferences
import app.search.SearchUiCallback
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.database.greendao.entites.productivity.TaskDao
import search.SearchResult
import search.TaskListItem
import java.util.Calendar
import java.util.Random

class SearchTask(
    private val searchTerm: String,
    private val context: Context,
    callback: SearchUiCallback
) : Runnable {

    /**
     * Stored as SearchCallback although the constructor takes a SearchUiCallback, so
     * SearchUiCallback has to be a subtype of SearchCallback for this assignment to compile.
     */
    private val callback: SearchCallback = callback

    /**
     * Receives the compiled search results.
     */
    interface SearchCallback {
        /**
         * Called directly on the thread that runs run, not posted to the main thread. An
         * implementation that touches views must switch threads itself.
         */
        fun onSearchComplete(result: SearchResult)
    }

    override fun run() {
        // Creates nine empty lists, one for each result category. The arguments are positional, so
        // their order must match SearchResult's parameters.
        val finalResults = SearchResult(
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
        )

        val taskDao = (context.applicationContext as ApplicationContext).taskDao
        val tasks: MutableList<Task> = taskDao.loadAll()
        val taskLists: List<TaskList> = (context.applicationContext as ApplicationContext)
            .checklistDao
            .loadAll()

        val journalEntries = (context.applicationContext as ApplicationContext).journalDao.loadAll()
        val habits = (context.applicationContext as ApplicationContext).habitDao.loadAll()
        val budgets = (context.applicationContext as ApplicationContext).budgetDao.loadAll()
        val savingsGoals = (context.applicationContext as ApplicationContext).savingsGoalDao.loadAll()
        val financeEntries = (context.applicationContext as ApplicationContext).financeEntryDao.loadAll()

        // 1. Task Search
        for (task in tasks) {
            // The true argument sets ignoreCase, so the term "milk" matches the title "Buy Milk".
            if (task.title.contains(searchTerm, true)) {
                finalResults.tasks.add(task)
            }
        }

        // 2. TaskList Search
        for (taskList in taskLists) {
            if (taskList.title.contains(searchTerm, true)) {
                // Each matching checklist runs its own query to count the tasks whose
                // ChecklistUuid equals the list's uuid. The count is stored as a string, so a list
                // with three tasks gets "3".
                val queryBuilder = taskDao.queryBuilder()
                queryBuilder
                    .where(TaskDao.Properties.ChecklistUuid.eq(taskList.uuid))
                val taskListItem = TaskListItem(taskList, queryBuilder.list().size.toString())

                finalResults.taskLists.add(taskListItem)
            }
        }

        // 3. Journal Search
        for (journalEntry in journalEntries) {
            // Title search
            if (journalEntry.title.contains(searchTerm, true)) {
                finalResults.journals.add(journalEntry)

            }
            // Description search
           else if (journalEntry.description.contains(searchTerm, true)) {
               finalResults.journals.add(journalEntry)

            }
        }

        // 4. Habit Search (name only)
        for (habit in habits) {
            if (habit.name.contains(searchTerm, true)) {
                finalResults.habits.add(habit)

            }
        }

        // 5. Budget Search
        for (budget in budgets) {
            if (budget.name.contains(searchTerm, true)) {
                // The info is built for the current year and month. Calendar.MONTH is zero-based,
                // so March gives 2.
                val budgetInfo = BudgetInfo(
                    budget,
                    Calendar.getInstance()[Calendar.YEAR],
                    Calendar.getInstance()[Calendar.MONTH]
                )
                finalResults.budgets.add(budgetInfo)

            }
        }

        // 6. Savings Goal Search
        for (savingsGoal in savingsGoals) {
            if (savingsGoal.name.contains(searchTerm, true)) {
                finalResults.savings.add(savingsGoal)

            }
        }

        // 7. Finance Search: loadAll returns FinanceEntry items (expenses/incomes)
        for (financeEntry in financeEntries) {
            if (financeEntry.name.contains(searchTerm, true)) {
                finalResults.expensesIncomes.add(financeEntry)

            }
        }
        val finNameComparator = FinanceNameComparator()
        financeEntries.sortWith(finNameComparator)

        // Lending and loan accounts are only searched with an active purchase or subscription
        if (AppPreferences.isPurchaseActive(context) ||
                AppPreferences.isPromoSubscriptionActive(context) ||
                AppPreferences.isMonthlySubscriptionActive(context)) {

            // Colours are drawn at random from the parsed palette without being removed, so two
            // accounts can get the same colour.
            val colorList = ColorUtils.parseColors(AppConstants.colorPalette).toMutableList()

            val entryDateComparator = EntryDateComparator()
            val lendingAccounts = (context.applicationContext as ApplicationContext).lendingAccountDao.loadAll()
            val lendingAccountInfos = ArrayList<LendingAccountInfo>()
            for (lendingAccount in lendingAccounts) {
                val queryBuilder = (context.applicationContext as ApplicationContext).creditImageDao.queryBuilder()
                queryBuilder.where(CreditImageDao.Properties.AccountId.eq(lendingAccount.id))
                val creditImages = queryBuilder.list()

                val paymentBuilder = (context.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
                paymentBuilder.where(CreditRepaymentDao.Properties.ParentAccountId.eq(lendingAccount.id))
                val payments = paymentBuilder.list()
                // Repayments link the account to its finance entries, and their ids are gathered
                // so that one IN query loads all of those entries.
                val financeIds = payments.map { it.financeEntryId }

                var totalAmount = 0.0
                val financeEntryQueryBuilder = (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
                financeEntryQueryBuilder.where(FinanceEntryDao.Properties.Id.`in`(financeIds))
                val financeEntries = financeEntryQueryBuilder.list()
                for (financeEntry in financeEntries) {
                    // Amounts are added as absolute values, so entries of -50 and 30 give a total
                    // of 80.
                    totalAmount = totalAmount + Math.abs(financeEntry.amount)
                }

                val color = if (colorList.isEmpty()) {
                    val rand = Random()
                    // generate random values for red, green and blue
                    Color.rgb(rand.nextInt(250), rand.nextInt(200), rand.nextInt(200))
                } else {
                    colorList.random()
                }
                val lendingAccountInfo = LendingAccountInfo(lendingAccount, totalAmount, creditImages, color)
                lendingAccountInfos.add(lendingAccountInfo)
            }

            // Sorting happens before filtering, so matching accounts keep the comparator's order
            // in the results.
            lendingAccountInfos.sortWith(entryDateComparator)

            for (lendingAccountInfo in lendingAccountInfos)
                // Lending accounts are matched on borrower name only.
                if (lendingAccountInfo.lendingAccount.borrowerName.contains(searchTerm, true)
                ) {
                    finalResults.lendingAccounts.add(lendingAccountInfo)


                }

        }

        // The same entitlement check is repeated for loan accounts, which use a different palette
        // and are matched on lender name.
        if (AppPreferences.isPurchaseActive(context) ||
                AppPreferences.isPromoSubscriptionActive(context) ||
                AppPreferences.isMonthlySubscriptionActive(context)) {

            val colorList = ColorUtils.parseColors(ColorUtils.hexColors).toMutableList()

            val entryHeaderComparator = EntryHeaderComparator()
            val loanAccounts = (context.applicationContext as ApplicationContext).loansAccountDao.loadAll()

            val loanAccountInfos = ArrayList<LoanAccountInfo>()

            for (loanAccount in loanAccounts) {
                val queryBuilder = (context.applicationContext as ApplicationContext).creditImageDao.queryBuilder()
                queryBuilder.where(CreditImageDao.Properties.AccountId.eq(loanAccount.id))
                val creditImages = queryBuilder.list()

                val paymentBuilder = (context.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
                paymentBuilder.where(CreditRepaymentDao.Properties.ParentAccountId.eq(loanAccount.id))
                val payments = paymentBuilder.list()
                val financeIds = payments.map { it.financeEntryId }

                var totalAmount = 0.0

                val financeEntryQueryBuilder = (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
                financeEntryQueryBuilder.where(FinanceEntryDao.Properties.Id.`in`(financeIds))
                val financeEntries = financeEntryQueryBuilder.list()
                for (financeEntry in financeEntries) {
                    totalAmount = totalAmount + Math.abs(financeEntry.amount)
                }

                val color = if (colorList.isEmpty()) {
                    val rand = Random()
                    // generate random values for red, green and blue
                    Color.rgb(rand.nextInt(250), rand.nextInt(200), rand.nextInt(200))
                } else {
                    colorList.random()
                }
                val loanAccountInfo = LoanAccountInfo(loanAccount, totalAmount, creditImages, color)
                loanAccountInfos.add(loanAccountInfo)

            }
            // As with lending accounts, sorting comes before filtering, so the results keep this
            // comparator's order.
            loanAccountInfos.sortWith(entryHeaderComparator)

                for (loanAccountInfo in loanAccountInfos)
                    if (loanAccountInfo.loanAccount.lenderName.contains(searchTerm, true)) {

                        finalResults.loanAccounts.add(loanAccountInfo)

                    }
            }

        // Notify the callback with the compiled results
        callback.onSearchComplete(finalResults)
    }

    /**
     * Orders finance entries by title.
     */
    class FinanceNameComparator : java.util.Comparator<FinanceEntry> {
        /**
         * compareValues puts null titles first and otherwise uses natural String order, which is
         * case-sensitive, so "Zoo" sorts before "apple".
         */
        override fun compare(f1: FinanceEntry, f2: FinanceEntry): Int {
            return compareValues(f1.title, f2.title)
        }
    }
}
