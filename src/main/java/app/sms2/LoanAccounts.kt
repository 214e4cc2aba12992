package app.sms2

import android.content.Context
import androidx.activity.y_2
import app.db.finance.LoanAccount
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao
import kotlin.random.Random
import c2.TaskRunner
import app.db.finance.FinanceEntry
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor

/**
 * Provides loan accounts and finance entries that the application creates itself.
 */
object LoanAccounts {

    /**
     * Returns the Fuliza M-PESA loan account, creating and storing it when none exists yet.
     *
     * @return the Fuliza M-PESA [LoanAccount]
     */
    @JvmStatic
    fun getOrCreateFulizaAccount(context: Context): LoanAccount {
        // Lookup matches on the lender name, and the limit of one means that if duplicates exist,
        // only the first is returned.
        val queryBuilder =
            (context.applicationContext as ApplicationContext).loansAccountDao.queryBuilder()
        queryBuilder.where(LoansAccountDao.Properties.LenderName.eq("Fuliza MPESA"))
        queryBuilder.limit(1)
        val accountList = queryBuilder.list()
        if (accountList.isEmpty()){
            val loanAccount = LoanAccount().apply {
                uuid = UUID.randomUUID().toString()
                name = "Fuliza MPESA"
                amount = 0.0
                notes = "Fuliza MPESA Loan Account"
            }

            (context.applicationContext as ApplicationContext).loansAccountDao.insertOrReplace(loanAccount)
            ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(
                TaskRunner(
                    context.applicationContext,
                    "Personal Finance"
                )
            )
            // TaskRunner is only queued on the executor, so it may still be running when the new
            // account is returned.
            return  loanAccount
        }
        val queriedAccount = accountList.first()
        return queriedAccount
    }


    /**
     * Builds a [FinanceEntry] for a transaction.
     *
     * @param context [Context] used for resources and date formatting
     * @param amount [String] transaction amount
     * @param transactionCost [String] stored as the entry's note
     * @param transactionDate [Date] Date of transaction
     * @param recipient [String] party or merchant
     * @param referenceCode [String] Transaction reference/confirmation code
     *
     * @return [FinanceEntry] of the transaction
     */
    @JvmStatic
    fun buildTransaction(context: Context, amount: String, transactionCost: String,
                         transactionDate: Date, recipient: String, referenceCode: String): FinanceEntry {
        val financeEntry: FinanceEntry = FinanceEntry().apply {
            id = Random.Default.nextLong()
            notes = transactionCost
            // Text that does not parse as a number, such as "1,200", throws NumberFormatException.
            this.amount = amount.toDouble()
            date = transactionDate
            dateLabel = DateUtils.formatDateWithLocale(context, transactionDate)
            // Gives the title text, a space, the recipient, a blank line, then the code; e.g.
            // recipient "SHOP" and code "QX12" end as "... SHOP\n\nQX12".
            description = String.format(
                y_2.n(context), "%s %s\n\n%s",
                y_2.p(context, R.string.lipa_ya_mpesabank_inayopatikana),
                recipient,
                referenceCode
            )
            iconRes = R.drawable.ic_paid
            categoryId = 417L
            type = 1981
            tagId = 417L
            title = y_2.p(context, R.string.lipa_ya_mpesabank_inayopatikana)
            //Extract Month&Year components
            val myCalendar: Calendar = Calendar.getInstance()
            // date already holds transactionDate; Calendar.MONTH is zero-based, so March is stored
            // as 2.
            myCalendar.time = date
            year = myCalendar.get(Calendar.YEAR)
            month = myCalendar.get(Calendar.MONTH)
            // Replaces the label set earlier with one built from the same instant.
            dateLabel = DateUtils.formatDateWithLocale(context, myCalendar.time)
        }
        return financeEntry
    }

}
