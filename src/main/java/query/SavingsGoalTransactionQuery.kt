/*
 * Loads the transactions of the savings goal currently marked as active in shared preferences,
 * optionally limited to one transaction type, sorted by transaction date ascending. It delivers
 * the list to the callback on the thread that runs this Runnable.
 */
package query

import android.content.Context
import app.db.finance.SavingsTransaction as SavingsGoalTransaction
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalTransactionDao

class SavingsGoalTransactionQuery : Runnable {
    private val context: Context
    private val callback: SavingsGoalTransactionCallback
    private val transactionType: String?

    interface SavingsGoalTransactionCallback {
        fun onTransactionsLoaded(transactions: List<@JvmWildcard SavingsGoalTransaction>)
    }

    /**
     * Without a type, every transaction of the active goal is returned.
     */
    constructor(context: Context, callback: SavingsGoalTransactionCallback) {
        this.context = context
        this.transactionType = null
        this.callback = callback
    }

    constructor(context: Context, transactionType: String?, callback: SavingsGoalTransactionCallback) {
        this.context = context
        this.transactionType = transactionType
        this.callback = callback
    }

    override fun run() {
        val ams = context.applicationContext as ApplicationContext
        val dao = ams.savingsGoalTransactionDao
        val qb = dao.queryBuilder()
        val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        // The goal is always read from preferences when run executes, not passed in, so the result
        // follows whichever goal is active at that moment.
        val activeNoteId = prefs.getString("active.savings.goal.id", null)
        if (transactionType == null) {
            qb.where(SavingsGoalTransactionDao.Properties.SavingGoalId.eq(activeNoteId))
                .orderAsc(SavingsGoalTransactionDao.Properties.TransactionDate)
        } else {
            qb.where(SavingsGoalTransactionDao.Properties.SavingGoalId.eq(activeNoteId))
            // Successive where calls on a greenDAO QueryBuilder are combined with AND, so rows
            // must match both the goal and the type.
            qb.where(SavingsGoalTransactionDao.Properties.TransactionType.eq(transactionType))
                .orderAsc(SavingsGoalTransactionDao.Properties.TransactionDate)
        }
        val transactions = qb.list() as MutableList<SavingsGoalTransaction>
        callback.onTransactionsLoaded(transactions)
    }
}
