/*
 * Shows one month of finance entries as a list of date groups with income, expense and balance
 * totals, and lets the user pick another month. refreshData labels the month chips and runs
 * MonthEntriesLoader on the application executor. The loader answers through onMonthLoaded, which
 * hands the result to the UI thread, where showEntries fills the shared entries list and animates
 * the summary card. EventBus subscriptions reload the data after balance forwarding, undo,
 * currency changes and month picks, and they toggle the bottom sheet cover. Views are bound in
 * onCreateView, which must run before refreshData or any handler that touches a lateinit view.
 */
package app.credit

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.y_2
import androidx.biometric.LoadResultRunnable
import androidx.biometric.m_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.whiteelephant.monthpicker.MonthPickerDialog
import finance.loaders.MonthEntriesLoader
import finance.loaders.PostBalanceDifferenceTask
import app.event.ActiveEvent
import app.event.BalanceForwardingCompletedEvent
import app.event.CurrencyLabelChangeEvent
import app.event.DoubleEvent
import app.event.FinanceAddActionBottomEvent
import app.event.IndexPairEvent
import app.event.UndoBalanceForwardingCompletedEvent
import app.finance.groups.DateEntryGroup
import app.finance.ui2.ClickableDateGroupAdapter
import app.finance.ui2.ClickDispatcher
import app.finance.ui3.AmountEvaluator
import app.clicks.ClickDispatcher as IndexedClickListener
import app.ui.listeners.EventPostClickListener
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.comparators.CarryForwardScanTask
import app.sms4.EntryCountTask
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Acts as the MonthEntriesLoader callback. Every view field is lateinit and bound in onCreateView,
 * so touching one before the view exists throws UninitializedPropertyAccessException.
 */
@SuppressLint("NotifyDataSetChanged")
class FinanceFragment : Fragment, MonthEntriesLoader.MonthCallback {
    protected lateinit var mainDataProgressBar: View
    protected lateinit var mainDataContainer: View
    private lateinit var bottomSheetCover: View
    lateinit var altGridButton: ImageView
    lateinit var summaryCardContainer: View
    lateinit var mpesaSyncNotificationView: View
    private lateinit var mpesaSyncNotificationBeginSyncView: View
    private lateinit var mpesaSyncNotificationDismissView: View
    lateinit var financeMainProgressBar: ProgressBar
    lateinit var adapter: ClickableDateGroupAdapter
    /**
     * One list instance is shared with the adapter, which receives it in onCreateView. It is
     * therefore cleared and refilled in place, never reassigned.
     */
    private val entries: MutableList<DateEntryGroup> = ArrayList()
    private lateinit var selectMonthChip: Chip
    private lateinit var noDataViewSelectMonthChip: Chip
    private lateinit var addIncomeChip: Chip
    lateinit var financeWrapperRecyclerView: RecyclerView
    private lateinit var greenTotalIncomeAmountTextView: TextView
    private lateinit var greenTotalExpenseAmountTextView: TextView
    private lateinit var greenTotalBalanceAmountTextView: TextView
    private lateinit var redTotalIncomeAmountTextView: TextView
    private lateinit var redTotalExpenseAmountTextView: TextView
    private lateinit var redTotalBalanceAmountTextView: TextView
    private lateinit var financeSummaryGreenCard: View
    private lateinit var financeSummaryRedCard: View
    private lateinit var addActionFab: FloatingActionButton
    /**
     * Filled from a string array in onCreateView and indexed by selectedMonth, so refreshData and
     * updateLabels need it loaded first.
     */
    var monthNames = arrayOf<String>()
    private lateinit var dataLayoutView: View
    private lateinit var financeNoDataView: View
    /**
     * The month and year start as the current ones unless the Calendar constructor overrides them.
     */
    var selectedYear = Calendar.getInstance()[Calendar.YEAR]
    /**
     * This is a zero-based Calendar.MONTH value (0 is January), used directly as an index into
     * monthNames and passed to the loader.
     */
    var selectedMonth = Calendar.getInstance()[Calendar.MONTH]

    constructor()

