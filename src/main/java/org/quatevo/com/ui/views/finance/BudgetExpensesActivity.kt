/*
 * Shows one budget, chosen by the id in the intent extra "budget_id_if_any_key": its amount, the
 * spent and remaining totals, green and red progress bars, and a list of its finance entries.
 * onCreate loads the budget row synchronously and then calls initializeTabs, which goes to
 * selectMonth. selectMonth runs one of two loader tasks on the application executor. That loader
 * calls back on a background thread, and the callback moves to the UI thread to fill the totals,
 * the bars, the adapter and budgetEntries. calculateRemainingAmount reads budgetEntries to cap the
 * amount offered to the add dialog and the detail screen. The menu's action views open the
 * currency picker, the edit dialog, or a confirmed delete, which runs DeleteBudgetTask on the
 * executor and then returns to FinanceMainActivity.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui2.FinanceEntryAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ActivityLocaleHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.tags.CurrencyPickerDialog
import app.db.finance.Budget
import app.db.finance.FinanceEntry
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao
import org.quatevo.com.database.greendao.entites.DataArchive
import app.finance.sync.BudgetSyncHandler
import services.ServiceLocator
import app.event.CurrencyLabelChangeEvent
import finance.loaders.LoadBudgetEntriesTask
import finance.loaders.LoadSortedBudgetEntriesTask
import model2.LabeledCode
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.Query
import app.auth.ThemeHelper.NightModeChecker
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Acts as the callback for both loader tasks and as the adapter's click listener, so all three are
 * handed `this`. Only the callbacks' runOnUiThread blocks touch views.
 */
