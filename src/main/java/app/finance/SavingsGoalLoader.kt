/*
 * Loads the savings goal chosen in shared preferences, then starts three background queries on the
 * app's shared executor: one for its transactions, one for its photos and one for its bank
 * interest. The goal itself is read synchronously before any query is queued. Query results arrive
 * later through the listeners passed in, and the interest results are copied into interests before
 * the screen is told. Callers read the public lists after those callbacks, and sumAmounts totals
 * any transaction list.
 */
package app.finance

import android.content.Context
import app.db.finance.BankInterestEarned
import app.db.finance.SavingsGoal
import app.db.finance.SavingsGoalImage
import app.db.finance.SavingsTransaction
import app.ui.listeners.SavingsGoalDepositsListener
import app.ui.listeners.SavingsGoalListListener
import app.ui.listeners.SavingsGoalTransactionsListener
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import query.BankInterestQuery
import query.SavingsGoalImageQuery
import query.SavingsGoalTransactionQuery

class SavingsGoalLoader {
    var savingsGoal: SavingsGoal? = null
    val deposits = ArrayList<SavingsTransaction>()
    val withdrawals = ArrayList<SavingsTransaction>()
    // The goal's photos, filled on the UI thread when SavingsGoalImageQuery reports them.
    @JvmField
    val images = ArrayList<SavingsGoalImage>()
    // The goal's bank interest entries, refilled by each load.
    val interests = ArrayList<BankInterestEarned>()

    fun loadSavings(
        context: Context,
        transactionsListener: SavingsGoalTransactionsListener,
        imagesListener: SavingsGoalDepositsListener,
        interestsListener: SavingsGoalListListener
    ) {
        // The goal id comes from the "active.savings.goal.id" preference, and each query below
        // reads it again instead of sharing this value.
        val appContext = context.applicationContext as ApplicationContext
        // This load runs on the calling thread before the queries are queued, so savingsGoal is
        // set when loadSavings returns; nothing here orders how the three queries finish.
        savingsGoal = appContext.savingsGoalDao.load(
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("active.savings.goal.id", null)
        )

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            SavingsGoalTransactionQuery(
                context.applicationContext,
                "savings_deposit",
                SavingsWithdrawalListener(this, context, transactionsListener)
            )
        )

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            SavingsGoalImageQuery(
                context,
                context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("active.savings.goal.id", null),
                imagesListener
            )
        )

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
            BankInterestQuery(
                context.applicationContext,
                context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("active.savings.goal.id", null),
                object : BankInterestQuery.BankInterestCallback {
                    override fun onInterestsLoaded(interests: List<BankInterestEarned>) {
                        // The interest list the screen's adapter shows is refilled before the
                        // screen is told to redraw it.
                        this@SavingsGoalLoader.interests.clear()
                        this@SavingsGoalLoader.interests.addAll(interests)
                        interestsListener.onInterestsLoaded(interests)
                    }
                }
            )
        )
    }

    interface Callback {
        fun onSavingsLoaded(deposits: List<@JvmWildcard SavingsTransaction>, withdrawals: List<@JvmWildcard SavingsTransaction>)
    }

    companion object {
        /**
         * Adds each amount as a Double, starting from 0.0, so an empty list gives 0.0 and amounts
         * 10 and 2.5 give 12.5.
         */
        fun sumAmounts(transactions: List<SavingsTransaction>): Double {
            var total = 0.0
            for (transaction in transactions) {
                total += transaction.amount.toDouble()
            }
            return total
        }
    }
}
