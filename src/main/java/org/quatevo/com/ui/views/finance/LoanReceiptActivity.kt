/*
 * Shows a receipt for the loan account whose id is stored under "active.loan_account.id" in the
 * app's shared preferences. onCreate loads that account through the application's DAOs, fills in
 * the lender, amount, interest and total, and works out the next amount due and its date from the
 * account's repayment records. The payment methods are listed in an AlertDialog backed by
 * PaymentMethodAdapter over paymentMethods. Picking one stores its index in preferences and
 * recreates the activity, so onCreate reads the choice back. Back and the toolbar home button both
 * open LoanAccountDetailedActivity and finish this screen.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui2.ClickDispatcher as ActionClickListener
import app.finance.ui2.PaymentMethodAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.emoji2.text.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.q_2
import app.db.finance.LoanAccount
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import app.clicks2.CaseClickListener
import clicks.ClickDispatcher
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import app.prefs.AppPreferences
import app.auth.ThemeHelper

/**
 * Implements the adapter's MethodClickListener so the dialog list can report a chosen position
 * back here; the lint suppression covers the whole-list notifyDataSetChanged call made after the
 * methods are filled in.
 */
@SuppressLint("NotifyDataSetChanged")
class LoanReceiptActivity : AppCompatActivity(), PaymentMethodAdapter.MethodClickListener {
    companion object {
        /**
         * Index used when no payment method has been saved yet, which selects the first entry
         * added in onCreate, pay_online.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null when no id is stored or no row matches it; every later use goes through ?. and
     * falls back to null text or 0.0 amounts.
     */
    var loanAccount: LoanAccount? = null

    @JvmField var repaymentCount = 0
    /**
     * Captured when the activity instance is constructed; its time is the receipt date shown and
     * the base for the due date, and onCreate copies it rather than moving it.
     */
    @JvmField
    var calendar = Calendar.getInstance()

    lateinit var lenderName: TextView
    lateinit var amount: TextView
    lateinit var interest: TextView
    lateinit var totalAmount: TextView
    lateinit var paymentMethodHolder: View
    lateinit var paymentMethodType: TextView
    lateinit var dateHolder: View
    lateinit var progressBar: ProgressBar
    lateinit var dateTextView: TextView
    lateinit var descriptionText: TextView
    lateinit var doneButton: MaterialButton

    lateinit var dateSubTitle: TextView

    lateinit var shareReceiptButton: View
    lateinit var printReceiptButton: View

    /**
     * Shared with the adapter, so it is filled in place; empty until onCreate adds five labels,
     * whose positions are the indexes saved in preferences, so a stored index must be 0 to 4.
     */
    @JvmField val paymentMethods = ArrayList<String>()
    lateinit var adapter: PaymentMethodAdapter
    /**
     * Built once per onCreate and dismissed in onMethodClicked after a choice.
     */
    lateinit var paymentMethodsDialog: AlertDialog

    lateinit var toolbar: MaterialToolbar

    /**
     * The index is written before recreate so the new onCreate finds it; apply() updates the
     * in-memory preferences at once, even though the disk write happens later.
     */
    override fun onMethodClicked(index: Int) {
        //save selected item in pref
        applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .edit().putInt("selected.payment.method", index)
            .apply()

        // Shown right away, although recreate rebuilds the label from the saved index anyway.
        paymentMethodType.text = paymentMethods[index]

        paymentMethodsDialog.dismiss()

        recreate()
    }

    /**
     * Consumes every menu item by returning true, but only the home button has an action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Reads the active account id and writes the same value back under the same key before
     * leaving, so the key still holds the id this receipt used when LoanAccountDetailedActivity
     * starts.
     */
    override fun onBackPressed() {
        val note = applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .getString("active.loan_account.id", null)

        val intent = Intent(this, LoanAccountDetailedActivity::class.java)

        getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE).edit()
            .putString("active.loan_account.id", note)
            .apply()

        startActivity(intent)

        // Finishing removes the receipt from the back stack, so going back from the detail screen
        // does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would keep the manifest theme.
        setTheme(
            if (!ThemeHelper.NightModeChecker.isNightMode(this)) R.style.AppTheme
            else R.style.AppThemeDark
        )

        y_2.u(applicationContext)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_loan_receipt)

        toolbar = findViewById(R.id.receipt_toolbar)

        //setup views
        dateSubTitle = findViewById(R.id.date_text_view)

