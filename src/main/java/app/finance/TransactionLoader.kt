/*
 * Fetches savings transactions on the app's shared executor, copies them into transactions on the
 * main thread, then calls ProgressCallback.onLoaded.
 */
package app.finance

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.db.finance.SavingsTransaction
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import query.SavingsGoalTransactionQuery

class TransactionLoader {
    val transactions = ArrayList<SavingsTransaction>()

    fun loadTransactions(context: Context, callback: ProgressCallback) {
        val executorService = (context.applicationContext as ApplicationContext).executorService
        (executorService as ThreadPoolExecutor).execute(SavingsGoalTransactionQuery(context, object : SavingsGoalTransactionQuery.SavingsGoalTransactionCallback {
            override fun onTransactionsLoaded(entries: List<SavingsTransaction>) {
                // The list is replaced on the main looper, so main-thread readers never see it
                // half-filled, and onLoaded runs only after the refill.
                Handler(Looper.getMainLooper()).post {
                    transactions.clear()
                    transactions.addAll(entries)
                    callback.onLoaded()
                }
            }
        }))
    }

    fun interface ProgressCallback {
        fun onLoaded()
    }
}
