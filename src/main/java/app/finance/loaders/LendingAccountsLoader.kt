package app.finance.loaders

import android.content.Context
import android.graphics.Color
import app.account.LendingAccountInfo
import app.auth.AppConstants
import app.auth.ColorUtils
import java.util.ArrayList
import java.util.Random
import kotlin.math.absoluteValue
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

/**
 * Builds one LendingAccountInfo per lending account, holding its images, total repaid and display
 * color. Each account costs three queries, all run synchronously on the calling thread, as does
 * the callback.
 */
class LendingAccountsLoader(
    context: ApplicationContext,
    @JvmField val callback: LendingAccountsCallback
) : Runnable {

    @JvmField
    val context: Context = context

    /**
     * Orders by lendingAccount.amount, smallest first.
     */
    class ByBalanceComparator<T> : Comparator<LendingAccountInfo> {
        override fun compare(e1: LendingAccountInfo, e2: LendingAccountInfo): Int {
            return compareValues(e1.lendingAccount.amount, e2.lendingAccount.amount)
        }
    }

    override fun run() {
        val colors = ColorUtils.hexColors

        // Build a mutable list of the palette colors
        val colorPaletteList = ColorUtils.parseColors(AppConstants.colorPalette).toMutableList()

        // Load all lending accounts from the database
        val lendingAccounts = (context.applicationContext as ApplicationContext).lendingAccountDao.loadAll()
        val accountInfos = ArrayList<LendingAccountInfo>()

        for (account in lendingAccounts) {
            // Load the images associated with each account
            val images = (context.applicationContext as ApplicationContext).creditImageDao.queryBuilder()
                .where(CreditImageDao.Properties.AccountId.eq(account.id))
                .list()

            // Fetch all credit repayments for the account
            val creditRepayments = (context.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
                .where(CreditRepaymentDao.Properties.ParentAccountId.eq(account.id))
                .list()

            // Collect the IDs of the finance entries that are associated with the repayments
            val creditRepaymentFinanceEntriesIds = ArrayList<Long>(creditRepayments.size)
            for (repayment in creditRepayments) {
                creditRepaymentFinanceEntriesIds.add(repayment.creditFinanceId)
            }

            // Retrieve the finance entries associated with the repayments
            val financeEntries = (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
                .where(FinanceEntryDao.Properties.Id.`in`(creditRepaymentFinanceEntriesIds))
                .list()

            // Calculate the total amount repaid based on the finance entries
            var repaid = 0.0
            for (entry in financeEntries) {
                // Signs are ignored, so entries of -50 and 30 give repaid 80.
                repaid += entry.amount.absoluteValue
            }

            // Take the next color from the palette or generate a random color
            val color = if (colorPaletteList.isNotEmpty()) {
                colorPaletteList.removeAt(0);
            } else {
                // Red is 0..249 and green/blue 0..199, so these colors vary from run to run.
                Random().let { Color.rgb(it.nextInt(250), it.nextInt(200), it.nextInt(200)) }
            }

            // Add the account info to the list
            accountInfos.add(LendingAccountInfo(account, repaid, images, color))
        }

        // Sort the accounts by balance
        accountInfos.sortWith(ByBalanceComparator<LendingAccountInfo>())

        // Called even when there are no accounts, with an empty list.
        callback.onLendingAccountsLoaded(accountInfos)
    }

    interface LendingAccountsCallback {
        fun onLendingAccountsLoaded(accounts: ArrayList<LendingAccountInfo>)
    }
}