class BudgetExpensesActivity : AppCompatActivity(),
    LoadSortedBudgetEntriesTask.SortedBudgetEntriesCallback,
    LoadBudgetEntriesTask.BudgetEntriesCallback, FinanceEntryAdapter.OnEntryClickListener {

    /**
     * Shown when a load leaves the adapter with zero entries and hidden otherwise. It is set only
     * inside the load callbacks.
     */
    lateinit var budgetViewNoDataLayout: View

    /**
     * All three totals are written by the load callbacks with the "#,##0.00" pattern. Spent is the
     * sum of absolute entry amounts, and pending is the budget amount minus that sum.
     */
    lateinit var budgetAmountTextView: TextView
    lateinit var budgetPendingAmountTextView: TextView
    lateinit var budgetSpentAmountTextView: TextView

    /**
     * Progress values are percentages of the budget amount: green is the remaining share and red
     * the spent share. Both callbacks reset orange to 0.
     */
    lateinit var budgetRedProgressBar: RoundCornerProgressBar
    lateinit var budgetOrangeProgressBar: RoundCornerProgressBar
    lateinit var budgetGreenProgressBar: RoundCornerProgressBar

    lateinit var budgetExpensesRecyclerView: RecyclerView
    lateinit var expensesListAdapter: FinanceEntryAdapter
    /**
     * -1 means no budget. It is read from the intent in both onCreate and onStart, and onStart
     * leaves the screen when the value is -1.
     */
    @JvmField var budgetId: Long = -1
    /**
     * Loaded once in onCreate and null when no row has budgetId. deleteBudget,
     * calculateRemainingAmount and the monthly callback do nothing useful without it.
     */
    @JvmField var budget: Budget? = null
    /**
     * Backing list handed to the adapter. onEntryClick indexes into it with the clicked adapter
     * position.
     */
    val entries = ArrayList<FinanceEntry>()
    /**
     * Starts empty, so before the first load callback calculateRemainingAmount returns the full
     * budget amount.
     */
    @JvmField val budgetEntries = ArrayList<FinanceEntry>()

    private lateinit var addExpenseFab: FloatingActionButton

    private lateinit var toolbar: MaterialToolbar
    private lateinit var currencyLabelMenuItemView: MenuItem
    private lateinit var editBudgetView: MenuItem
    private lateinit var deleteBudgetView: MenuItem

    /**
     * Displays the selected month name and year as "month | year". Clicking it opens the
     * month-year picker.
     */
    lateinit var selectMonthChip: Chip
    /**
     * Indexed by a 0-based Calendar.MONTH value, so month 0 reads the array's first element.
     */
    @JvmField var monthNames: Array<String> = emptyArray()

    /**
     * Captured when the activity is constructed. Only initializeTabs reads these two fields, for
     * the first load.
     */
    @JvmField var currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    @JvmField var currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH)

    /**
     * Receives the picked currency and stores its detail as "currency_label_pref". It then posts
     * CurrencyLabelChangeEvent and recreates the activity, so onCreateOptionsMenu runs again and
     * reads the new label.
     */
    class CurrencyChangeListener(private val activity: BudgetExpensesActivity) :
        CurrencyPickerDialog.CurrencySelectionListener {
        override fun onCurrencySelected(currency: LabeledCode) {
            val sharedPreferences =
                activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            val languagePrefs: String? = sharedPreferences.getString("global.locale.code.pref", null)

            // Uses the stored language code when there is one, and otherwise the device default
            // locale.
            val locale = if (languagePrefs == null) {
                Locale.getDefault()
            } else {
                Locale(languagePrefs)
            }
            // The "%s" pattern writes the detail string itself. The locale passed here does not
            // change plain string output.
            val label = String.format(
                locale, "%s", currency.detail
            )
            activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("currency_label_pref", label).apply()
            // Posted before recreate so that other subscribers can refresh their labels while this
            // activity is rebuilt.
            EventBus.getDefault().post(CurrencyLabelChangeEvent())
            activity.recreate()
        }
    }

    /**
     * Home goes to FinanceMainActivity with fragment index 1 and finishes this screen. Every item
     * returns true, so no selection reaches the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Navigate back to the finance overview when the "Up" button is pressed
            val intent = Intent(applicationContext, FinanceMainActivity::class.java)
            intent.putExtra("fragment_index_key", 1)
            startActivity(intent)
            finish()
            // Return true to indicate that the event has been handled
            return true
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Re-reads the id on every start. A missing extra sends the user to the finance main
        // screen instead of showing an empty budget.
        budgetId = intent.getLongExtra("budget_id_if_any_key", -1)
        if (budgetId == -1L) {
            val intent = Intent(applicationContext, FinanceMainActivity::class.java)
            intent.putExtra("fragment_index_key", 1)
            startActivity(intent)
            finish()
        } else {
            try {
                // Registration runs on each onStart with a valid id. The catch keeps a repeated
                // registration, for example after returning from the background, from crashing the
                // activity.
                EventBus.getDefault().register(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any failure to unregister is swallowed, so teardown always finishes.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Starts the first load for the month and year captured when the activity was built.
     */
    private fun initializeTabs() {
        selectMonth(currentYear, currentMonth)
    }

    /**
     * Clicks are wired to each item's action view rather than handled in onOptionsItemSelected, so
     * these listeners are the only path to currency, edit and delete.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.financemainmenu, menu)
        currencyLabelMenuItemView = menu.findItem(R.id.finance_edit_currency_action_menu)
        editBudgetView = menu.findItem(R.id.detailed_edit_action_menu)
        deleteBudgetView = menu.findItem(R.id.detailed_delete_action_menu)

        val currencyLabelView = currencyLabelMenuItemView.actionView
        val currencyLabelText = currencyLabelView?.findViewById<TextView>(R.id.currency_menu_label_text_view)
        // The label defaults to an empty string until a currency has been picked.
        currencyLabelText?.text = applicationContext.applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .getString("currency_label_pref", "")

        currencyLabelView?.setBackgroundResource(R.drawable.blue_circle)
        currencyLabelView?.elevation = 10f

        val editView = editBudgetView.actionView
        val editImage = editView?.findViewById<ImageView>(R.id.menu_item_content_image_view)
        editImage?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.edit_icon))

        editView?.setBackgroundResource(R.drawable.blue_circle)
        editView?.elevation = 10f

        val deleteView = deleteBudgetView.actionView
        val deleteImage = deleteView?.findViewById<ImageView>(R.id.menu_item_content_image_view)
        deleteImage?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.delete_icon))
        // Change the color of the ImageView using ColorFilter
        deleteImage?.setColorFilter(ContextCompat.getColor(applicationContext, R.color.redIcon))

        deleteView?.setBackgroundResource(R.drawable.red_circle)
        deleteView?.elevation = 10f


        deleteView?.setOnClickListener {
            deleteBudget()
        }

        // The edit dialog receives only the budget id and loads the rest itself under
        // "budget_id_to_edit_arg".
        editView?.setOnClickListener {
            val editBudgetDialog: EditBudgetDialog = EditBudgetDialog()
            val bundle = Bundle()
            bundle.putLong("budget_id_to_edit_arg", budgetId)
            editBudgetDialog.arguments = bundle
            editBudgetDialog.show(supportFragmentManager, "edit_budget_dialog_fragment")
        }


        currencyLabelView?.setOnClickListener {
            CurrencyPickerDialog(this, CurrencyChangeListener(this)).show()
        }
        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * Does nothing when budget is null. Otherwise it asks for confirmation, then runs
     * DeleteBudgetTask off the UI thread and navigates away once the task reports back.
     */
    private fun deleteBudget() {
        if (budget != null) {
            // Create an AlertDialog
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.are_you_sure_label))
                .setMessage(getString(R.string.this_action_cannot_be_undone_text))
                .setPositiveButton(getString(R.string.delete_label)) { dialogInterface: DialogInterface, _: Int ->
                    val applicationContext = applicationContext as ApplicationContext
                    // The delete runs on the shared application executor, so the dialog's click
                    // handler returns at once.
                    val executorService = applicationContext.executorService
                    executorService.execute(
                        DeleteBudgetTask(
                            getApplicationContext(),
                            budgetId,
                            object : DeleteBudgetTask.DeleteBudgetCallback {
                                override fun onBudgetDeleted() {
                                    // onBudgetDeleted is called on the executor thread, so the
                                    // toast, event and navigation are posted to the UI thread.
                                    runOnUiThread {
                                        Toast.makeText(
                                            applicationContext,
                                            getString(R.string.deleted_label),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // Lets other screens react before this one finishes and
                                        // reopens the finance main screen at fragment index 1.
                                        EventBus.getDefault().post(BudgetDeletedEvent())
                                        startActivity(Intent(applicationContext, FinanceMainActivity::class.java).putExtra("fragment_index_key", 1))
                                        finish()
                                    }
                                }
                            }
                        )
                    )
                    // The dialog closes immediately while the deletion is still running in the
                    // background.
                    dialogInterface.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel_label)) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()

                }.show()
        }
    }

    /**
     * The theme is chosen before super.onCreate and setContentView so that the inflated views pick
     * it up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var theme = R.style.Theme_Planner_Dark
        if (!NightModeChecker.isNightMode(this)) {
            theme = R.style.Theme_Planner_Light
        }
        setTheme(theme)
        ActivityLocaleHelper.applyLocale(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget_expenses)
        budgetViewNoDataLayout = findViewById(R.id.budget_view_no_data_layout)
        budgetAmountTextView = findViewById(R.id.budget_amount_text_view)
        budgetSpentAmountTextView = findViewById(R.id.budget_spent_amount_text_view)
        budgetPendingAmountTextView = findViewById(R.id.budget_pending_amount_text_view)

        budgetRedProgressBar = findViewById(R.id.budget_red_progress_bar)
        budgetGreenProgressBar = findViewById(R.id.budget_green_progress_bar)
        budgetOrangeProgressBar = findViewById(R.id.budget_orange_progress_bar)

        addExpenseFab = findViewById(R.id.add_expense_fab)

        budgetExpensesRecyclerView = findViewById(R.id.budget_expenses_recycler_view)
        toolbar = findViewById(R.id.one_time_budget_toolbar)


        budgetId = intent.getLongExtra("budget_id_if_any_key", -1)

        expensesListAdapter = FinanceEntryAdapter(entries, applicationContext, this)
        budgetExpensesRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
        budgetExpensesRecyclerView.adapter = expensesListAdapter

        selectMonthChip = findViewById(R.id.finance_selected_month_chip)
        monthNames = resources.getStringArray(R.array.global_calendar_months_array)

        // Clears the stored form origin and budget id, so a finance form opened later does not
        // reuse values left over from earlier navigation.
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .edit().putString("finance_form_navigation_origin_pref", null).apply()

        applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .edit().putLong("finance_form_budget_id_pref", -1).apply()

        // Synchronous database read on the UI thread. The result decides both the toolbar title
        // and which loader selectMonth uses.
        budget = (applicationContext as ApplicationContext).budgetDao.load(budgetId)

        addExpenseFab.setOnClickListener {
            val addFinanceEntryDialog: AddFinanceEntryDialog = AddFinanceEntryDialog()
            val bundle = Bundle()
            // Form type 2 together with the budget id and a maximum amount opens the add dialog
            // for an expense tied to this budget.
            bundle.putInt(Constants.FINANCE_FORM_TYPE_KEY, 2)
            bundle.putLong("budget_id_if_any_key", budgetId)
            bundle.putDouble(
                "budget_maximum_amount_key",
                calculateRemainingAmount()
            )
            addFinanceEntryDialog.arguments = bundle
            addFinanceEntryDialog.show(supportFragmentManager, AddFinanceEntryDialog.ADD_FINANCE_ENTRY_DIALOG_FRAGMENT)
        }

        // A picked month goes through selectMonth, which updates the chip and reloads the entries.
        selectMonthChip.setOnClickListener {
            val monthYearPickerDialog = MonthYearPickerDialog()
            monthYearPickerDialog.apply {
                setListener(object : MonthYearPickerDialog.MonthYearListener {
                    override fun onMonthYearSelected(year: Int, month: Int) {
                        selectMonth(year, month)
                    }
                })
            }

            monthYearPickerDialog.show(supportFragmentManager, "MonthYearPickerDialog")
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // The title is null when no budget row was found.
        supportActionBar?.title = budget?.name

        // Dark status-bar icons are requested only in day mode, where the bar is light.
        if (!NightModeChecker.isNightMode(applicationContext)) {
            setupSystemBars()
        }
        // Must come after budget is loaded, because selectMonth reads budget.isOpen to choose a
        // loader.
        initializeTabs()
    }

    /**
     * Deletes a budget and its linked entries when run on an executor. It holds only the
     * application context and the id, so it does not depend on the activity staying alive.
     */
    class DeleteBudgetTask(
        private val context: Context,
        private val budgetId: Long,
        private val callback: DeleteBudgetCallback
    ) : Runnable {

        /**
         * Runs on the executor thread. The budget row is removed first (with an archive marker and
         * a sync delete), then every entry linked to it, in a single deleteInTx call. The callback
         * fires even when no budget with this id exists.
         */
        override fun run() {
            val applicationContext = context.applicationContext as ApplicationContext
            val budget = applicationContext.budgetDao.load(budgetId)
            if (budget != null) {
                applicationContext.budgetDao.delete(budget)
                // An archive row keyed by the budget id is written alongside the delete.
                // insertOrReplace keeps a repeated delete from adding a duplicate.
                applicationContext.dataArchiveDao.insertOrReplace(DataArchive(budget.id, 1))
                BudgetSyncHandler(ServiceLocator.getFinanceSync(applicationContext)).recordDelete(budget.id, applicationContext)
                // The budget's entries are the ones its BudgetExpense rows link to.
                val entriesQuery: Query<FinanceEntry> =
                    applicationContext.financeEntryDao.queryBuilder()
                        .where(FinanceEntryDao.Properties.Id.`in`(applicationContext.budgetExpenseDao.queryBuilder()
                            .where(BudgetExpenseDao.Properties.BudgetId.eq(budgetId)).list().map { it.financeEntryId })).build()
                val entries: List<FinanceEntry> = entriesQuery.list()
                // Skips the batch delete when no BudgetExpense rows link entries to this budget.
                if (entries.isNotEmpty()) {
                    applicationContext.financeEntryDao.deleteInTx(entries)
                }
            }
            // Called on the executor thread, both after a deletion and when no budget with this id
            // was found.
            callback.onBudgetDeleted()
        }


        /**
         * The single notification DeleteBudgetTask sends. Implementers must switch threads
         * themselves before touching views.
         */
        interface DeleteBudgetCallback {
            fun onBudgetDeleted()
        }

    }


    /**
     * Asks the window for dark status-bar content so the icons stay readable on a light bar.
     */
    private fun setupSystemBars() {
        val window = window
        val windowInsetsController: WindowInsetsControllerCompat = WindowInsetsControllerCompat(
            window,
            window.decorView
        )
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Budget amount minus the sum of absolute amounts in budgetEntries, so the sign of an entry
     * does not matter. For example, 200 with entries -50 and 30 gives 120. Overspending gives a
     * negative result, and a null budget gives 0.
     */
    fun calculateRemainingAmount(): Double {
        if (budget != null) {
            var totalAmount = 0.0
            for (entry in budgetEntries) {
                totalAmount += abs(entry.amount)
            }
            return budget!!.amount - totalAmount
        } else {
            return 0.0
        }
    }


    /**
     * Updates the chip label and starts an asynchronous reload. The UI changes only when the
     * matching load callback runs.
     */
    fun selectMonth(year: Int, month: Int) {
        // month must be in 0..11 or the array access throws.
        val monthLabel = monthNames[month]
        val sharedPreferences =
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
        val languagePrefs: String? = sharedPreferences.getString("global.locale.code.pref", null)

        val locale = if (languagePrefs == null) {
            Locale.getDefault()
        } else {
            Locale(languagePrefs)
        }
        // Builds the month name, a vertical bar and the year, with %d formatted in the preferred
        // locale.
        val label = String.format(
            locale,
            "%s | %d", monthLabel, year
        )
        selectMonthChip.text = label
        // Open budgets load all of their entries; otherwise entries are loaded for the selected month
        if (budget != null && budget!!.isOpen) {
            val applicationContext = applicationContext as ApplicationContext
            val executorService = applicationContext.executorService
            // Open budgets ignore year and month and load every entry of the budget.
            executorService.execute(LoadSortedBudgetEntriesTask(applicationContext, budgetId, this))

        } else {
            val applicationContext = applicationContext as ApplicationContext
            val executorService = applicationContext.executorService
            // Other budgets, including a null budget, load only the entries for the given year and
            // month.
            executorService.execute(LoadBudgetEntriesTask(applicationContext, budgetId, year, month, this))
        }
    }

    /**
     * Entry point for the open-budget loader. It sums absolute amounts and renders totals, bars,
     * list and budgetEntries on the UI thread.
     */
    override fun onSortedEntriesLoaded(entries: ArrayList<FinanceEntry>) {
        runOnUiThread {
            var totalAmount = 0.0
            for (entry in entries) {
                totalAmount += abs(entry.amount)
            }
            budgetAmountTextView.text = DecimalFormat("#,##0.00").format(budget?.amount)
            budgetSpentAmountTextView.text = DecimalFormat("#,##0.00").format(totalAmount)
            budgetPendingAmountTextView.text = DecimalFormat("#,##0.00").format(budget?.amount?.minus(totalAmount))
            val budgetMaximumAmount = budget?.amount?.minus(totalAmount)

            // For example, an amount of 200 and 50 spent leaves 150, giving green 75 and red 25.
            if (budgetMaximumAmount != null) {
                // When overspent, red is pinned at 100 and green keeps whatever value it had
                // before.
                if (budgetMaximumAmount < 0.0) {
                    budgetRedProgressBar.progress = 100F
                } else {
                    val amountGreen = (100 / budget?.amount!!) * budgetMaximumAmount
                    val amountRed = ((100 / budget?.amount!!) * totalAmount)
                    budgetGreenProgressBar.progress = amountGreen.toFloat()
                    budgetRedProgressBar.progress = amountRed.toFloat()
                }
            }
            budgetOrangeProgressBar.progress = 0.0f
            // Long-pressing a bar shows its exact figure in a toast: spent for red, pending for
            // green.
            budgetRedProgressBar.setOnLongClickListener {
                Toast.makeText(
                    applicationContext,
                    DecimalFormat("#,##0.00").format(totalAmount.toDouble()),
                    Toast.LENGTH_SHORT
                ).show()
                true
            }
            budgetGreenProgressBar.setOnLongClickListener {
                Toast.makeText(applicationContext, budgetPendingAmountTextView.text, Toast.LENGTH_SHORT).show()
                true
            }

            // The adapter is rebuilt from scratch on each load, so results from an earlier month
            // or load do not remain.
            expensesListAdapter.clearEntries()
            val iterator: Iterator<FinanceEntry> = entries.iterator()
            while (iterator.hasNext()) {
                val e = iterator.next()
                expensesListAdapter.addEntry(e)
            }
            // budgetEntries is what calculateRemainingAmount sums, so the cap given to the add and
            // detail screens follows what was loaded last (a reload replaces it, like the list).
            budgetEntries.clear()
            budgetEntries.addAll(entries)

            if (expensesListAdapter.entryCount > 0) {
                budgetViewNoDataLayout.visibility = View.GONE
            } else {
                budgetViewNoDataLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Entry point for the monthly loader. Nothing on screen changes when budget is null.
     */
    override fun onBudgetEntriesLoaded(entries: ArrayList<FinanceEntry>) {
        runOnUiThread {
            var totalAmount = 0.0
            for (entry in entries) {
                totalAmount += abs(entry.amount)
            }
            if (budget != null) {
                budgetAmountTextView.text = DecimalFormat("#,##0.00").format(budget!!.amount)
                budgetSpentAmountTextView.text = DecimalFormat("#,##0.00").format(totalAmount)
                budgetPendingAmountTextView.text = DecimalFormat("#,##0.00").format((budget!!.amount - totalAmount))

                // There is no overspent branch here: an amount of 100 with 130 spent gives green
                // -30 and red 130, and both go to the bars as they are.
                val amountGreen = (100 / budget!!.amount) * (budget!!.amount - totalAmount)
                val amountRed = ((100 / budget!!.amount) * totalAmount)

                budgetGreenProgressBar.progress = amountGreen.toFloat()
                budgetRedProgressBar.progress = amountRed.toFloat()
                budgetOrangeProgressBar.progress = 0.0f

                budgetRedProgressBar.setOnLongClickListener {
                    Toast.makeText(
                        applicationContext,
                        DecimalFormat("#,##0.00").format(totalAmount.toDouble()),
                        Toast.LENGTH_SHORT
                    ).show()
                    true
                }

                budgetGreenProgressBar.setOnLongClickListener {
                    Toast.makeText(applicationContext, budgetPendingAmountTextView.text, Toast.LENGTH_SHORT)
                        .show()
                    true
                }

                expensesListAdapter.clearEntries()
                val iterator: Iterator<FinanceEntry> = entries.iterator()
                while (iterator.hasNext()) {
                    val e = iterator.next()
                    expensesListAdapter.addEntry(e)
                }
                budgetEntries.clear()
                budgetEntries.addAll(entries)

                if (expensesListAdapter.entryCount > 0) {
                    budgetViewNoDataLayout.visibility = View.GONE
                } else {
                    budgetViewNoDataLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Back always reopens the finance main screen at fragment index 1 instead of popping the back
     * stack.
     */
    override fun onBackPressed() {
        val intent = Intent(applicationContext, FinanceMainActivity::class.java)
        intent.putExtra("fragment_index_key", 1)
        startActivity(intent)
        finish()

    }

    /**
     * Opens the entry's detail screen with the current remaining cap, the budget id and a fixed
     * origin marker, and then finishes this activity.
     */
    override fun onEntryClick(position: Int) {
        val maximumAmount = calculateRemainingAmount()
        val entry: FinanceEntry = entries[position]
        val intent = Intent(applicationContext, FinanceEntryDetailedActivity::class.java)
        intent.putExtra("finance_entry_id_key", entry.id)
        intent.putExtra("budget_maximum_amount_key", maximumAmount)
        intent.putExtra("budget_id_if_any_key", budget?.id)
        intent.putExtra("origin_activity_name_key", "budget_origin_view_key")
        startActivity(intent)
        finish()

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