    /**
     * Opens the fragment on the month and year of the given date. The day and time are ignored.
     */
    constructor(selectedDate: Calendar) {
        selectedYear = selectedDate[Calendar.YEAR]
        selectedMonth = selectedDate[Calendar.MONTH]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val rootView =
            LayoutInflater.from(requireContext()).inflate(R.layout.finance_fragment, container, false)
        setHasOptionsMenu(true)
        financeWrapperRecyclerView = rootView.findViewById(R.id.finance_entries_recycler_view)
        greenTotalExpenseAmountTextView = rootView.findViewById(R.id.green_finance_total_expense_text_view)
        addIncomeChip = rootView.findViewById(R.id.add_income_chip)
        greenTotalIncomeAmountTextView = rootView.findViewById(R.id.green_finance_total_income_text_view)
        greenTotalBalanceAmountTextView = rootView.findViewById(R.id.green_finance_total_balance_text_view)
        redTotalExpenseAmountTextView = rootView.findViewById(R.id.red_finance_total_expense_text_view)
        redTotalIncomeAmountTextView = rootView.findViewById(R.id.red_finance_total_income_text_view)
        redTotalBalanceAmountTextView = rootView.findViewById(R.id.red_finance_total_balance_text_view)
        addActionFab = rootView.findViewById(R.id.finance_add_fab)
        financeSummaryGreenCard = rootView.findViewById(R.id.finance_summary_green_card)
        financeSummaryRedCard = rootView.findViewById(R.id.finance_summary_red_card)
        selectMonthChip = rootView.findViewById(R.id.finance_selected_month_chip)
        dataLayoutView = rootView.findViewById(R.id.finance_recycler_view_card_view)
        financeMainProgressBar = rootView.findViewById(R.id.finance_main_progress_bar)
        mainDataProgressBar = rootView.findViewById(R.id.finance_no_data_main_progress_bar)
        mainDataContainer = rootView.findViewById(R.id.finance_main_data_container)
        financeNoDataView = rootView.findViewById(R.id.finance_no_data_view)
        noDataViewSelectMonthChip = rootView.findViewById(R.id.finance_selected_month_chip_no_data_view)
        bottomSheetCover = rootView.findViewById(R.id.bottom_sheet_shade_view)
        summaryCardContainer = rootView.findViewById(R.id.finance_summary_cards_container)
        monthNames = resources.getStringArray(R.array.general_calendar_months_array)
        altGridButton = rootView.findViewById(R.id.alt_to_grid_view)
        mpesaSyncNotificationView = rootView.findViewById(R.id.mpesa_new_data_popup_view)
        mpesaSyncNotificationBeginSyncView = rootView.findViewById(R.id.mpesa_new_data_sync_action_view)
        mpesaSyncNotificationDismissView =
            rootView.findViewById(R.id.mpesa_new_data_cancel_target_reached)
        // The sync notification starts hidden. Nothing in this method shows it again.
        mpesaSyncNotificationView.visibility = View.GONE
        mpesaSyncNotificationDismissView.setOnClickListener(ScreenClickHandlerB(this, 0))
        mpesaSyncNotificationBeginSyncView.setOnClickListener(
            ScreenClickHandlerC(
                this,
                0
            )
        )
        altGridButton.setOnClickListener(ClickDispatcher(this, 15))
        // The adapter gets the same entries list that showEntries mutates, so notifyDataSetChanged
        // there reflects the new contents.
        adapter = ClickableDateGroupAdapter(
            requireContext(),
            requireActivity(), entries
        )
        financeWrapperRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        financeWrapperRecyclerView.setAdapter(adapter)
        bottomSheetCover.setOnClickListener(NavigationClickHandler(0))
        addActionFab.setOnClickListener(EventPostClickListener(1))
        selectMonthChip.setOnClickListener(
            IndexedClickListener(
                this,
                18
            )
        )
        noDataViewSelectMonthChip.setOnClickListener(ScreenClickHandlerB(this, 1))
        addIncomeChip.setOnClickListener(ScreenClickHandlerC(this, 1))
        // Runs after every view is bound because it writes both chip labels. It also starts the
        // first asynchronous load for the selected month.
        refreshData()
        // The guide flag defaults to false, so the tap target on the add button shows whenever the
        // preference is absent or false.
        val b =
            requireActivity().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getBoolean("general_income_expense_guide_show", false)
        if (!b) {
            val hostActivity = activity
            val t1 = resources.getString(R.string.main_guide_k_home_general_title)
            val t2 = resources.getString(R.string.main_guide_k_home_finance_description)
            val target = TapTarget.forView(addActionFab, t1, t2)
            target.outerCircleColor(R.color.fontColorLightPrimary)
            target.targetCircleColor(android.R.color.white)
            target.titleTextSize(26)
            target.descriptionTextColor(android.R.color.white)
            target.descriptionTextSize(18)
            target.descriptionTextColor(android.R.color.white)
            target.titleTextColor(android.R.color.white)
            target.textTypeface(Typeface.SANS_SERIF)
            target.dimColor(android.R.color.black)
            target.drawShadow(true)
            target.cancelable(true)
            target.tintTarget(true)
            target.transparentTarget(true)
            target.targetRadius(35)
            // Attaches the highlight to the host activity. CrashReportSender receives the tap
            // target callbacks.
            TapTargetView.showFor(
                hostActivity,
                target,
                CrashReportSender(this)
            )
        }
        return rootView
    }

