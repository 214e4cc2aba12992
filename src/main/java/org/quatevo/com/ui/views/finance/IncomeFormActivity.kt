/*
 * Shows a searchable list of income ledger categories and routes the user's pick onward. onCreate
 * applies the day or night theme, wires the views and listeners, then calls loadFilteredEntries.
 * That method sets the working date from the intent extra and fills the adapter's backing list
 * with sorted income entries. Picking the general category opens a dialog to create a new ledger
 * named after the search text. A created entry arrives as an EntryEvent while the activity is
 * registered with EventBus between onStart and onDestroy, and goes through the same selection
 * path.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui2.LedgerEntryAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.y_2
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.clicks.ClickDispatcher
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.datepicker.q_2
import com.google.android.material.textfield.TextInputEditText
import app.ledger.LedgerDefaults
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
import app.ui.listeners.IncomeItemClickListener
import app.ui.listeners.IncomeSearchWatcher
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.auth.ThemeHelper.NightModeChecker

@SuppressLint("NotifyDataSetChanged")
class IncomeFormActivity : AppCompatActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: LedgerEntryAdapter
    lateinit var searchNoDataView: View
    @JvmField val searchList: ArrayList<AutoTag> = ArrayList()
    lateinit var searchEditText: TextInputEditText
    lateinit var closeImageView: ImageView
    lateinit var addCustomButton: View
    lateinit var createCustomView: View

    /**
     * Working date for the form; loadFilteredEntries sets it from the intent's date extra and
     * onLedgerSelected passes its time on with the chosen entry.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Holds the sorted entries from the last load, kept apart from searchList.
     */
    @JvmField var filteredEntries: List<AutoTag> = ArrayList()

    init {
        // Current year and month are read but not kept
        Calendar.getInstance().get(Calendar.YEAR)
        Calendar.getInstance().get(Calendar.MONTH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isNightMode = NightModeChecker.isNightModeEnabled(this)

        // The theme must be set before setContentView, because views inflated earlier keep the
        // previous theme.
        val themeResource = if (!isNightMode) R.style.AppTheme_Light_NoActionBar else R.style.AppTheme_Dark_NoActionBar
        setTheme(themeResource)
        y_2.u(applicationContext)
        setContentView(R.layout.activity_income_form)

        recyclerView = findViewById(R.id.finance_form_options_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        val context = applicationContext

        addCustomButton = findViewById(R.id.finance_add_category_button)
        searchEditText = findViewById(R.id.finance_form_search_edit_text)
        closeImageView = findViewById(R.id.activity_form_close_view)
        searchNoDataView = findViewById(R.id.finance_form_search_no_data_view)

        createCustomView = findViewById(R.id.finance_form_search_no_data_create_view)

        searchNoDataView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        addCustomButton.setOnClickListener(CaseClickListener(this, 11))
        createCustomView.setOnClickListener(q_2(this, 7))
        searchEditText.addTextChangedListener(IncomeSearchWatcher(this))

        adapter = LedgerEntryAdapter(context, searchList, IncomeItemClickListener(this))
        supportActionBar?.apply {
            title = resources.getString(R.string.income_form_title)
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        val financeEntryDao = (context as ApplicationContext).getFinanceEntryDao()

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        closeImageView.setOnClickListener(ClickDispatcher(this, 9))

        // In light mode the status bar gets dark icons so they stay visible against the light
        // background.
        if (!NightModeChecker.isNightModeEnabled(applicationContext)) {
            val window = window
            val decorView = window.decorView
            val insetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, decorView)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowInsetsControllerCompat(window, decorView)
                } else {
                    WindowInsetsControllerCompat(window, decorView)
                }
            }
            insetsController.setAppearanceLightStatusBars(true)
        }
        // Runs last, once the adapter exists, since it writes to adapter and calls
        // notifyDataSetChanged.
        loadFilteredEntries()
    }
    /**
     * Opens the new-ledger dialog seeded with whatever is typed in the search field;
     * onCustomLedgerCreated only acts on entries of this same type 1991.
     */
    fun showCreateLedgerDialog() {
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        val text = searchEditText.getText().toString()
        val dialog = NewLedgerDialog(this, this, 1991, text)
        dialog.show()
    }
     /**
      * The general category is matched by name ignoring case, so a name differing only in letter
      * case still opens the create dialog; any other entry is passed on with the calendar's time
      * and an origin key. A null entry throws at the !! check.
      */
     fun onLedgerSelected(entry: AutoTag?) {
        if ((entry!!.name).equals(resources.getString(R.string.general_category_name), true)) {
            showCreateLedgerDialog()
        } else {
            a1_2.A(this, calendar.time, entry, "income_form_origin_activity")
        }
    }
    fun loadFilteredEntries() {
        // When the extra is missing, today's date is used.
        val dateStr = intent.getStringExtra("finance_entry_date_key")

        try {
            val date: Date = if (dateStr == null) {
                Date()
            } else {
                val dateFormatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                // parse throws ParseException when the text does not start with a date in
                // year.month.day form, and the catch then resets calendar to the current time.
                dateFormatter.parse(dateStr) ?: Date()
            }
            calendar.time = date
            calendar.get(Calendar.YEAR)
            calendar.get(Calendar.MONTH)
        } catch (e: ParseException) {
            e.printStackTrace()
            calendar = Calendar.getInstance()
        }

        // Entries with ids 2394 and 2362 are left out of the list.
        val incomeEntries = ((LedgerDefaults.loadIncomeLedgerEntries(applicationContext)).toList() as Iterable<AutoTag>)
            .filterNot { it.id == 2394L || it.id == 2362L }

        // Sorting uses the lowercased name, so the order ignores letter case: "bonus" sorts
        // between "Allowance" and "Salary".
        val sortedEntries = (incomeEntries.toMutableList() as Iterable<AutoTag>).sortedWith(compareBy({ it.name.lowercase(Locale.getDefault()) },
            { (it.name.lowercase(Locale.getDefault())).take(1) }))

        // addAll appends, so each call adds the entries again after any already present; here it
        // runs once per onCreate.
        searchList.addAll(sortedEntries)
        filteredEntries = sortedEntries

        // Points the adapter at the full list and shows it, hiding the no-data view.
        adapter.filteredEntries = searchList
        adapter.notifyDataSetChanged()
        searchNoDataView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }
    @Subscribe
    fun onCustomLedgerCreated(event: EntryEvent) {
        event.entry?.let {
            if (it.type == 1991) {
                val financeAutoTagEntryDao = (applicationContext as ApplicationContext).getLedgerEntryDao()
                val ledgerEntry = financeAutoTagEntryDao.load(it.id)
                onLedgerSelected(ledgerEntry)
            }
        }
    }

    override fun onBackPressed() {
        // Returns to FinanceMainActivity with the same date extra this screen was opened with, so
        // that date carries back; finish removes this screen from the stack.
        val intent = Intent(this, FinanceMainActivity::class.java)
        intent.putExtra(
            "finance_entry_date_key",
            getIntent().getStringExtra("finance_entry_date_key")
        )
        startActivity(intent)
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is ignored so teardown continues.
        try { EventBus.getDefault().unregister(this) } catch (_: Exception) {}
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so no menu item is passed on to other handlers; only home
        // acts.
        return true
    }
    override fun onStart() {
        super.onStart()
        // Registration happens on each onStart while unregistering waits for onDestroy. A second
        // start of the same instance therefore makes EventBus throw for the duplicate subscriber;
        // the catch prints it and the existing registration stays.
        try { EventBus.getDefault().register(this) } catch (e: Exception) { e.printStackTrace() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
