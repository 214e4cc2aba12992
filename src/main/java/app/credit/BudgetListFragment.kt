/*
 * Shows the budgets for one selected month and year as a list, with a chip that displays that
 * month and year. onCreateView binds the views, builds the adapter over the shared budgets list
 * and calls loadBudgets, which clears the list and starts a BudgetLoader on the application's
 * executor service. onBudgetsLoaded receives the loader's result and posts a DispatchRunnable to
 * the UI thread, and showBudgets refills the list and swaps between the list and the empty view.
 * The fragment registers with the default EventBus in onStart and unregisters in onDestroy, and a
 * currency label change reloads the budgets.
 */
package app.credit

import app.finance.ui2.BudgetAdapter
import app.finance.ui2.ClickDispatcher as ViewClickDispatcher
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.budget.BudgetInfo
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.dispatch2.DispatchRunnable
import app.db.finance.Budget
import app.event.CurrencyLabelChangeEvent
import events.SearchEvent
import app.clicks2.CaseClickListener
import finance.loaders.BudgetLoader
import java.util.Calendar
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
class BudgetListFragment() : Fragment(), BudgetAdapter.OnBudgetClickListener, BudgetLoader.BudgetsCallback {
    lateinit var recyclerView: RecyclerView
    /**
     * Backing list shared with the adapter. loadBudgets empties it and showBudgets refills it, and
     * onBudgetClicked reads from it by position.
     */
    val budgets: ArrayList<BudgetInfo> = ArrayList<BudgetInfo>()
    lateinit var adapter: BudgetAdapter
    lateinit var fab: FloatingActionButton
    lateinit var noDataView: View
    lateinit var selectMonthChip: Chip
    @JvmField var monthNames: Array<String> = arrayOf()
    /**
     * Both default to the current date. selectedMonth is the zero-based Calendar.MONTH value and
     * later indexes monthNames.
     */
    @JvmField var selectedYear = Calendar.getInstance()[Calendar.YEAR]
    @JvmField var selectedMonth = Calendar.getInstance()[Calendar.MONTH]
    lateinit var progressBar: ProgressBar
    /**
     * If the system recreates the fragment, it uses the no-argument constructor, so these fields
     * go back to the current month.
     */
    constructor(selectedDate: Calendar) : this() {
        selectedYear = selectedDate[Calendar.YEAR]
        selectedMonth = selectedDate[Calendar.MONTH]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_budget_list, container, false)
        recyclerView = view.findViewById(R.id.budget_list_recycler_view)
        fab = view.findViewById(R.id.add_budget_fab)
        noDataView = view.findViewById(R.id.finance_no_data_view)
        selectMonthChip = view.findViewById(R.id.chip_select_month_n_year)
        progressBar = view.findViewById(R.id.budget_list_progress_bar)
        // The adapter gets the same budgets instance, so clearing or refilling it here changes
        // what the adapter holds.
        adapter = BudgetAdapter(requireContext(), budgets, this)
        monthNames = resources.getStringArray(R.array.months_names)
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.setAdapter(adapter)
        fab.setOnClickListener(ViewClickDispatcher(this, 13))
        selectMonthChip.setOnClickListener(CaseClickListener(this, 17))
        // Must come after monthNames and selectMonthChip are set, because loadBudgets reads both.
        loadBudgets()
        return view
    }

    fun loadBudgets() {
        // January is 0 in Calendar, so it picks the first entry of the months array.
        val monthSelected = monthNames[selectedMonth]
        val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
        // A stored locale code takes precedence; with no stored code the device default is used.
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        selectMonthChip.setText(String.format(locale, "%s | %d", monthSelected, selectedYear))
        // The list stays empty from here until a result is shown, because the loader finishes
        // later on another thread.
        budgets.clear()
        (requireActivity().applicationContext as ApplicationContext).executorService.execute(BudgetLoader((requireActivity().applicationContext as ApplicationContext).budgetDao, this))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showBudgets(budgetInfoList: List<BudgetInfo>) {
        // The progress bar is hidden on any result, including an empty one.
        progressBar.setVisibility(View.GONE)
        budgets.clear()
        budgets.addAll(budgetInfoList)
        // The adapter's filtered list gets the incoming list itself, while budgets gets a copy of
        // its contents.
        adapter.filteredBudgets = budgetInfoList
        adapter.notifyDataSetChanged()
        // An empty result shows the no-data view in place of the list.
        if (budgets.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE)
            recyclerView.setVisibility(View.GONE)
        } else {
            noDataView.setVisibility(View.GONE)
            recyclerView.setVisibility(View.VISIBLE)
        }
    }

    override fun onBudgetsLoaded(list: List<Budget>) {
        // The loader runs on the executor, so touching the views is posted to the UI thread. The
        // result is dropped if the fragment is no longer attached.
        activity?.runOnUiThread(DispatchRunnable(12, list, this))
    }

    override fun onBudgetClicked(position: Int) {
        val budgetId = budgets[position].budget.id
        val intent: Intent
        if (budgets[position].budget.isOpen) {
            intent = Intent(context, BudgetExpensesActivity::class.java)
        } else {
            intent = Intent(context, BudgetExpensesActivity::class.java)
        }
        // The id goes in as an extra, and then the host activity is finished, so Back does not
        // return to this screen.
        intent.putExtra("budget_id_if_any_key", budgetId)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * EventBus calls this on the thread that posted the event by default. loadBudgets touches
     * views, so that post has to come from the main thread.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(event: CurrencyLabelChangeEvent?) {
        loadBudgets()
        Toast.makeText(context, resources.getString(R.string.currency_label_updated_text), Toast.LENGTH_LONG).show()
    }

    @Subscribe
    fun onSearchEvent(searchEvent: SearchEvent) {
        throw NullPointerException()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the fragment is already registered. onStart can run again after
        // onStop without an onDestroy in between, so the exception is caught and printed.
        try {
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (exception: Exception) {
        }
    }
}
