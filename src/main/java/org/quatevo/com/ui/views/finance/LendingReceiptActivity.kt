/*
 * Shows a printable receipt for the lending account whose id is stored in shared preferences under
 * "active.lending_account.id". onCreate sets the theme, binds the views, loads that account
 * through the application's lendingAccountDao and fills in the borrower, amount, interest and
 * total with the stored currency label. It also builds a dialog listing payment methods in a
 * RecyclerView and counts the account's repayments. Picking a method stores its index and
 * recreates the activity, so the next onCreate reads the choice back. Back and up navigation both
 * return to LendingAccountDetailedActivity with the same account id kept in preferences.
 */
package org.quatevo.com.ui.views.finance

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.emoji2.text.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.clicks.ClickDispatcher
import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.q_2
import app.db.finance.LendingAccount
import clicks.ClickDispatcher as ClickHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import app.finance.ui2.ClickDispatcher as ClickAction
import app.finance.ui2.PaymentMethodAdapter
import app.prefs.AppPreferences
import app.auth.ThemeHelper

/**
 * Receives payment-method picks from PaymentMethodAdapter through onMethodClicked; the whole-list
 * refresh after filling paymentMethods is why the lint warning is suppressed.
 */
@SuppressLint("NotifyDataSetChanged")
class LendingReceiptActivity : AppCompatActivity(), PaymentMethodAdapter.MethodClickListener {
    private lateinit var toolbar: MaterialToolbar
    lateinit var dateTextView: TextView
    lateinit var borrowerName: TextView
    private lateinit var amount: TextView
    private lateinit var interest: TextView
    private lateinit var totalAmount: TextView
    private lateinit var paymentMethodHolder: View
    private lateinit var paymentMethodType: TextView
    private lateinit var dateHolder: View
    private lateinit var dateSubTitle: TextView
    private lateinit var receiptTitle: TextView
    private lateinit var receiverDescription: TextView
    lateinit var progressBar: ProgressBar
    private lateinit var doneButton: MaterialButton
    private lateinit var shareReceiptButton: View
    private lateinit var printReceiptButton: View
    private lateinit var adapter: PaymentMethodAdapter
    /**
     * Created in onCreate from the inflated payment_method_sheet layout; it is not shown by any
     * code in this class.
     */
    lateinit var paymentDialog: AlertDialog
    private var lendingAccount: LendingAccount? = null
    /**
     * Set at the end of onCreate to the number of repayment rows for the active account; it stays
     * zero until then.
     */
    @JvmField var repaymentCount = 0
    @JvmField
    var calendar: Calendar = Calendar.getInstance()
    /**
     * This is the same list object handed to the adapter, so filling it changes what the adapter
     * shows.
     */
    @JvmField val paymentMethods = ArrayList<String>()
    companion object {
        // Index 0 is the first entry added in onCreate, the cash label.
        const val DEFAULT_SELECTION = 0
    }

