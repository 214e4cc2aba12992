/*
 * Shows the expense ledgers a user can pick for a budget and forwards the choice to the amount
 * entry screen. onCreate sets the theme, binds the views, listeners and adapter, and reads the
 * budget id and amount limit from the intent. If no stored budget matches, it opens
 * FinanceMainActivity and finishes. loadLedgers then fills searchList, which backs the adapter,
 * with sorted expense ledgers. openFinanceEntryForm either opens NewLedgerDialog for the custom
 * entry or starts FinanceAmountsEntryForm; a ledger created in that dialog returns through
 * EventBus while the activity is registered, between onStart and onDestroy.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui2.LedgerEntryAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.google.android.material.datepicker.q_2
import com.google.android.material.textfield.TextInputEditText
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tags.NewLedgerDialog
import app.db.finance.AutoTag
import app.event.EntryEvent
import app.clicks2.CaseClickListener
import androidx.core.view.WindowInsetsControllerCompat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.ledger.LedgerDefaults
import app.ui.listeners.BudgetEntryClickListener
import app.ui.listeners.BudgetSearchWatcher
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.auth.ThemeHelper.NightModeChecker

@SuppressLint("NotifyDataSetChanged")
class BudgetExpenseFormActivity : ActivityHolder() {
    /**
     * Starts at the current year and month and is overwritten only when loadLedgers parses the
     * date extra.
     */
    private var currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private var currentMonth = Calendar.getInstance().get(Calendar.MONTH)
    /**
     * Holds the entry date that openFinanceEntryForm sends on; loadLedgers sets it from the
     * intent.
     */
    var calendar = Calendar.getInstance()
    /**
     * Set to -1 in onCreate when the intent has no budget id.
     */
    var budgetId = 0L
    /**
     * Falls back to 1E07 when the intent carries no limit.
     */
    var maxAmount = 0.0

    /**
     * The adapter's backing list; loadLedgers clears and refills it in place rather than replacing
     * it.
     */
    @JvmField val searchList = arrayListOf<AutoTag>()

    @JvmField var ledgerList: List<AutoTag> = arrayListOf()

    lateinit var adapter: LedgerEntryAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var searchNoDataView: View
    lateinit var createCustomView: View
    lateinit var searchEditText: TextInputEditText
    lateinit var addCustomButton: View
    lateinit var closeActionView: View

    /**
     * Compares the ledger name with the custom title ignoring case, so a ledger spelled in any
     * case opens the dialog instead.
     */
    fun openFinanceEntryForm(ledger: AutoTag) {
        if (ledger.name.equals(resources.getString(R.string.title_custom), ignoreCase = true)) {
            showNewLedgerDialog()
        } else {
            val date = calendar.time
            val budgetId = budgetId
            val maxAmount = maxAmount
            val intent = Intent(this@BudgetExpenseFormActivity, FinanceAmountsEntryForm::class.java)
            // Shadows the field, so formatting never changes the screen's calendar; a null date
            // falls back to now.
            val calendar = Calendar.getInstance()
            calendar.time = date ?: Date()
            // Gives a zero-padded year, month and day joined by dots, the same pattern loadLedgers
            // parses.
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            intent.putExtra("finance_entry_date_key", simpleDateFormat.format(calendar.time))
            intent.putExtra("finance_ledger_id_key", ledger.id)
            intent.putExtra("budget_id_if_any_key", budgetId)
            intent.putExtra("finance_entry_name_key", ledger.name)
            intent.putExtra("origin_activity_name_key", "budget_expense_form_origin_activity")
            intent.putExtra("budget_maximum_amount_key", maxAmount)
            startActivity(intent)
            // Finishing removes this picker, so back from the amount form does not return here.
            finish()
        }
    }

    /**
     * Needs adapter, recyclerView and searchNoDataView already set, so it must run after onCreate
     * binds them.
     */
    fun loadLedgers() {
        val date = intent.getStringExtra("finance_entry_date_key")
        try {
            calendar.time = if (date == null) Date() else SimpleDateFormat(
                "yyyy.MM.dd",
                Locale.getDefault()
            ).parse(date) ?: Date()
            currentYear = calendar.get(Calendar.YEAR)
            currentMonth = calendar.get(Calendar.MONTH)
        } catch (e: ParseException) {
            e.printStackTrace()
            // On a bad date the calendar becomes now, but currentYear and currentMonth keep their
            // earlier values.
            Calendar.getInstance().also { calendar = it }
        }
        // Drops two fixed ledger ids, then sorts by the lowercased name and breaks ties with
        // LedgerNameWordMatcher's key.
        ledgerList =
            (((LedgerDefaults.loadExpenseLedgerEntries(applicationContext)).toList()
                        .filterNot { t: AutoTag -> t.id == 2167L || t.id == 3279L }).toMutableList()).sortedWith(compareBy(LedgerNameKeyMapper, LedgerNameWordMatcher))
        searchList.clear()
        searchList.addAll(ledgerList)
        adapter.entries = searchList
        adapter.notifyDataSetChanged()
        // Resets the list view, which the search watcher may have swapped for the no-data view.
        searchNoDataView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * The theme is chosen before super.onCreate and setContentView, so the inflated views use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!NightModeChecker.isNightMode(this)) {
            setTheme(R.style.AppTheme)
        } else {
            setTheme(R.style.AppTheme_Dark)
        }
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget_form_activity)
        recyclerView = findViewById(R.id.finance_form_options_recycler_view)
        recyclerView.setLayoutManager(LinearLayoutManager(applicationContext))
        addCustomButton = findViewById(R.id.finance_add_category_button)
        searchEditText = findViewById(R.id.finance_form_search_edit_text)
        searchNoDataView = findViewById(R.id.finance_form_search_no_data_view)
        createCustomView = findViewById(R.id.finance_form_search_no_data_create_view)
        closeActionView = findViewById(R.id.close_action_view)
        searchNoDataView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        searchEditText.addTextChangedListener(BudgetSearchWatcher(this))
        addCustomButton.setOnClickListener(CaseClickListener(this, 7))
        createCustomView.setOnClickListener(q_2(this, 4))
        closeActionView.setOnClickListener(ClickDispatcher(this, 5))
        // Built before loadLedgers, which writes to it and notifies it.
        adapter =
            LedgerEntryAdapter(applicationContext, searchList, BudgetEntryClickListener(this))
        (applicationContext as ApplicationContext).daoSession
        recyclerView.setAdapter(adapter)
        budgetId = intent.getLongExtra("budget_db_id_key", -1L)
        maxAmount = intent.getDoubleExtra(
            "maximum_allowed_amount",
            1E07
        )
        val budget = (applicationContext as ApplicationContext).getBudgetDao().load(budgetId)
        // Both checks are needed because the default id of -1 is only a sentinel; without a stored
        // budget the screen redirects to fragment index 1 and closes.
        if (budget != null && budgetId != -1L) {
            supportActionBar?.setTitle(resources.getString(R.string.title_add_expense))
        } else {
            val intent2 = Intent(applicationContext, FinanceMainActivity::class.java)
            intent2.putExtra("fragment_index_key", 1)
            startActivity(intent2)
            finish()
        }
        // Runs on both paths, including after finish in the redirect branch.
        loadLedgers()
        if (!NightModeChecker.isNightMode(applicationContext)) {
            // dark status bar icons on the light theme
            val decorView = window.decorView
            val sdkInt = Build.VERSION.SDK_INT
            (if (sdkInt >= Build.VERSION_CODES.R) WindowInsetsControllerCompat(window, decorView)
            else if (sdkInt >= Build.VERSION_CODES.O) WindowInsetsControllerCompat(window, decorView)
            else WindowInsetsControllerCompat(window, decorView))
                .setAppearanceLightStatusBars(true)
        }
    }

    /**
     * Acts only on ledgers tagged 1981, loads the stored ledger by id and hands it to
     * openFinanceEntryForm, which closes this screen.
     */
    @Subscribe
    fun onCustomLedgerCreated(event: EntryEvent) {
        val e = event.ledgerEntry
        // only ledgers created through this screen's dialog carry type 1981
        if (e != null && e.type == 1981) {
            val ledger = (applicationContext as ApplicationContext).getLedgeEntryDao()
                .load(e.id) as AutoTag
            openFinanceEntryForm(ledger)
        }
    }

    /**
     * Passes the current search text to the dialog, along with the 1981 tag that
     * onCustomLedgerCreated checks.
     */
    fun showNewLedgerDialog() {
        val obj = searchEditText.text.toString()
        NewLedgerDialog(
            this@BudgetExpenseFormActivity,
            this,
            1981,
            obj
        ).show()
    }

    /**
     * Replaces the default back behaviour by opening BudgetExpensesActivity with this budget and
     * the date extra received, then finishing.
     */
    public override fun onBackPressed() {
        val intent = Intent(applicationContext, BudgetExpensesActivity::class.java)
        val entryDateExtra = this.intent.getStringExtra("finance_entry_date_key")
        intent.putExtra("budget_id_if_any_key", budgetId)
        intent.putExtra("finance_entry_date_key", entryDateExtra)
        startActivity(intent)
        finish()
    }

    /**
     * Pairs with the registration in onStart; any exception from unregistering is ignored.
     */
    public override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Registration lasts until onDestroy, so events are still received while the activity is
     * stopped.
     */
    public override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
