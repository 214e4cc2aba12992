/*
 * Shows one loan account chosen by the "active.loan_account.id" preference: its totals, its
 * repayment list, a due-date countdown, its notes and attached images, and an animated progress
 * bar whose colour depends on thresholds. onCreate reads the account and its repayments through
 * the greenDAO DAOs on the application object, computes the repaid, total and balance amounts, and
 * fills the views. Transactions and images load through callbacks that hold this activity.
 * EventBus delivers transaction-deletion and currency-label events between registration in onStart
 * and unregistration in onDestroy, and the currency picker stores a new label and then recreates
 * the activity so every amount is reformatted.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui3.TransactionAdapter2
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ActivityLocaleHelper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.LoanDetailUiCallback
import app.ui.listeners.LoanImageClickListener
import app.ui.listeners.LoanListUiCallback
import app.ui.listeners.LoanTransactionActionListener
import app.clicks.ClickDispatcher as ClickDispatcher2
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.db.finance.LoanAccount
import app.event.AccountTransactionDeletedEvent
import app.event.CurrencyLabelChangeEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.abs
import app.clicks2.AnimatorUpdateDispatcher
import app.clicks2.CaseClickListener
import app.finance.loaders.CreditImageLoader
import app.finance.TransactionManager
import model2.LabeledCode
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tags.CurrencyPickerDialog
import app.auth.ThemeHelper
import app.finance.ui2.ClickDispatcher
import app.finance.ui2.ImageGridAdapter
import app.finance.ui2.ProgressUpdateListener

/**
 * The lint check is suppressed because updateEmptyState redraws the whole transaction list with
 * notifyDataSetChanged instead of sending item-level notifications.
 */
@SuppressLint("NotifyDataSetChanged")
class LoanAccountDetailedActivity : AppCompatActivity() {

    lateinit var toolbar: MaterialToolbar
    /**
     * The menu item fields are assigned only in onCreateOptionsMenu, so any code that reads them,
     * such as onCurrencyLabelChangeEvent, depends on the menu having been created first.
     */
    lateinit var deleteAccountView: MenuItem
    lateinit var currencyLabelMenuItemView: MenuItem
    lateinit var editAccountView: MenuItem
    lateinit var redProgressBar: RoundCornerProgressBar
    lateinit var greenProgressBar: RoundCornerProgressBar
    lateinit var orangeProgressBar: RoundCornerProgressBar
    lateinit var repaidAmount: TextView
    lateinit var totalAmount: TextView
    lateinit var balance: TextView
    lateinit var days: TextView
    lateinit var dateTextView: TextView
    lateinit var repaymentFab: FloatingActionButton
    lateinit var daysDescription: TextView
    lateinit var notesContainerView: View
    lateinit var imagesContainerView: View
    lateinit var notesTextView: TextView
    lateinit var checkMarkImageView: ImageView
    lateinit var dropDownLayout: View
    lateinit var dropDownIcon: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var imagesListRecyclerView: RecyclerView
    lateinit var imageListAdapter: ImageGridAdapter
    /**
     * The adapter is handed the transactionStore.transactions list object itself, so it shows
     * whatever that list holds when notifyDataSetChanged runs in updateEmptyState.
     */
    lateinit var adapter: TransactionAdapter2
    lateinit var noDataView: View
    lateinit var noDataMessageTextView: TextView
    @JvmField
    val transactionStore = TransactionManager()
    /**
     * This is the backing list of ImageGridAdapter, passed by reference when the adapter is built
     * in onCreate.
     */
    @JvmField val imageList = ArrayList<app.db.finance.CreditImage>()
    /**
     * Stays null when the DAO finds no row for the active id. Each use of it in onCreate is either
     * null-checked or null-safe.
     */
    @JvmField
    var loanAccount: LoanAccount? = null