    /**
     * Each start registers for events, queues a carry-forward scan, and runs EntryCountTask at
     * most once per calendar day, gated by a stored yyyy-MM-dd string.
     */
    override fun onStart() {
        super.onStart()
        try {
            // EventBus throws if this subscriber is already registered. The exception is printed
            // and the method continues.
            EventBus.getDefault().register(this)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        (requireContext().applicationContext as ApplicationContext).getExecutorService()
            .execute(
                CarryForwardScanTask(
                    requireContext(),
                    CarryForwardCallback(this)
                )
            )
        val sharedPreferences =
            requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        // A null value means the daily task has never recorded a run, so it executes below.
        val lastTimeString: String? = sharedPreferences.getString(
            "dashboard.daily.finance.exec.time.pref",
            null
        )
        var lastExecutionTime: Date? = null
        if (lastTimeString != null) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                // A null parse result is treated as the current time, which counts as already run
                // today.
                lastExecutionTime = format.parse(lastTimeString) ?: Date()
            } catch (e: ParseException) {
                // A stored string that does not match the pattern rethrows as an unchecked
                // exception, ending onStart before the daily task is queued.
                throw RuntimeException(e)
            }
        }
        if (lastExecutionTime != null) {
            val lastExecutionCalendar = Calendar.getInstance()
            lastExecutionCalendar.time = lastExecutionTime
            val todayCalendar = Calendar.getInstance()
            // Compares year, month and day in the default time zone. A stored string for today
            // returns early, so neither the task nor the preference write happens.
            if (todayCalendar[Calendar.MONTH] == lastExecutionCalendar[Calendar.MONTH] && todayCalendar[Calendar.YEAR] == lastExecutionCalendar[Calendar.YEAR] && todayCalendar[Calendar.DAY_OF_MONTH] == lastExecutionCalendar[Calendar.DAY_OF_MONTH]) {
                // Task has already been executed for today, do nothing and exit
                return
            }
        }
        (requireContext().applicationContext as ApplicationContext).getExecutorService()
            .execute(EntryCountTask(requireContext().applicationContext, HttpClient(this)))