    /**
     * The index is saved before recreate() because recreation builds a new instance, and that
     * instance's onCreate reads the choice from "selected.payment.method".
     */
    override fun onMethodClicked(position: Int) {
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE).edit()
            .putInt("selected.payment.method", position).apply()
        paymentMethodType.text = paymentMethods[position]
        recreate()
    }

    /**
     * Reads the active account id and writes the same value back before opening the detail screen;
     * if the id is null, putString with null removes the key under the SharedPreferences contract.
     */
    override fun onBackPressed() {
        val lendingAccount =
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                .getString("active.lending_account.id", null)
        val intent = Intent(this, LendingAccountDetailedActivity::class.java)
        val sp = getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
        sp.edit().putString("active.lending_account.id", lendingAccount).apply()
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        if (!ThemeHelper.NightModeChecker.isNightMode(this)) {
            this.setTheme(R.style.AppTheme)
        } else {
            this.setTheme(R.style.AppThemeNight)
        }
        y_2.u(applicationContext!!)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.lending_receipt_activity)
        toolbar = findViewById(R.id.receipt_toolbar)
        dateSubTitle = findViewById(R.id.date_text_view)
        borrowerName = findViewById(R.id.borrower_name_text_view)
        amount = findViewById(R.id.amount_text_view)
        interest = findViewById(R.id.interest_text_view)
        totalAmount = findViewById(R.id.total_text_view)
        paymentMethodHolder = findViewById(R.id.payment_method_holder)
        paymentMethodType = findViewById(R.id.payment_text_view)
        dateHolder = findViewById(R.id.date_holder)
        dateTextView = findViewById(R.id.date_text)
        receiptTitle = findViewById(R.id.receipt_title)
        val descriptionText = findViewById<TextView>(R.id.desciption_text)
        receiverDescription = findViewById(R.id.receipt_receiver_description)
        progressBar = findViewById(R.id.progressBar)
        doneButton = findViewById(R.id.done_button)
        shareReceiptButton = findViewById(R.id.share_button)
        printReceiptButton = findViewById(R.id.print_button)
        // The adapter is created over the still-empty paymentMethods list, which is filled further
        // down.
        adapter = PaymentMethodAdapter(applicationContext!!, paymentMethods, this)
        val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .getString("global.locale.code.pref", null)
        // A stored code such as "fr" gives French day and month names; with no stored code the
        // device default locale is used.
        val dateLocale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        // The pattern gives an abbreviated weekday, a two-digit day, a short month name and a
        // four-digit year.
        dateTextView.text = SimpleDateFormat(
            "EEE, dd MMM yyyy",
            dateLocale
        ).format(calendar.time)
        dateSubTitle.visibility = View.GONE
        receiptTitle.text = getString(R.string.receipt)
        receiverDescription.text = getString(R.string.lending_account)
        // The sheet is inflated with no parent; the dialog adopts it through setView below.
        val dialogPaymentMethodsView = layoutInflater.inflate(R.layout.payment_method_sheet, null)
        val paymentMethodContainer: RecyclerView =
            dialogPaymentMethodsView.findViewById(R.id.payment_methods_recycler_view)
        paymentMethodContainer.adapter = adapter
        paymentMethodContainer.layoutManager = LinearLayoutManager(applicationContext)
        paymentMethodContainer.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))
        val dialog = AlertDialog.Builder(this)
        dialog.setView(dialogPaymentMethodsView)
        paymentDialog = dialog.create()
        paymentDialog.window?.let { h_2.g(0, it) }
        // Click handling for these five views is delegated to objects built with this activity and
        // an integer code.
        paymentMethodHolder.setOnClickListener(q_2(this, 10))

        dateHolder.setOnClickListener(ClickDispatcher(this, 10))

        shareReceiptButton.setOnClickListener(ClickHandler(this, 14))

        printReceiptButton.setOnClickListener(a_2(this, 11))

        doneButton.setOnClickListener(ClickAction(this, 8))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.lending_receipt)
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            // Light status bars make the status bar icons dark, which is only requested in day
            // mode.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
        // If the stored id is null or matches no row, lendingAccount is null and the borrower name
        // is set to null text.
        lendingAccount = (applicationContext as ApplicationContext).lendingAccountDao.load(
            AppPreferences.getStringPref(
                applicationContext, "active.lending_account.id", null
            )
        ) as LendingAccount?
        borrowerName.text = lendingAccount?.borrowerName
        // The total stays null when either the amount or the interest is missing
        val totalDue: Double? =
            lendingAccount?.amount?.toDouble()?.let { amountValue -> lendingAccount?.interest?.plus(amountValue) }
        // Each figure is formatted with the locale from y_2.n. Java's Formatter prints "null" for
        // a null argument, so a missing account shows the currency label followed by "null".
        amount.text = String.format(
            y_2.n(applicationContext!!),
            "%s %,.2f", AppPreferences.getStringPref(
                applicationContext, "currency_label_pref", ""
            ), lendingAccount?.amount
        )
        interest.text = String.format(
            y_2.n(applicationContext!!),
            "%s %,.2f",
            AppPreferences.getStringPref(applicationContext, "currency_label_pref", ""),
            lendingAccount?.interest
        )
        // For example, amount 1000 with interest 50 gives totalDue 1050.0. With label "$" and a
        // locale that groups with commas, this prints "$ 1,050.00".
        totalAmount.text = String.format(
            y_2.n(applicationContext!!),
            "%s %,.2f",
            AppPreferences.getStringPref(applicationContext, "currency_label_pref", ""),
            totalDue
        )
        paymentMethods.addAll(
            listOf(
                getString(R.string.cash),
                getString(R.string.cheque),
                getString(R.string.card),
                getString(R.string.UPI),
                getString(R.string.bank_transfer)
            )
        )
        // A full refresh is needed because the adapter was bound to this list before the five
        // entries were added.
        adapter.notifyDataSetChanged()
        val selection = applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            MODE_PRIVATE
        ).getInt("selected.payment.method", DEFAULT_SELECTION)
        // The stored index must lie in 0..4, matching the five entries added above; a fresh
        // install falls back to DEFAULT_SELECTION.
        paymentMethodType.text = paymentMethods[selection]
        // Count the repayments recorded against the active lending account
        val queryBuilder = (applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder()
        queryBuilder.where(
            CreditRepaymentDao.Properties.ParentAccountId.eq(
                AppPreferences.getStringPref(
                    applicationContext,
                    "active.lending_account.id",
                    null
                )
            )
        )
        // list() loads every matching row only to take its size.
        repaymentCount = queryBuilder.list().size
    }

    /**
     * The up arrow follows the same path as the back button. The method returns true for every
     * item, so all menu selections are reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }
}