    /**
     * Reloads transactions using the account id stored in preferences rather than anything from
     * the event. It then refreshes the list or the empty view on the UI thread, because
     * updateEmptyState changes view visibility and notifies the adapter.
     */
    @Subscribe
    fun accountTransactionDeletedEvent(event: AccountTransactionDeletedEvent) {
        val loanId: String? = applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .getString("active.loan_account.id", null)
        transactionStore.loadTransactions(applicationContext, loanId) {
            runOnUiThread { updateEmptyState(this) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and locale are applied before super.onCreate and setContentView so that the
        // inflated layout picks up the chosen theme.
        setTheme(if (!ThemeHelper.isNightMode(this)) R.style.AppThemeMaterialLightNoActionBar else R.style.AppThemeMaterialDarkNoActionBar)
        ActivityLocaleHelper.applyLocale(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loan_detailed)
        toolbar = findViewById(R.id.loan_account_detailed_toolbar)
        recyclerView = findViewById(R.id.transactions_recycler_view)
        dropDownLayout = findViewById(R.id.dropdown_layout)
        dropDownIcon = findViewById(R.id.dropdown_icon)
        redProgressBar = findViewById(R.id.red_progress_bar)
        greenProgressBar = findViewById(R.id.green_progress_bar)
        orangeProgressBar = findViewById(R.id.orange_progress_bar)
        totalAmount = findViewById(R.id.total_amount_text_view)
        repaidAmount = findViewById(R.id.repaid_amount_text_view)
        daysDescription = findViewById(R.id.days_description)
        balance = findViewById(R.id.balance_text_view)
        checkMarkImageView = findViewById(R.id.amount_fully_paid_back_tick)
        repaymentFab = findViewById(R.id.add_repayment_fab)
        notesContainerView = findViewById(R.id.loan_account_notes_container)
        imagesContainerView = findViewById(R.id.loan_account_images_container)
        imagesListRecyclerView = findViewById(R.id.loan_account_images_recycler_view)
        notesTextView = findViewById(R.id.loan_account_detailed_notes_text_view)
        days = findViewById(R.id.days_text_view)
        dateTextView = findViewById(R.id.date_text_view)
        noDataMessageTextView = findViewById(R.id.no_data_message_text_view)
        noDataView = findViewById(R.id.no_data_view)
        repaymentFab = findViewById(R.id.add_repayment_fab)

        adapter = TransactionAdapter2(
            this,
            transactionStore.transactions,
            LoanTransactionActionListener(this)
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // The empty-state message is set only once, here; updateEmptyState later toggles only
        // visibility.
        noDataMessageTextView.text = resources.getString(R.string.domain_no_repayments)
        imageListAdapter = ImageGridAdapter(applicationContext, imageList, LoanImageClickListener(this))
        imagesListRecyclerView.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        imagesListRecyclerView.adapter = imageListAdapter
        // Tapping the header collapses or expands the transaction list and swaps the arrow icon to
        // match. Note that updateEmptyState makes the list visible again whenever transactions
        // exist, regardless of this toggle.
        dropDownLayout.setOnClickListener {
            if (recyclerView.visibility == View.GONE) {
                recyclerView.visibility = View.VISIBLE
                dropDownIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_drop_up
                    )
                )


            } else {
                recyclerView.visibility = View.GONE
                dropDownIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_drop_down
                    )
                )


            }
        }
        // The repayment button gets a ClickRouter built from this activity and the code 12.
        repaymentFab.setOnClickListener(com.akexorcist.roundcornerprogressbar.ClickRouter(this, 12))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if (!ThemeHelper.isNightMode(applicationContext)) {
            // dark status bar icons on the light theme
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
        // Transaction loading starts before the account itself is read, and a LoanDetailUiCallback
        // holding this activity receives the result.
        transactionStore.loadTransactions(
            applicationContext,
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                .getString("active.loan_account.id", null),
            LoanDetailUiCallback(
                this
            )
        )
        // The same preference key selects the account row. The result is cast to LoanAccount?, so
        // a missing row leaves loanAccount null.
        loanAccount = (applicationContext as ApplicationContext)
            .loansAccountDao
            .load(
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                    .getString("active.loan_account.id", null)
            ) as LoanAccount?
        val isFromNotificationService = intent.getBooleanExtra(
            "borrowing.dialog.view",
            false
        )
        // The summary dialog appears only when the intent carries "borrowing.dialog.view" as true
        // and the account exists.
        if (isFromNotificationService && loanAccount != null) {
            loanAccount!!.let {
                val builder = AlertDialog.Builder(this@LoanAccountDetailedActivity)
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.notificaton_loan_message_show_layout, null)
                val messageTextView =
                    view.findViewById<TextView>(R.id.loan_notification_message_tv)
                // The due date is formatted with the long pattern and parsed back, then
                // reformatted as weekday, day, month and year. If parse returns null,
                // formattedDate stays null and is passed into the message as is.
                val date = SimpleDateFormat(
                    "EEE MMM dd HH:mm:ss zzz yyyy",
                    Locale.getDefault()
                )
                val parsedDate: Date? =
                    date.parse(date.format(it.dueDate))
                val dayFormatter =
                    SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
                var formattedDate: String? = null
                if (parsedDate != null) {
                    formattedDate = dayFormatter.format(parsedDate)
                }
                // The dialog message uses the locale saved under "global.locale.code.pref" and
                // falls back to the device default. This locale decides digit grouping, so 1234.5
                // prints as "1,234.50" in an English locale.
                val languageCode: String? = applicationContext
                    .getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                    .getString("global.locale.code.pref", null)
                val locale =
                    if (languageCode == null
                    ) Locale.getDefault() else Locale(languageCode)
                // A positive interest selects the ten-argument template, which appends the
                // currency label and the interest. Otherwise the seven-argument template ends at
                // the due date.
                val messageFormatted = if (it.interest.toDouble() > 0.0) String.format(
                    locale,
                    "%s %s %,.2f %s %s %s %s %s %s %,.2f",
                    getString(R.string.entries_entry_date_label),
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                        .getString("currency_label_pref", ""),
                    it.amount,
                    getString(R.string.lend_to_lending),
                    it.name,
                    getString(R.string.loan_due_date),
                    formattedDate,
                    getString(R.string.loan_interest_text),
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                        .getString("currency_label_pref", ""),
                    it.interest
                ) else String.format(
                    locale,
                    "%s %s %,.2f %s %s %s %s",
                    getString(R.string.entries_entry_date_label),
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                        .getString("currency_label_pref", ""),
                    it.amount,
                    getString(R.string.lend_to_lending),
                    it.name,
                    getString(R.string.loan_due_date),
                    formattedDate
                )
                messageTextView.text = messageFormatted
                builder.setView(view)
                // Creating and showing the dialog is wrapped so that a failure only prints a stack
                // trace and leaves the activity open. The close button gets its listener after
                // show, built from the dialog and the code 11.
                try {
                    val dialog = builder.create()
                    dialog.setCancelable(true)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    (view.findViewById<MaterialButton>(R.id.loan_notification_message_close_btn)).setOnClickListener(
                        ClickDispatcher2(
                            dialog,
                            11
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (loanAccount != null && supportActionBar != null) {
            supportActionBar?.title = loanAccount?.name
        }
        // The repaid amount comes from two queries: first the repayment rows whose ParentAccountId
        // matches the account, then the finance entries whose Id is among those rows'
        // financeEntryId values.
        val creditRepayments = (applicationContext.applicationContext as ApplicationContext)
            .creditRepaymentDao
            .queryBuilder()
            .where(CreditRepaymentDao.Properties.ParentAccountId.eq(loanAccount?.id))
            .list()
        val paidAmounts = creditRepayments.map { it.financeEntryId }
        val financeEntries = (applicationContext as ApplicationContext)
            .financeEntryDao
            .queryBuilder()
            .where(FinanceEntryDao.Properties.Id.`in`(paidAmounts))
            .list()
        // Absolute values are summed, so entries stored as -200 and 300 count as 500 repaid
        // regardless of sign.
        var repaidAmount = 0.0
        for (entry in financeEntries) {
            repaidAmount += abs(entry!!.amount)
        }
        loanAccount?.let {
            val accountAmount = it.amount
            val interest = it.interest
            // Example: an amount of 1000, interest of 100 and 500 repaid give a total of 1100 and
            // a balance of 600. An overpayment yields a negative balance, which is kept.
            val totalAmount = accountAmount + interest.toDouble()
            val balance = totalAmount - repaidAmount
            // A statically typed Double compared with == follows IEEE rules, under which 0.0
            // equals -0.0. Any zero balance is therefore replaced by positive zero and never
            // prints as "-0.00".
            val balanceAmount = if (balance == -0.0) {
                0.0
            } else {
                balance
            }
            // These three amounts are formatted with getSystemLocale rather than the dialog's
            // preference locale, each prefixed with the label from "currency_label_pref".
            this.repaidAmount.text = String.format(
                ActivityLocaleHelper.getSystemLocale(applicationContext), "%s %,.2f",
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                    .getString("currency_label_pref", ""),
                repaidAmount
            )
            this.totalAmount.text = String.format(
                ActivityLocaleHelper.getSystemLocale(applicationContext),
                "%s %,.2f",
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                    .getString("currency_label_pref", ""),
                totalAmount
            )
            this.balance.text = String.format(
                ActivityLocaleHelper.getSystemLocale(applicationContext),
                "%s %,.2f",
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
                    .getString("currency_label_pref", ""),
                balanceAmount
            )
            val dueDate = it.dueDate
            val currentDate = Calendar.getInstance().time
            val diff = dueDate.time - currentDate.time
            // The millisecond difference is divided by 86,400,000 using Long integer division,
            // which truncates toward zero. A due date 36 hours ahead gives 1 day, while one 12
            // hours past gives 0 and so falls into the not-overdue branch.
            val daysDiff = diff / (1000 * 60 * 60 * 24)
            // With money still owed, a negative day count shows the overdue text and the absolute
            // count, and zero or more days shows the count alone. A balance of zero or less hides
            // the count and shows the settled text and check mark, whatever the date.
            if (daysDiff < 0 && balanceAmount > 0.0) {
                daysDescription.text = getString(R.string.due_in_days_over_due_text)
                days.text = String.format(
                    ActivityLocaleHelper.getSystemLocale(applicationContext),
                    "%d %s",
                    abs(daysDiff),
                    getString(R.string.days_word)
                )
            } else if (daysDiff >= 0 && balanceAmount > 0.0) {
                days.text = String.format(
                    ActivityLocaleHelper.getSystemLocale(applicationContext),
                    "%d %s",
                    daysDiff,
                    getString(R.string.days_word)
                )
            } else {
                days.visibility = View.GONE
                daysDescription.text = getString(R.string.due_in_days_settled_text)
                checkMarkImageView.visibility = View.VISIBLE
            }
            // The due date here is formatted with the device default locale, independent of both
            // locales used above.
            val dateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            dateTextView.text = dateFormatter.format(dueDate)
            // The progress value comes from progressPercent and is truncated to Int for the
            // animation. The animation runs from 0 to that value over 1000 ms, slowing toward the
            // end.
            val progress = ActivityLocaleHelper.progressPercent(balanceAmount, totalAmount)
            val animator = ValueAnimator.ofInt(0, progress.toInt())
            val decelerationInterpolator = DecelerateInterpolator()
            animator.interpolator = decelerationInterpolator
            animator.duration = 1000

            // Exactly one of the three bars is made visible: up to 25 shows green, up to 75 shows
            // orange, and anything higher shows red, so 40 shows orange. Only the visible bar's
            // max is set to 100. Only the green case updates its bar through an inline listener;
            // the other two cases get listener objects built from this activity and the code 2.
            val updateListener: ValueAnimator.AnimatorUpdateListener = when {
                progress <= 25 -> {
                    greenProgressBar.visibility = View.VISIBLE
                    orangeProgressBar.visibility = View.GONE
                    redProgressBar.visibility = View.GONE
                    greenProgressBar.max = 100F
                    ValueAnimator.AnimatorUpdateListener { animation ->
                        greenProgressBar.progress = (animation.animatedValue as Int).toFloat()
                    }
                }

                progress <= 75 -> {
                    greenProgressBar.visibility = View.GONE
                    orangeProgressBar.visibility = View.VISIBLE
                    redProgressBar.visibility = View.GONE
                    orangeProgressBar.max = 100F
                    ProgressUpdateListener (
                        this,
                        2
                    )
                }

                else -> {
                    greenProgressBar.visibility = View.GONE
                    orangeProgressBar.visibility = View.GONE
                    redProgressBar.visibility = View.VISIBLE
                    redProgressBar.max = 100F
                    AnimatorUpdateDispatcher(
                        this,
                        2
                    )
                }
            }
            animator.addUpdateListener(updateListener)
            animator.start()
        }
        if (loanAccount != null) {
            // Notes are shown only when they are non-null and non-empty; otherwise the container
            // is hidden.
            if (loanAccount!!.notes != "" && loanAccount!!.notes != null) {
                notesContainerView.visibility = View.VISIBLE
                notesTextView.text = loanAccount!!.notes
            } else {
                notesContainerView.visibility = View.GONE
            }
        }
        // Images load on the application's executor, which is cast to ThreadPoolExecutor, and a
        // LoanListUiCallback holding this activity receives the result.
        if (loanAccount != null) {
            ((applicationContext as ApplicationContext)
                .executorService as ThreadPoolExecutor)
                .execute(
                    CreditImageLoader(
                        (applicationContext as ApplicationContext),
                        loanAccount!!.id,
                        LoanListUiCallback(this)
                    )
                )

        }
    }

    /**
     * Each of the three menu items uses a custom action view with its own background and an
     * elevation of 10. The currency item displays the stored label, the delete icon is tinted red,
     * and click listeners are set on the action views themselves.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_item_menu, menu)
        currencyLabelMenuItemView = menu.findItem(R.id.finance_edit_currency_action_menu)
        editAccountView = menu.findItem(R.id.detailed_edit_action_menu)
        deleteAccountView = menu.findItem(R.id.detailed_delete_action_menu)
        val currencyLabelMenuView = currencyLabelMenuItemView.actionView
        val currencyLabelTextView =
            currencyLabelMenuView?.findViewById<TextView>(R.id.account_item_menu_textview)
        currencyLabelTextView?.text = applicationContext.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            MODE_PRIVATE
        )
            .getString("currency_label_pref", "")
        currencyLabelMenuView?.setBackgroundResource(R.drawable.bg_menu_item)
        currencyLabelMenuView?.elevation = 10.0f
        val editMenuView = editAccountView.actionView
        val editImageView =
            editMenuView?.findViewById<ImageView>(R.id.account_items_imageview)
        editImageView?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_edit))
        editMenuView?.setBackgroundResource(R.drawable.bg_menu_item)
        editMenuView?.elevation = 10.0f
        val deleteMenuView = deleteAccountView.actionView
        val deleteItemImageView = deleteMenuView?.findViewById<ImageView>(
            R.id.account_items_imageview
        )
        deleteItemImageView?.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_delete
            )
        )
        deleteItemImageView?.setColorFilter(
            ContextCompat.getColor(
                applicationContext, R.color.app_red
            )
        )
        deleteMenuView?.setBackgroundResource(R.drawable.bg_menu_item_delete)
        deleteMenuView?.elevation = 10.0f
        // Delete is wired to a ClickDispatcher with the code 9, and edit to a CaseClickListener
        // with the code 12. The currency view opens the picker with a CurrencyPickListener for
        // this activity.
        deleteMenuView?.setOnClickListener(ClickDispatcher(this, 9))
        editMenuView?.setOnClickListener(CaseClickListener(this, 12))
        currencyLabelMenuView?.setOnClickListener {
            CurrencyPickerDialog(this, CurrencyPickListener(this)).show()
        }
        return true
    }

    /**
     * Reads the label back from preferences rather than from the event, updates the currency menu
     * text and shows a long toast.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(event: CurrencyLabelChangeEvent) {
        val currencyLabel = applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .getString("currency_label_pref", "")
        val currencyLabelView = currencyLabelMenuItemView.actionView
        val currencyLabelTextView =
            currencyLabelView?.findViewById<TextView>(R.id.account_item_menu_textview)
        currencyLabelTextView?.text = currencyLabel
        Toast.makeText(
            applicationContext,
            resources.getString(R.string.finance_settings_currency_label_toast_message),
            Toast.LENGTH_LONG
        ).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val intent = Intent(
            this,
            FinanceMainActivity::class.java
        )
        intent.putExtra("fragment_index_key", 2)
        startActivity(intent)
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            // An exception from unregistering is caught and ignored.
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {

        }
    }

    public override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val i = menuItem.itemId
        // true is returned for every item, including items not handled here.
        if (i == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    public override fun onStart() {
        super.onStart()
        try {
            // Registration runs on every onStart, but removal happens only in onDestroy, so a
            // restart after onStop calls register while still registered. EventBus throws in that
            // case, and the catch prints the stack trace.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the picked currency label, announces the change, and rebuilds the activity.
     */
    class CurrencyPickListener(val activity: LoanAccountDetailedActivity) :
        CurrencyPickerDialog.CurrencySelectionListener {
        override fun onCurrencySelected(currency: LabeledCode) {
            val languageCode: String? = activity.applicationContext
                .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("global.locale.code.pref", null)
            val locale =
                if (languageCode == null
                ) Locale.getDefault() else Locale(languageCode)
            // The label is passed through String.format with "%s", so the currency's detail text
            // is stored as given, using the chosen locale.
            val currencyLabel = String.format(locale, "%s", currency.detail)
            activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("currency_label_pref", currencyLabel)
                .apply()
            // The preference is written before the event is posted, so subscribers such as
            // onCurrencyLabelChangeEvent read the new label. recreate then rebuilds every amount
            // with it.
            EventBus.getDefault().post(CurrencyLabelChangeEvent())
            activity.recreate()
        }

    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun updateEmptyState(activity: LoanAccountDetailedActivity) {
            if (activity.transactionStore.transactions.isEmpty()) {
                activity.noDataView.visibility = View.VISIBLE
                activity.recyclerView.visibility = View.GONE
            } else {
                activity.noDataView.visibility = View.GONE
                activity.recyclerView.visibility = View.VISIBLE
                activity.adapter.notifyDataSetChanged()
            }
        }
    }
}