        // Update the last execution time in SharedPreferences
        val date = Date()
        // Writes with the same pattern and locale used for parsing above, so tomorrow's start can
        // read the value back.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val currentDate = dateFormat.format(date)
        val sharedPrefs = requireContext().getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        )
        // apply writes asynchronously. The in-memory preferences already hold the new date for the
        // next read.
        sharedPrefs.edit()
            .putString("dashboard.daily.finance.exec.time.pref", currentDate)
            .apply()
    }

    /**
     * Applies only when FinanceMainActivity.selectedFragmentIndex is 0 and neither
     * automatic_balance_forward_pref nor never_forward_balance_pref is true. It then queues
     * PostBalanceDifferenceTask for the previous month.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx: Context? =
            requireActivity()
        if (FinanceMainActivity.selectedFragmentIndex == 0) {
            if (!ctx!!.getSharedPreferences(
                    "org.aplus.planner.prefs", Context.MODE_PRIVATE
                ).getBoolean(
                    "automatic_balance_forward_pref", false
                ) && !ctx.getSharedPreferences(
                    "org.aplus.planner.prefs", Context.MODE_PRIVATE
                ).getBoolean("never_forward_balance_pref", false)
            ) {
                val lastMonth = Calendar.getInstance()
                // add rolls January back to December of the previous year and keeps the day within
                // the shorter month (set would turn "February 30" into March 2).
                lastMonth.add(Calendar.MONTH, -1)
                (ctx.applicationContext as ApplicationContext).getExecutorService().execute(
                    PostBalanceDifferenceTask(ctx, lastMonth)
                )
            }
        }
    }

    /**
     * Opens a themed month picker preset to the current selection. Picking a month stores it,
     * relabels the chips and posts IndexPairEvent, which this fragment's subscriber turns into a
     * reload.
     */
    fun showMonthPicker() {
        val builder = MonthPickerDialog.Builder(
            ContextThemeWrapper(requireActivity(), R.style.MonthPickerStyle),
            object : MonthPickerDialog.OnDateSetListener {
                // The parameters shadow the fragment properties, so the qualified
                // this@FinanceFragment is what updates the stored selection.
                override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                    try {
                        this@FinanceFragment.selectedMonth = selectedMonth
                        this@FinanceFragment.selectedYear = selectedYear
                        updateLabels()
                    } catch (ignored: IllegalStateException) {
                    }
                }

                // Inside this object, selectedMonth and selectedYear resolve to the fragment's
                // properties, which onDateSet has just updated.
                fun updateLabels() {
                    try {
                        val month = monthNames[selectedMonth]
                        var heading = String.format(
                            y_2.n(requireContext()),
                            "%s | %d", month, selectedYear
                        )
                        selectMonthChip.text = heading
                        heading = String.format(
                            y_2.n(requireContext()),
                            "%s | %d", month, selectedYear
                        )
                        noDataViewSelectMonthChip.text = heading
                    } catch (ignored: IllegalStateException) {
                    }
                    // The event is posted outside the try, so the reload is requested even when
                    // relabelling threw IllegalStateException.
                    EventBus.getDefault()
                        .post(IndexPairEvent(selectedYear, selectedMonth))
                }
            },
            selectedYear, selectedMonth
        )
        builder.setActivatedMonth(selectedMonth)
        builder.setActivatedYear(selectedYear)
        // The picker caps selection at 2050. The month range below allows all twelve months.
        builder.setMaxYear(2050)
        builder.setTitle(getString(R.string.select_month_shorter))
        builder.setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
        // Month changes inside the dialog go to an m_2 listener built with this fragment and 11.
        builder.setOnMonthChangedListener(m_2(this, 11))
        builder.build().show()
    }

    /**
     * Runs on the UI thread through onMonthLoaded. It replaces the list contents, refreshes the
     * adapter, switches between the data and no-data layouts, and recomputes the totals.
     */
    fun showEntries(f: List<DateEntryGroup>) {
        entries.clear()
        entries.addAll(f)
        // The adapter's cachedEntries refers to the incoming list f, while its displayed list is
        // the fragment's own copy.
        adapter.cachedEntries = f
        adapter.notifyDataSetChanged()
        // An empty month hides the list and main chip and shows the no-data view with its own
        // month chip. One of the two chips is visible at a time.
        if (entries.isNotEmpty()) {
            dataLayoutView.visibility = View.VISIBLE
            financeNoDataView.visibility = View.GONE
            noDataViewSelectMonthChip.visibility = View.GONE
            selectMonthChip.visibility = View.VISIBLE
            mainDataContainer.visibility = View.VISIBLE
        } else {
            dataLayoutView.visibility = View.GONE
            financeNoDataView.visibility = View.VISIBLE
            mainDataContainer.visibility = View.GONE
            noDataViewSelectMonthChip.visibility = View.VISIBLE
            selectMonthChip.visibility = View.GONE
        }
        var totalIncome = 0.0
        var totalExpense = 0.0
        var entryIdx = 0
        // Only types 1991 and 1981 count, and abs makes the sign irrelevant. For example, incomes
        // of 500 and -200 plus an expense of 300 give income 700, expense 300 and balance 400.
        while (entryIdx < entries.size) {
            val g = entries[entryIdx]
            for (e in g.items) {
                // 1991 marks an income entry, 1981 an expense entry
                when (e.type) {
                    1991 -> {
                        totalIncome += abs(e.amount)
                    }

                    1981 -> {
                        totalExpense += abs(e.amount)
                    }
                }
            }
            entryIdx++
        }
        // The balance can be negative. For example, income 100 and expense 150 give -50.
        val totalBalance = totalIncome - totalExpense
        // Shows the red card when y_2.b of the balance and income is below 35.0 or the balance is
        // negative, and the green card otherwise. Exactly one card is visible, and only its three
        // text views are animated.
        if (y_2.b(totalBalance, totalIncome) < 35.0 || totalBalance < 0) {
            // show red card
            financeSummaryRedCard.visibility = View.VISIBLE
            financeSummaryGreenCard.visibility = View.GONE
            animateAmount(redTotalIncomeAmountTextView, totalIncome)
            animateAmount(redTotalExpenseAmountTextView, totalExpense)
            animateAmount(redTotalBalanceAmountTextView, totalBalance)
        } else {
            // show green card
            financeSummaryGreenCard.visibility = View.VISIBLE
            financeSummaryRedCard.visibility = View.GONE
            animateAmount(greenTotalIncomeAmountTextView, totalIncome)
            animateAmount(greenTotalExpenseAmountTextView, totalExpense)
            animateAmount(greenTotalBalanceAmountTextView, totalBalance)
        }
    }

    override fun onMonthLoaded(f: ArrayList<DateEntryGroup>) {
        // The loader runs on the application executor, so the result is handed to the UI thread
        // before any view or adapter is touched. The result is dropped if the fragment is no
        // longer attached.
        val host = activity ?: return
        host.runOnUiThread(LoadResultRunnable(13, this, f))
    }

    /**
     * Any add-action event hides the bottom sheet cover, whatever its contents.
     */
    @Subscribe
    fun financeAddActionBottomEvent(event: FinanceAddActionBottomEvent) {
        bottomSheetCover.visibility = View.GONE
    }

    /**
     * A finished balance forward reloads the selected month so the forwarded entry appears.
     */
    @Subscribe
    fun onBalanceForwardingCompletedEvent(e: BalanceForwardingCompletedEvent?) {
        refreshData()
    }

    /**
     * Amounts below 1, including 0 and negatives, are ignored. Larger amounts show the cover only
     * while the finance tab (index 0) is selected.
     */
    @Subscribe
    fun onCheckMonthBalanceTaskCompletedEvent(event: DoubleEvent) {
        if (event.amount < 1) return
        if (FinanceMainActivity.selectedFragmentIndex == 0) {
            bottomSheetCover.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads so the amounts are shown again under the new currency label, then confirms the
     * change with a long toast.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(e: CurrencyLabelChangeEvent?) {
        refreshData()
        Toast.makeText(
            context, resources.getString(
                R.string.currency_changed_successfully
            ), Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The event's count becomes the month and its index becomes the year before reloading.
     */
    @Subscribe
    fun onDateFilterUpdatedEvent(event: IndexPairEvent) {
        selectedMonth = event.count
        selectedYear = event.index
        refreshData()
    }

    /**
     * Unregisters in onDestroy, ignoring any exception, such as when registration in onStart
     * failed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The cover's visibility mirrors event.isActive, with GONE rather than INVISIBLE when
     * inactive.
     */
    @Subscribe
    fun onFinanceMainBottomSheetChangeEvent(event: ActiveEvent) {
        if (event.isActive) {
            bottomSheetCover.visibility = View.VISIBLE
        } else {
            bottomSheetCover.visibility = View.GONE
        }
    }

    @Subscribe
    fun onUndoBalanceForwardingCompletedEvent(e: UndoBalanceForwardingCompletedEvent?) {
        refreshData()
    }

    /**
     * Animates from 0.0 to the target over one second. AmountEvaluator(1) interpolates the values,
     * and AmountAnimationListener writes each frame into the given text view. A negative target
     * animates downward from zero.
     */
    fun animateAmount(objectTextView: TextView, balance: Double) {
        val animator = ValueAnimator()
        animator.setObjectValues(0.0, balance)
        // Add a listener to update the TextView as the value changes.
        animator.addUpdateListener(
            AmountAnimationListener(
                objectTextView,
                this
            )
        )
        // Set the duration of the animation.
        animator.setEvaluator(AmountEvaluator(1))
        animator.duration = 1000L
        animator.start()
    }

    /**
     * Relabels both chips, empties the list and queues an asynchronous load. The results arrive
     * later through onMonthLoaded, so the adapter is not notified here.
     */
    fun refreshData() {
        // selectedMonth is used as an array index, so a value outside monthNames' bounds throws
        // ArrayIndexOutOfBoundsException.
        val month = monthNames[selectedMonth]
        var heading = String.format(y_2.n(requireContext()), "%s | %d", month, selectedYear)
        selectMonthChip.text = heading
        heading = String.format(y_2.n(requireContext()), "%s | %d", month, selectedYear)
        noDataViewSelectMonthChip.text = heading
        // Clearing here does not notify the adapter. The list is refilled and the adapter notified
        // only when showEntries runs.
        entries.clear()
        (requireContext().applicationContext as ApplicationContext).getExecutorService().execute(
            MonthEntriesLoader(
                requireContext(),
                (requireContext().applicationContext as ApplicationContext).financeEntryDao,
                selectedYear,
                selectedMonth,
                this
            )
        )
    }

    companion object {
        const val INITIAL_FLAG = 0
        const val DEFAULT_FLAG = 0
    }
}