        lenderName = findViewById(R.id.borrower_name_text_view)
        amount = findViewById(R.id.amount_text_view)
        interest = findViewById(R.id.interest_text_view)
        totalAmount = findViewById(R.id.total_text_view)

        paymentMethodHolder = findViewById(R.id.payment_method_holder)
        paymentMethodType = findViewById(R.id.payment_text_view)

        dateHolder = findViewById(R.id.date_holder)
        dateTextView =
            findViewById(R.id.date_text)

        descriptionText = findViewById(R.id.desciption_text)

        val receiptReceiverDescription: TextView = findViewById(R.id.receipt_receiver_description)
        val receiptTitle: TextView = findViewById(R.id.receipt_title)

        shareReceiptButton = findViewById(R.id.share_button)

        printReceiptButton = findViewById(R.id.print_button)

        progressBar = findViewById(R.id.progressBar)

        //instantiate vars
        doneButton = findViewById(R.id.done_button)


        //instantiate
        adapter = PaymentMethodAdapter(applicationContext, paymentMethods, this)

        //read the preference for locale code and if null use default locale
        val localeCode =
            applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            )
                .getString("global.locale.code.pref", null)

        // A stored language code such as "fr" becomes a language-only Locale; without one, the
        // device default is used for both date formats.
        val loc =
            localeCode?.let { Locale(it) } ?: Locale.getDefault()

        // The pattern gives weekday, two-digit day, short month and four-digit year for the
        // receipt date held in the calendar field.
        dateTextView.text =
            SimpleDateFormat("EEE, dd MMM yyyy", loc).format(calendar.time)

        //prepare dialog views
        val dialogPaymentMethodsView = layoutInflater.inflate(R.layout.custom_categorychoosedialog, null)
        val paymentMethodsRecyclerView =
            dialogPaymentMethodsView.findViewById<RecyclerView>(R.id.payment_methods_recycler_view)

        // The adapter wraps paymentMethods, which is still empty here, so the list only shows
        // entries after the notifyDataSetChanged call further down.
        paymentMethodsRecyclerView.adapter = adapter

        paymentMethodsRecyclerView.layoutManager =
            LinearLayoutManager(
                applicationContext
            )

        paymentMethodsRecyclerView.addItemDecoration(
            DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
        )

        //instantiate a new alert dialog
        val dialog = AlertDialog.Builder(this)

        dialog.setView(dialogPaymentMethodsView)

        // Created once; the same dialog instance is reused until the activity is recreated.
        paymentMethodsDialog = dialog.create()

        paymentMethodsDialog.window?.let {
            h_2.g(
                Color.TRANSPARENT, it
            )
        }

        //setup click handlers
        with(paymentMethodHolder) {
            setOnClickListener(
                ClickDispatcher(
                    this@LoanReceiptActivity, 16
                )
            )
        }

        with(dateHolder) {
            setOnClickListener(
                a_2(
                    this@LoanReceiptActivity, 13
                )
            )
        }

        with(shareReceiptButton) {
            setOnClickListener(
                ActionClickListener(
                    this@LoanReceiptActivity, 10
                )
            )
        }

        with(printReceiptButton) {
            setOnClickListener(
                CaseClickListener(
                    this@LoanReceiptActivity, 13
                )
            )
        }

        with(doneButton) {
            setOnClickListener(
                q_2(this@LoanReceiptActivity, 12)
            )
        }

        //setup toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            //set home as up
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)

            //set title and remove previous labels
            setDisplayShowTitleEnabled(false)

            //set title
            title = getString(R.string.loan_rc)
        }
        //change the status bar text color to dark
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            // Only in day mode, so the status bar icons turn dark on the light theme background.
            WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars =
                true
        }

        //instantiate view states from prefs


        loanAccount =
            (applicationContext as ApplicationContext).loansAccountDao.load(
                AppPreferences.getString2(
                    applicationContext,
                    "active.loan_account.id",
                    null
                )
            )

        // lenderName is bound to the borrower_name view and shows the account's name.
        lenderName.text = loanAccount?.name

        // Sum of amount and interest, or null when no account was loaded.
        val totalLoanValue = loanAccount?.amount?.let { loanAmount -> loanAccount?.interest?.plus(loanAmount) }

        // "%,.2f" groups thousands and keeps two decimals in the given locale, so label "$" and
        // 1234.5 give "$ 1,234.50" in an English locale; a null argument prints "null".
        amount.text =
            String.format(
                y_2.n(applicationContext),
                "%s %,.2f",
                AppPreferences.getString2(applicationContext, "currency_label_pref", ""),
                loanAccount?.amount
            )

        interest.text =
            String.format(
                y_2.n(applicationContext),
                "%s %,.2f",
                AppPreferences.getString2(applicationContext, "currency_label_pref", ""),
                loanAccount?.interest
            )

        totalAmount.text =
            String.format(
                y_2.n(applicationContext),
                "%s %,.2f",
                AppPreferences.getString2(applicationContext, "currency_label_pref", ""),
                totalLoanValue
            )


        //calculate the amount to be paid monthly
        val monthlyPayment = loanAccount?.let { it.amount / 12 } ?: 0.0

        //calculate the outstanding balance
        val balance =
            loanAccount?.let { account ->
                val creditRepayments =
                    (applicationContext.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
                        .where(CreditRepaymentDao.Properties.ParentAccountId.eq(account.id))
                        .list()

                // Each repayment record points at a finance entry by id; these ids select the
                // entries that hold the amounts actually paid.
                val totalPaidEntryIds = creditRepayments.map { it.financeEntryId }

                val financeEntries =
                    (applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
                        .where(FinanceEntryDao.Properties.Id.`in`(totalPaidEntryIds))
                        .list()

                // abs counts every entry as paid whatever its sign, so entries of -50 and 200 add
                // up to 250.
                val totalRepayments = financeEntries.sumOf { entry -> abs(entry.amount) }

                // With amount 1000, interest 100 and 250 paid, 850 remains; an overpayment such as
                // 1200 paid is clamped to 0 rather than shown as negative.
                val remaining = account.amount + account.interest - totalRepayments
                if (remaining < 0.0) 0.0 else remaining
            } ?: 0.0

        //calculate due date
        val calendar = Calendar.getInstance()

        // This local calendar shadows the field, and copying the time leaves the field at the
        // receipt date.
        calendar.time = this@LoanReceiptActivity.calendar.time

        // The due date is one month later; Calendar clamps a day of the month past the end of the
        // next month to that month's last day.
        calendar.add(Calendar.MONTH, 1)

        // The monthly payment is amount / 12, or 0.0 without an account, and the smaller of it and
        // the balance is shown: amount 1200 gives 100, so a balance of 40 shows 40 and a balance
        // of 850 shows 100; equal values take the monthly branch.
        val description =
            if (balance < monthlyPayment) String.format(
                applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                    .getString("global.locale.code.pref", null)?.let { Locale(it) } ?: Locale.getDefault(),
                "%s %s %,.2f %s",
                getString(R.string.due_for),
                applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                ).getString(
                    "currency_label_pref",
                    ""
                ),
                balance,
                getString(R.string.until)
            )
            else String.format(
                applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                    .getString("global.locale.code.pref", null)?.let { Locale(it) } ?: Locale.getDefault(),
                "%s %s %,.2f %s",
                getString(R.string.due_for),
                applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                ).getString(
                    "currency_label_pref",
                    ""
                ),
                monthlyPayment,
                getString(R.string.until)
            )

        // The text ends with the "until" word, and dateSubTitle below supplies the due date it
        // refers to.
        descriptionText.text = description


        // Formats the one-month-later copy, not the receipt date shown in dateTextView.
        dateSubTitle.text =
            SimpleDateFormat("MMM d, yyyy", loc).format(calendar.time)

        //populate the list of payment methods
        paymentMethods.addAll(
            listOf(
                getString(R.string.pay_online),
                getString(R.string.cheque),
                getString(R.string.cash),
                getString(R.string.others),
                getString(R.string.credit_card)
            )
        )

        //notify adapter
        adapter.notifyDataSetChanged()

        //get the last selected payment method
        paymentMethodType.text =
            paymentMethods[this@LoanReceiptActivity
                .applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )

                .getInt("selected.payment.method", DEFAULT_INDEX)]

        // Counts the rows whose parent id equals the raw preference value, which is the same id
        // used to load loanAccount.
        repaymentCount =
            (applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
                .where(
                    CreditRepaymentDao.Properties.ParentAccountId.eq(
                        applicationContext
                            .getSharedPreferences(
                                "org.aplus.planner.prefs",
                                Context.MODE_PRIVATE
                            )

                            .getString("active.loan_account.id", null)
                    )
                )
                .list()
                .size
    }
}
