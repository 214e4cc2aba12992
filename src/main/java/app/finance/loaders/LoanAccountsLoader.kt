package app.finance.loaders

import android.content.Context
import android.graphics.Color
import app.account.LoanAccountInfo
import app.auth.ColorUtils
import java.util.ArrayList
import java.util.Random
import kotlin.math.absoluteValue
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao

/**
 * Builds one LoanAccountInfo per loan account, holding its images, total repaid and display color.
 * Each account costs three queries, all run synchronously on the calling thread, as does the
 * callback.
 */
class LoanAccountsLoader(
    context: ApplicationContext,
    @JvmField val callback: LoanAccountsCallback
) : Runnable {

    @JvmField
    val context: Context = context

    /**
     * Orders by loanAccount.amount, smallest first.
     */
    class ByLoanFieldComparator<T> : Comparator<LoanAccountInfo> {
        override fun compare(e1: LoanAccountInfo, e2: LoanAccountInfo): Int {
            return compareValues(e1.loanAccount.amount, e2.loanAccount.amount)
        }
    }

    override fun run() {
        // The palette comes from ColorUtils.hexColors. The mutable copy lets removeAt(0) give each
        // color to one account only.
        val colorPaletteList: MutableList<Int> = ColorUtils.parseColors(ColorUtils.hexColors).toMutableList()
        val loanAccountInfos = ArrayList<LoanAccountInfo>()
        val loanAccounts = (context.applicationContext as ApplicationContext).loansAccountDao.loadAll()

        for (loanAccount in loanAccounts) {
            val loanAccountImages = (context.applicationContext as ApplicationContext).creditImageDao.queryBuilder()
                .where(CreditImageDao.Properties.AccountId.eq(loanAccount.id))
                .list()

            // Fetch all the credit repayments for the given loan account
            val creditRepayments = (context.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
                .where(CreditRepaymentDao.Properties.ParentAccountId.eq(loanAccount.id))
                .list()

            val creditRepaymentFinanceEntriesIds = ArrayList<Long>(creditRepayments.size)
            for (repayment in creditRepayments) {
                creditRepaymentFinanceEntriesIds.add(repayment.creditFinanceId)
            }

            // Fetch finance entries related to the repayments
            val financeEntries = (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
                .where(FinanceEntryDao.Properties.Id.`in`(creditRepaymentFinanceEntriesIds))
                .list()

            // Sum up the repayment amounts
            var repaid = 0.0
            for (entry in financeEntries) {
                // Signs are ignored, so entries of -50 and 30 give repaid 80.
                repaid += entry.amount.absoluteValue
            }

            // Assign a color to the loan account
            val color: Int = if (colorPaletteList.isNotEmpty()) {
                colorPaletteList.removeAt(0);
            } else {
                // Once the palette runs out, channels are random: red 0..249, green/blue 0..199.
                Random().let { Color.rgb(it.nextInt(250), it.nextInt(200), it.nextInt(200)) }
            }

            // Create a LoanAccountInfo object and add it to the list
            loanAccountInfos.add(LoanAccountInfo(loanAccount, repaid, loanAccountImages, color))
        }

        // Sort the loan accounts by loan amount
        loanAccountInfos.sortWith(ByLoanFieldComparator<LoanAccountInfo>())

        // Notify the callback with the loaded data
        callback.onLoanAccountsLoaded(loanAccountInfos)
    }

    interface LoanAccountsCallback {
        fun onLoanAccountsLoaded(accounts: ArrayList<LoanAccountInfo>)
    }
}
