/*
 * Loads the finance entries tied to one parent account's credit repayments, using two queries. The
 * first finds the repayments with that ParentAccountId. The second finds the entries whose Id is
 * among those repayments' creditFinanceId values, oldest EntryDate first. The list goes to the
 * callback on the thread that runs this Runnable.
 */
package app.finance.loaders

import android.content.Context
import app.db.finance.FinanceEntry
import java.util.ArrayList
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

class FinanceEntriesLoader(
    @JvmField val context: Context,
    @JvmField val parentAccountId: String?,
    @JvmField val callback: FinanceEntriesCallback
) : Runnable {

    override fun run() {

        // get related credit repayment ids
        val creditRepayments = (context.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
            .where(CreditRepaymentDao.Properties.ParentAccountId.eq(parentAccountId))
            .list()

        // Sized to the repayment count. For example, three repayments give three ids, even if two
        // of them share a creditFinanceId.
        val creditRepaymentFinanceEntriesIds = ArrayList<Long>(creditRepayments.size);
        for (creditRepayment in creditRepayments) {
            creditRepaymentFinanceEntriesIds.add(creditRepayment.creditFinanceId);
        }

        // get finance entries
        val financeEntries = (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
            .where(FinanceEntryDao.Properties.Id.`in`(creditRepaymentFinanceEntriesIds))
            .orderAsc(FinanceEntryDao.Properties.EntryDate)
            .list()

        // If this Runnable runs off the main thread, the callback does too, so any UI work must
        // switch threads itself.
        callback.onFinanceEntriesLoaded(financeEntries)
    }

    interface FinanceEntriesCallback {
        fun onFinanceEntriesLoaded(financeEntries: List<FinanceEntry>)
    }
}
