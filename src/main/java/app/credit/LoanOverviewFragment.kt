/*
 * Shows a summary of the user's loans: a list of loan accounts and two totals, the remaining
 * balance and the amount borrowed including interest. On view creation it starts a
 * LoanAccountsLoader on the application executor and then works out both totals on the calling
 * thread straight from the loan, repayment and finance entry tables. The loanAccounts list is
 * shared by the row adapter, the pie chart entry adapter and the account picker dialog. Picking an
 * account in the dialog or tapping a row saves its id under "active.loan_account.id", opens
 * LoanAccountDetailedActivity and finishes the host activity.
 */
package app.credit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.LoanAccountInfo
import app.finance.loaders.LoanAccountsLoader
import app.finance.ui2.AccountListAdapter
import app.finance.ui2.LoanEntryAdapter
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.math.abs

import androidx.recyclerview.widget.DividerItemDecoration
/**
 * Implements AccountListAdapter.AccountClickListener so that the row adapter reports taps back
 * through onAccountClicked.
 */
@SuppressLint("NotifyDataSetChanged")
class LoanOverviewFragment : Fragment(), AccountListAdapter.AccountClickListener {

    lateinit var allLoansTextView: TextView
    /**
     * Created once with the fragment. Each bindViews call builds new adapters over this same list,
     * so they all see the same accounts.
     */
    @JvmField val loanAccounts = ArrayList<LoanAccountInfo>()
    lateinit var dropDownIcon: ImageView
    lateinit var loanAdapter: AccountListAdapter
    lateinit var noDataView: View
    lateinit var loansRecyclerView: RecyclerView
    lateinit var totalLoansTextView: TextView
    lateinit var payButton: MaterialButton
    lateinit var dropDownLayout: View
    lateinit var progressBar: ProgressBar
    lateinit var chartsCardView: MaterialCardView
    lateinit var ledgerPieChart: PieChart
    lateinit var pieChartAdapter: LoanEntryAdapter
    lateinit var pieChartEntriesRecyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loans_overview, container, false)
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        val applicationContext = (requireContext().applicationContext as ApplicationContext)
        val executorService: ExecutorService = applicationContext.executorService
        // The loader reports through a ListResultDispatcher that holds this fragment. The totals
        // below do not wait for it, because they query the database directly.
        executorService.execute(
            LoanAccountsLoader(
                requireContext().applicationContext as ApplicationContext,
                ListResultDispatcher(this)
            )
        )
        val dao = (requireActivity().applicationContext as ApplicationContext).loansAccountDao
        // Every loan row is read here, in onViewCreated, on the thread that runs this callback.
        val loans = dao.queryBuilder().list()

        var totalLoansBalance = 0.0
        var totalInterestAmount = 0.0
        var remainingLoans = 0.0
        // With no loans, all three sums stay 0.0, so both labels show a zero amount.
        if (loans.isNotEmpty()) {
            for (i in loans) {
                totalLoansBalance += i.amount
            }
            for (i in loans) {
                totalInterestAmount += i.interest
            }
            // Repayments are found in two steps. First, the repayment rows whose ParentAccountId
            // matches the loan give finance entry ids. Then the finance entries with those ids are
            // loaded.
            for (loan in loans) {
                val repaymentsQuery = (requireContext().applicationContext as ApplicationContext).creditRepaymentDao
                    .queryBuilder()
                repaymentsQuery.where(CreditRepaymentDao.Properties.ParentAccountId.eq(loan.id))
                val repayments = repaymentsQuery.list()
                val repaymentReferenceNumbers = repayments.map { it.financeEntryId }
                val transactionsQuery = (requireContext().applicationContext as ApplicationContext)
                    .financeEntryDao.queryBuilder()
                transactionsQuery.where(FinanceEntryDao.Properties.Id.`in`(repaymentReferenceNumbers))
                val repayMentTransactions = transactionsQuery.list()
                var totalLoanRepayment = 0.0
                for (entry in repayMentTransactions) {
                    // abs makes the sign of the stored amount irrelevant. For example, entries of
                    // -300 and 200 add up to 500.
                    totalLoanRepayment += abs(entry.amount)
                }
                // Example: amount 1000, interest 100 and repaid 500 give 600. If 1500 were repaid,
                // the result would be -400, clamped to 0, so an overpaid loan does not lower the
                // other loans' total.
                val balance = (loan.amount + loan.interest - totalLoanRepayment).coerceAtLeast(0.0)
                remainingLoans += balance
            }
        }

        // This is principal plus interest over all loans, before any repayment. For the loan in
        // the example above it is 1100, while remainingLoans is 600.
        val totalLoans = totalLoansBalance + totalInterestAmount

        // "%s %,.2f" writes the saved currency label, a space, then the amount grouped with two
        // decimals. For example, 1234.5 with the label "USD" becomes "USD 1,234.50" in a locale
        // that groups with commas.
        totalLoansTextView.text = String.format(
            androidx.activity.y_2.n(requireContext()), "%s %,.2f",
            requireContext().applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString(
                "currency_label_pref",
                ""
            ),
            remainingLoans
        )

        allLoansTextView.text = String.format(
            androidx.activity.y_2.n(requireContext()), "%s %,.2f",
            requireContext().applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString(
                "currency_label_pref",
                ""
            ),
            totalLoans
        )
    }

    /**
     * Looks up the views and builds new adapters and listeners on every call. It uses
     * requireActivity and requireContext, so it must run while the fragment is attached and after
     * the layout is inflated.
     */
    fun bindViews(view: View) {
        noDataView = view.findViewById(R.id.finance_credit_no_data_view)
        loansRecyclerView = view.findViewById(R.id.loans_recyclerView)
        totalLoansTextView = view.findViewById(R.id.loan_total_text_view)
        allLoansTextView = view.findViewById(R.id.total_amount_borrowed)
        dropDownLayout = view.findViewById(R.id.dropdown_layout)
        dropDownIcon = view.findViewById(R.id.dropdown_icon)
        payButton = view.findViewById(R.id.pay_button)
        progressBar = view.findViewById(R.id.progress_bar)

        loanAdapter = AccountListAdapter(requireActivity().applicationContext, loanAccounts, this)
        loansRecyclerView.adapter = loanAdapter

        chartsCardView = view.findViewById(R.id.charts_card_view)
        loansRecyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        ledgerPieChart = view.findViewById(R.id.ledger_pie_chart)
        pieChartEntriesRecyclerView = view.findViewById(R.id.pie_entries_recyclerView)
        pieChartEntriesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        pieChartEntriesRecyclerView.addItemDecoration(DividerItemDecoration(requireContext().applicationContext, DividerItemDecoration.VERTICAL))

        // A saved language code picks the locale. When the key is absent, the device default is
        // used. The locale is given only to the pie chart entry adapter.
        val language =
            requireContext().getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            )
                .getString("global.locale.code.pref", null)
        val locale = language?.let { Locale(it) } ?: Locale.getDefault()
        pieChartAdapter = LoanEntryAdapter(locale, loanAccounts)
        pieChartEntriesRecyclerView.adapter = pieChartAdapter

        dropDownIcon.animate().rotation(0F)
        dropDownLayout.setOnClickListener {
            // The picker needs at least one account. With none, a toast explains this and the
            // click does nothing more.
            if ((loanAccounts.isEmpty()) || (loanAccounts.size == DEFAULT_INDEX)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_active_loan_accounts),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }

            // The dialog lists loanAccounts with the first item pre-checked. Tapping an item acts
            // at once, without any confirming button.
            val builder = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.select_active_loan_account)
                .setCancelable(true)
                .setSingleChoiceItems(
                    AccountNamesAdapter(
                        requireActivity().applicationContext,
                        R.layout.account_names_layout,
                        R.id.signature_name, loanAccounts
                    ), 0
                ) { dialog, index ->
                    val sharedPreferences =
                        this@LoanOverviewFragment.requireActivity()
                            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    // The id is stored before the detail activity starts, under the same key that
                    // onAccountClicked writes, so both paths leave the same selection saved.
                    sharedPreferences.edit().putString(
                        "active.loan_account.id",
                        loanAccounts[index].loanAccount.id
                    ).apply()
                    dialog?.dismiss()
                    startActivity(
                        Intent(
                            requireActivity(),
                            LoanAccountDetailedActivity::class.java
                        )
                    )
                    // Finishing the host activity takes this screen off the back stack once the
                    // detail screen is open.
                    requireActivity().finish()
                }.setPositiveButton(R.string.cancel) { dialog, which ->
                    dialog?.dismiss()
                }
            builder.show()
        }

        payButton.setOnClickListener(app.clicks.ClickDispatcher(this, 16))
    }

    private fun payLoan() {
    }

    /**
     * position indexes loanAccounts, the list the row adapter displays. It saves the same
     * preference key as the dialog path, then starts the detail activity and finishes the current
     * one.
     */
    override fun onAccountClicked(position: Int) {
        val loanAccount: LoanAccountInfo = loanAccounts[position]
        this@LoanOverviewFragment.requireContext().applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
            .putString("active.loan_account.id", loanAccount.loanAccount.id).apply()
        val activity: Activity = this@LoanOverviewFragment.requireActivity()
        val accountId = loanAccount.loanAccount.id
        val intent = Intent(activity, LoanAccountDetailedActivity::class.java)
        activity.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).edit().putString(
            "active.loan_account.id",
            accountId
        ).apply()
        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
