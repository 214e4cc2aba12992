/*
 * Lists expense categories that can be searched and picked to start a new expense entry on a
 * chosen date. onCreate wires the views and listeners. loadCategories then parses the date extra
 * into calendar, loads the ledger entries, drops two fixed ids, sorts them and fills
 * searchResults, the list the adapter shares. Picking a category through handleCategorySelected
 * either opens an entry form for calendar's date or, for the general category, opens a dialog that
 * creates a category named from the search text. The activity is registered on EventBus between
 * onStart and onDestroy, so onCustomLedgerCreated can treat a newly created category of type 1981
 * as picked.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui2.ClickDispatcher as ActionClickListener
import app.finance.ui2.LedgerEntryAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.ActivityLocaleHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.CaseClickListener
import com.akexorcist.roundcornerprogressbar.ClickRouter
import com.google.android.gms.internal.measurement.MeasurementUtils
import com.google.android.material.textfield.TextInputEditText
import app.tags.NewLedgerDialog
import app.event.EntryEvent
import app.ui.listeners.ExpenseItemClickListener
import app.ui.listeners.ExpenseSearchTextWatcher
import app.ledger.LedgerDefaults
import app.db.finance.AutoTag
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.auth.ThemeHelper.NightModeChecker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class ExpenseFormActivity : AppCompatActivity() {
    lateinit var adapter: LedgerEntryAdapter
    lateinit var recyclerView: RecyclerView
    private lateinit var closeExpenseImageView: ImageView
    lateinit var addCustomButton: View
    private lateinit var searchEditText: TextInputEditText
    lateinit var searchNoDataView: View
    lateinit var createCustomView: View

    /**
     * The categories currently listed by the adapter.
     */
    @JvmField val searchResults: ArrayList<AutoTag> = ArrayList()
    /**
     * Holds the entry date: loadCategories sets it and handleCategorySelected passes it on.
     */
    private var calendar: Calendar = Calendar.getInstance()

    init {
        Calendar.getInstance()[Calendar.YEAR]
        Calendar.getInstance()[Calendar.MONTH]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(
            if (NightModeChecker.applyTheme(this)) R.style.AppTheme_Dark_NoActionBar else R.style.AppTheme_Light_NoActionBar
        )
        ActivityLocaleHelper.applyLocale(applicationContext)
        setContentView(R.layout.activity_expense_form)

        recyclerView = findViewById(R.id.finance_form_options_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)

        closeExpenseImageView = findViewById(R.id.close_action_view)

        addCustomButton = findViewById(R.id.finance_add_category_button)
        searchEditText = findViewById(R.id.finance_form_search_edit_text)
        searchNoDataView = findViewById(R.id.finance_form_search_no_data_view)
        createCustomView = findViewById(R.id.finance_form_search_no_data_create_view)
        // The list starts visible with the empty-search view hidden.
        searchNoDataView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        addCustomButton.setOnClickListener(ClickRouter(this, 7))
        createCustomView.setOnClickListener(ActionClickListener(this, 5))
        searchEditText.addTextChangedListener(ExpenseSearchTextWatcher(this))

        val itemClickListener = ExpenseItemClickListener(this)
        // The adapter receives searchResults itself, so loadCategories refills that same list and
        // then notifies the adapter.
        adapter = LedgerEntryAdapter(
            applicationContext, searchResults, itemClickListener
        )
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))

        closeExpenseImageView.setOnClickListener(CaseClickListener(this, 9))

        if (!NightModeChecker.applyTheme(applicationContext)) {
            val windowInsetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            val isLightStatusBars = true
            windowInsetsController.isAppearanceLightStatusBars = isLightStatusBars
        }
        // Runs last because it uses the adapter and views assigned above; calling it earlier would
        // hit uninitialized lateinit fields.
        loadCategories()
    }

    override fun onBackPressed() {
        // The same date string is passed back unchanged, or null when none was given.
        val entryDate = intent.getStringExtra("finance_entry_date_key")
        val intent = Intent(this, FinanceMainActivity::class.java)
        intent.putExtra("finance_entry_date_key", entryDate)
        startActivity(intent)
        finish()
    }

    fun loadCategories() {
        // A null extra means today. Text in yyyy.MM.dd form is parsed, and text that cannot be
        // parsed throws ParseException, which resets calendar to the current time.
        val selectedDateString = intent.getStringExtra("finance_entry_date_key")
        try {
            val date: Date = if (selectedDateString == null) {
                Date()
            } else {
                SimpleDateFormat(
                    "yyyy.MM.dd",
                    Locale.getDefault()
                ).parse(selectedDateString) ?: Date()
            }
            calendar.time = date
            calendar[Calendar.YEAR]
            calendar[Calendar.MONTH]
        } catch (e: ParseException) {
            e.printStackTrace()
            calendar = Calendar.getInstance()
        }

        // toSet drops entries that are equal before filtering.
        val ledgerEntries = LedgerDefaults.loadExpenseLedgerEntries(applicationContext).toSet()
        // Two fixed ids are excluded from the listed categories.
        val loadedAutoTags = ledgerEntries.filter { entry ->
            entry.id != 2167L && entry.id != 3279L
        }.toList().sortedWith(compareBy(LowercaseNameMapper, LowercaseNameSearchMapper))

        searchResults.clear()
        searchResults.addAll(loadedAutoTags)
        adapter.setFilteredEntries(searchResults)
        adapter.notifyDataSetChanged()
        // After a reload the list is shown and the empty-search view is hidden, whatever state the
        // search left them in.
        searchNoDataView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions are swallowed, for example when register in onStart had failed and there is
        // nothing to unregister.
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Unregistering only happens in onDestroy, so after onStop the next onStart registers
            // again; EventBus throws for a subscriber that is already registered, and that
            // exception is printed here.
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * With the default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    fun onCustomLedgerCreated(event: EntryEvent) {
        val entry = event.entry
        if (entry != null) {
            val type: Int = entry.type
            // Only type 1981 is handled, the same type showCreateCategoryDialog passes to
            // NewLedgerDialog. The entry is reloaded by id, and a null result is ignored.
            if (type == 1981) {
                val tag = (this.applicationContext as ApplicationContext).ledgeEntryDao.load(
                    entry.id
                ) as AutoTag?
                if (tag != null) {
                    handleCategorySelected(tag)
                }
            }
        }
    }

    fun handleCategorySelected(tag: AutoTag) {
        // A case-insensitive match against the localized general category name opens the create
        // dialog instead of an entry form.
        if (tag.name.equals(this.resources.getString(R.string.general_category_name), true)) {
            showCreateCategoryDialog()
        } else {
            // calendar.time is the date parsed in loadCategories, or the current time when there
            // was no date or it could not be parsed.
            MeasurementUtils.openEntryForm(this, calendar.time, tag, "expense_form_origin_activity")
        }
    }

    fun showCreateCategoryDialog() {
        calendar[Calendar.MONTH]
        calendar[Calendar.YEAR]
        // The dialog is prefilled with the current search text.
        val name = searchEditText.text.toString()
        val dialog = NewLedgerDialog(this, this, 1981, name)
        dialog.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
