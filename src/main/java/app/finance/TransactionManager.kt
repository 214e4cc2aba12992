/*
 * Holds the finance entries of one account and deletes them along with their sync records.
 * loadTransactions fills transactions from a background FinanceEntriesLoader and swaps the list on
 * the main thread before calling back. deleteTransaction picks an entry by its index in that list,
 * so it relies on a finished load.
 */
package app.finance

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.db.finance.FinanceEntry
import app.event.AccountTransactionDeletedEvent
import org.greenrobot.eventbus.EventBus
import app.finance.loaders.FinanceEntriesLoader
import app.finance.sync.CreditRepaymentSync
import app.finance.sync.IncomeExpenseSync
import app.sync.ledger.SyncLedgerWriter
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import services.ServiceLocator

class TransactionManager {
    @JvmField
    val transactions = ArrayList<FinanceEntry>()

    /**
     * accountId is handed to FinanceEntriesLoader as given, null included.
     */
    fun loadTransactions(context: Context, accountId: String?, callback: Callback) {
        val executorService = (context.applicationContext as ApplicationContext).executorService
        (executorService as ThreadPoolExecutor).execute(FinanceEntriesLoader(context, accountId, object : FinanceEntriesLoader.FinanceEntriesCallback {
            override fun onFinanceEntriesLoaded(entries: List<FinanceEntry>) {
                Handler(Looper.getMainLooper()).post {
                    transactions.clear()
                    transactions.addAll(entries)
                    callback.onLoaded()
                }
            }
        }))
    }

    /**
     * position must be a valid index into transactions as last loaded, or the list access throws.
     * The entry row is deleted first, and its deletion is recorded with IncomeExpenseSync under
     * the entry's id.
     */
    fun deleteTransaction(context: Context, position: Int) {
        val transaction = transactions[position]
        (context.applicationContext as ApplicationContext).financeEntryDao.delete(transaction)
        val syncWriter: SyncLedgerWriter<FinanceEntry, IncomeExpenseResource> = IncomeExpenseSync(ServiceLocator.financeService(context))
        syncWriter.recordDelete(transaction.id, context.applicationContext)
        // Its repayment links go with it, each deletion recorded for sync under the link's id.
        val repaymentDao = (context.applicationContext as ApplicationContext).creditRepaymentDao
        // Links are matched by FinanceEntryId, and when none match the loop does nothing. A fresh
        // CreditRepaymentSync is made for every link.
        for (link in repaymentDao.queryBuilder().where(CreditRepaymentDao.Properties.FinanceEntryId.eq(transaction.id)).list()) {
            repaymentDao.delete(link)
            CreditRepaymentSync(ServiceLocator.financeService(context)).recordDeleteForObject(context.applicationContext, link.id)
        }
        // The event carries no data, so subscribers cannot tell from it which entry went.
        EventBus.getDefault().post(AccountTransactionDeletedEvent())
    }

    fun interface Callback {
        fun onLoaded()
    }
}
