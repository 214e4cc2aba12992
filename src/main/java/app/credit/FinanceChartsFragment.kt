/*
 * Shows one month's expense and income breakdowns as two pie charts with lists, plus a bar chart
 * of monthly expense totals for the selected year. onCreateView binds the views and adapters,
 * restores the selected month and year from shared preferences and wires two month pickers;
 * onViewCreated then calls loadMonthData, which updates the header texts and submits two
 * QueryEntriesTask jobs to the application's executor, one per entry type. The companion's
 * updateExpensePieChart and updateIncomePieChart refill the fragment's backing lists in place,
 * format the totals and build percentage slices. The expense path ends by calling
 * updateYearlyBarChart, which queries the year's expense rows directly through the DAO.
 */
package app.credit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.y_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.auth.ColorUtils
import app.auth.ThemeHelper
import app.finance.AmountSummer
import app.finance.ui2.EntryAdapter
import app.finance.ui2.EntryColorAdapter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.chip.Chip
import finance.loaders.QueryEntriesTask
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import model2.IdValue
import model2.NamedAmount
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.ui.views.finance.FinanceMainActivity

/**
 * All lateinit views and adapters are assigned in onCreateView; reading any of them earlier,
 * including from the companion update functions, throws UninitializedPropertyAccessException.
 */
@SuppressLint("NotifyDataSetChanged")
class FinanceChartsFragment : Fragment {
    /**
     * List under the expense pie chart, showing expenseEntries through pieChartListAdapter.
     */
    private lateinit var pieChartEntriesRecyclerView: RecyclerView
    /**
     * Shows yearlyExpenseEntries, which holds twelve rows after each updateYearlyBarChart run.
     */
    private lateinit var yearlyExpensesRecyclerView: RecyclerView
    private lateinit var incomeEntriesRecyclerView: RecyclerView
    /**
     * Opens the month picker; a selection reloads the month data and also redraws the yearly bar
     * chart.
     */
    private lateinit var yearlyBarChartSelectionContainer: View


    private lateinit var pieChartListAdapter: EntryColorAdapter
    private lateinit var yearlyExpensesAdapter: EntryAdapter
    private lateinit var incomeChartEntriesListAdapter: EntryColorAdapter

    /**
     * Header chip showing "month | year"; its picker reloads the month data but does not call
     * updateYearlyBarChart itself.
     */
    lateinit var selectMonthChip: Chip
    private lateinit var expensePieChart: PieChart
    private lateinit var incomesPieChart: PieChart
    /**
     * Indexed by the 0-based Calendar.MONTH value, so valid indexes are 0 to 11. It stays empty
     * until onCreateView loads the string array, so loadMonthData must not run before that.
     */
    @JvmField var monthNames: Array<String> = emptyArray()
    /**
     * Set by updateExpensePieChart to the currency label followed by the summed absolute expense
     * amount.
     */
    private lateinit var totalMonthExpensesTextView: TextView
    private lateinit var generalMonthExpensesTextView: TextView
    private lateinit var generalMonthIncomeTextView: TextView
    private lateinit var barChart: BarChart

    /**
     * Set by updateIncomePieChart, formatted the same way as the expense total.
     */
    private lateinit var totalMonthIncomeTextView: TextView
    lateinit var noDataView: View
    lateinit var dataView: View
    lateinit var yearlyBarChartSelectionTextView: TextView

    @JvmField val dataHelper = AmountSummer()

    /**
     * Updates the chip and the two month headings at once, then queues two background queries for
     * the same year and month, one per entry type, each with a listener that carries this fragment
     * and the animate flag. Nothing here orders the two tasks against each other, so the expense
     * and income results may arrive in either order. selectedMonth is used as an index into
     * monthNames, so it must be 0-based.
     */
    fun loadMonthData(year: Int, selectedMonth: Int, animate: Boolean) {

        // Update texts
        val selectedMonthName = monthNames[selectedMonth]
        // Produces "<month name> | <year>". For example, selectedMonth 0 gives the first name in
        // the months array.
        val newText = String.format(
            y_2.n(requireContext()),
            "%s | %d",
            selectedMonthName, year
        )

        selectMonthChip.text = newText
        // Heading is the month name followed by the localized expenses label, separated by a
        // space.
        generalMonthExpensesTextView.text = String.format(
            y_2.n(requireContext()),
            "%s %s",
            selectedMonthName, getString(R.string.finance_expenses)
        )
        generalMonthIncomeTextView.text = String.format(
            y_2.n(requireContext()),
            "%s %s",
            selectedMonthName, getString(R.string.finance_incomes)
        )

        (requireContext().applicationContext as ApplicationContext).executorService.execute(
            QueryEntriesTask(
                requireContext().applicationContext,
                year,
                selectedMonth,
                1981, // expense entries
                EntriesLoadedListener(this, animate)
            )
        )

        (requireContext().applicationContext as ApplicationContext).executorService.execute(
            QueryEntriesTask(
                requireContext().applicationContext,
                year,
                selectedMonth,
                1991, // income entries
                PieEntriesLoadedListener(
                    this,
                    animate
                )
            )
        )
    }

    /**
     * The no-argument constructor is the one the system uses when it recreates the fragment.
     */
    constructor() : super()

    /**
     * The values seeded here last only until onCreateView, which reassigns both fields from the
     * current date and then from preferences.
     */
    constructor(selectedDate: Calendar) : super() {
        selectedYear = selectedDate.get(Calendar.YEAR)
        selectedMonth = selectedDate.get(Calendar.MONTH)
    }

    /**
     * Backing list of pieChartListAdapter; updateExpensePieChart clears and refills it in place.
     * Each pair holds an amount row and the color used for that row's slice.
     */
    private val expenseEntries: ArrayList<Pair<NamedAmount, Int>> = ArrayList()
    /**
     * After each updateYearlyBarChart run, holds one row per 0-based month index with that month's
     * absolute expense sum.
     */
    private val yearlyExpenseEntries: ArrayList<IdValue> = ArrayList()
    /**
     * Backing list of incomeChartEntriesListAdapter, refilled in place by updateIncomePieChart.
     */
    private val incomeEntries: ArrayList<Pair<NamedAmount, Int>> = ArrayList()
    /**
     * 0-based month, as in Calendar.MONTH.
     */
    @JvmField var selectedMonth = Calendar.getInstance().get(Calendar.MONTH)
    @JvmField var selectedYear = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Recomputes twelve monthly expense totals for selectedYear and redraws barChart and the
     * yearly list. The DAO list() call runs on whatever thread calls this, and view updates
     * follow, so it must run on the main thread while the fragment is attached.
     */
    fun updateYearlyBarChart() {
        // Cleared and announced first so the list shows no stale rows while the new totals are
        // built.
        yearlyExpenseEntries.clear()
        yearlyExpensesAdapter.notifyDataSetChanged()

        // The two where conditions are combined with AND, so only expense rows of selectedYear are
        // returned.
        val yearEntries = (requireContext().applicationContext as ApplicationContext).financeEntryDao
            .queryBuilder().apply {
                where(
                    FinanceEntryDao.Properties.EntryType.eq(
                        1981 // expense entries
                    )
                )
                where(FinanceEntryDao.Properties.Year.eq(selectedYear))
            }.list()

        // Keyed 1 to 12 to match the bar x positions, while yearlyExpenseEntries uses indexes 0 to
        // 11.
        val yearMonthEntries: MutableMap<Int, Float> = mutableMapOf()
        // Scans every row once per month, so the cost is twelve times the row count.
        for (index in 0..11) {
            var sum = DEFAULT_VALUE.toFloat()
            for (entry in yearEntries) {
                val cal = Calendar.getInstance()
                // Day 1 is set first so that a current day such as 31 cannot push a short month
                // into the next one. An out-of-range stored month also rolls the year: month 12 of
                // year Y reads back as month 0 of Y+1 and fails the year check below.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.YEAR, entry.year)
                cal.set(Calendar.MONTH, entry.month)
                if (cal.get(Calendar.YEAR) == selectedYear) {
                    if (index == cal.get(Calendar.MONTH)) {
                        // The sign is dropped, so an amount of -40 adds 40.
                        sum += abs(entry.amount).toFloat()
                    }
                }
            }
            // Every month key 1 to 12 is filled, even with 0, so the lookup in the next loop never
            // finds a missing key for these indexes.
            yearMonthEntries[index + 1] = sum
            // The list keeps the raw sum, including values under 1 that the bars draw as zero.
            yearlyExpenseEntries.add(IdValue(index, sum.toDouble()))
        }
        val entries = ArrayList<BarEntry>()
        for (index in 1..12) {
            var value = yearMonthEntries[index]
            // Totals below 1 are drawn as 0. For example, a month summing to 0.6 gets an empty bar
            // while its list row still shows 0.6.
            if (value == null || value < 1) {
                value = 0F
            }
            entries.add(
                BarEntry(
                    index.toFloat(),
                    value
                )
            )
        }
        // The label is the year digits directly followed by the expense string, with no separator.
        val set1 = BarDataSet(entries, selectedYear.toString() + resources.getString(R.string.finance_expense))
        // copyOf(12) yields exactly twelve colors, one for each bar in x order.
        val colors = ColorUtils.chartColors().copyOf(12)
        set1.colors = colors.toList()
        set1.barBorderWidth = 0.1f
        set1.highLightAlpha = 65
        // Twelve month labels in calendar order, matching x positions 1 to 12.
        set1.stackLabels = arrayOf(
            requireContext().applicationContext.resources.getString(R.string.finance_month_jan),
            requireContext().applicationContext.resources.getString(R.string.finance_month_feb),
            requireContext().applicationContext.resources.getString(R.string.finance_month_mar),
            requireContext().applicationContext.resources.getString(R.string.finance_month_apr),
            requireContext().applicationContext.resources.getString(R.string.finance_month_may),
            requireContext().applicationContext.resources.getString(R.string.finance_month_jun),
            requireContext().applicationContext.resources.getString(R.string.finance_month_jul),
            requireContext().applicationContext.resources.getString(R.string.finance_month_aug),
            requireContext().applicationContext.resources.getString(R.string.finance_month_sep),
            requireContext().applicationContext.resources.getString(R.string.finance_month_oct),
            requireContext().applicationContext.resources.getString(R.string.finance_month_nov),
            requireContext().applicationContext.resources.getString(R.string.finance_month_dec)
        )
        // The border color follows the night-mode check: the end color at night, the light border
        // color otherwise.
        set1.barBorderColor =
            if (ThemeHelper.NightModeChecker.isNightMode(requireActivity().applicationContext)) {
                ContextCompat.getColor(requireContext(), R.color.end)
            } else {
                ContextCompat.getColor(requireContext(), R.color.light_bar_border)
            }
        barChart.xAxis.apply {
            // One x-axis label per bar, so twelve.
            labelCount = entries.size
        }

        val data = BarData(set1)
        data.barWidth = 1.2f
        barChart.data = data

        // In night mode, or without an activity, the background and all axis and description text
        // take theme colors. The light branch changes only the background and border and leaves
        // the text colors as they are.
        if (activity == null || ThemeHelper.NightModeChecker.isNightMode(requireContext().applicationContext)) {

            barChart.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.night_background))
            barChart.setBorderColor(ContextCompat.getColor(requireContext(), R.color.end))
            barChart.xAxis.textColor =
                ContextCompat.getColor(requireContext(), R.color.end)
            barChart.axisLeft.textColor =
                ContextCompat.getColor(requireContext(), R.color.end)
            barChart.axisRight.textColor =
                ContextCompat.getColor(requireContext(), R.color.end)
            barChart.description.textColor =
                ContextCompat.getColor(requireContext(), R.color.end)

        } else {
            barChart.setBackgroundColor(Color.WHITE)
            barChart.setBorderColor(Color.WHITE)

        }

        barChart.xAxis.textSize = 12F
        barChart.axisRight.textSize = 12F
        barChart.axisLeft.textSize = 12F
        barChart.setBorderWidth(1f)
        barChart.setDrawValueAboveBar(true)
        barChart.setHighlightFullBarEnabled(true)
        barChart.xAxis.setDrawGridLines(true)
        barChart.axisRight.setDrawGridLines(false)
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.setDrawTopYLabelEntry(false)
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.axisRight.setDrawLabels(false)
        barChart.invalidate()
        barChart.legend.isEnabled = false
        barChart.description.isEnabled = false
        barChart.notifyDataSetChanged()

        // Announced again now that the twelve new rows have been added.
        yearlyExpensesAdapter.notifyDataSetChanged()


    }

    /**
     * Binds every view, builds the three adapters over the fragment's own lists, restores the
     * saved month and year and wires the two pickers. It loads no data itself; onViewCreated does
     * that once the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the returned view is attached by the fragment
        // machinery.
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.fragment_charts, container, false)
        selectMonthChip = view.findViewById(R.id.finance_selected_month_chip)
        noDataView = view.findViewById(R.id.finance_charts_no_data_view)
        dataView = view.findViewById(R.id.finance_charts_data_view)
        expensePieChart = view.findViewById(R.id.ledger_pie_chart)
        incomesPieChart = view.findViewById(R.id.ledger_income_pie_chart)
        pieChartEntriesRecyclerView = view.findViewById(R.id.ledger_pie_chart_items_recycler_view)
        yearlyExpensesRecyclerView = view.findViewById(R.id.yearly_bar_chart_recycler_view)
        incomeEntriesRecyclerView = view.findViewById(R.id.ledger_income_pie_chart_items_recycler_view)
        yearlyBarChartSelectionContainer = view.findViewById(R.id.yearly_bar_chart_selection_view)
        yearlyBarChartSelectionTextView = view.findViewById(R.id.yearly_bar_chart_text_view)
        generalMonthExpensesTextView = view.findViewById(R.id.general_month_expenses)
        generalMonthIncomeTextView = view.findViewById(R.id.general_month_income)
        totalMonthExpensesTextView = view.findViewById(R.id.total_expenses)
        totalMonthIncomeTextView = view.findViewById(R.id.total_income)
        // Overridden below, where the initial state shows the no-data view and hides the data
        // view.
        noDataView.visibility = View.GONE

        // Initialize bar chart
        barChart = view.findViewById(R.id.char_bar_view)

        // These current-date values are replaced a few lines below by the stored preference
        // values.
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH)
        selectedYear = Calendar.getInstance().get(Calendar.YEAR)
        // Each adapter receives the fragment's list field itself, which the companion functions
        // later clear and refill rather than replace.
        pieChartListAdapter = EntryColorAdapter(requireContext(), expenseEntries)

        incomeChartEntriesListAdapter = EntryColorAdapter(requireContext(), incomeEntries)
        yearlyExpensesAdapter = EntryAdapter(requireActivity(), yearlyExpenseEntries)

        // Setup RecyclerViews
        pieChartEntriesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Each of the three lists gets a vertical divider between rows.
        pieChartEntriesRecyclerView.addItemDecoration(DividerItemDecoration(requireContext().applicationContext, DividerItemDecoration.VERTICAL))
        pieChartEntriesRecyclerView.adapter = pieChartListAdapter

        incomeEntriesRecyclerView.layoutManager = LinearLayoutManager(context)
        incomeEntriesRecyclerView.addItemDecoration(DividerItemDecoration(requireContext().applicationContext, DividerItemDecoration.VERTICAL))
        incomeEntriesRecyclerView.adapter = incomeChartEntriesListAdapter

        yearlyExpensesRecyclerView.layoutManager = LinearLayoutManager(context)
        yearlyExpensesRecyclerView.addItemDecoration(DividerItemDecoration(requireContext().applicationContext, DividerItemDecoration.VERTICAL))
        yearlyExpensesRecyclerView.adapter = yearlyExpensesAdapter

        // Loaded here so that monthNames is filled before onViewCreated calls loadMonthData.
        monthNames = resources.getStringArray(R.array.general_calendar_months_array)

        // The stored values take priority over both the constructor values and the assignments
        // above. The current month and year are used only when nothing is stored under these keys.
        selectedMonth = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getInt("finance_chart_month_pref", Calendar.getInstance().get(Calendar.MONTH))

        selectedYear = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getInt("finance_chart_year_pref", Calendar.getInstance().get(Calendar.YEAR))


        // The start state shows the no-data view and hides the data view.
        noDataView.visibility = View.VISIBLE
        dataView.visibility = View.GONE
        yearlyBarChartSelectionTextView.text = selectedYear.toString()
        yearlyBarChartSelectionContainer.setOnClickListener {
            // The dialog opens on the currently selected year.
            val monthPickerDialog = MonthPickerDialog(selectedYear)
            // Only the year and month arguments are used. The month is stored as selectedMonth and
            // later used as a monthNames index, so it is treated as 0-based.
            monthPickerDialog.setListener { _, year, month, _ ->
                selectedYear = year
                selectedMonth = month
                loadMonthData(year, month, true)
                // Called here directly because the year may have changed; updateExpensePieChart
                // also calls it once the expense query delivers.
                updateYearlyBarChart()
                monthPickerDialog.dismiss()
                // The year label is refreshed only after the reload calls have been issued.
                yearlyBarChartSelectionTextView.text = selectedYear.toString()
            }

           monthPickerDialog.show(childFragmentManager, "monthPickerDialog")

        }
        selectMonthChip.setOnClickListener {
            val monthPickerDialog = MonthPickerDialog(selectedYear)
            // Same handling as the year picker, but without the direct bar-chart refresh.
            monthPickerDialog.setListener { _, year, month, _ ->
                selectedYear = year
                selectedMonth = month
                loadMonthData(year, month, true)
                monthPickerDialog.dismiss()
                yearlyBarChartSelectionTextView.text = selectedYear.toString()
            }
            monthPickerDialog.show(childFragmentManager, "monthPickerDialog")
        }
        return view
    }

    companion object {
        /**
         * Starting value of each monthly sum in updateYearlyBarChart.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Adds the absolute value of every amount, so amounts of -20 and 30 give 50.0; an empty
         * list gives 0.0.
         */
        fun sumAbsoluteAmounts(dataSet: ArrayList<Pair<NamedAmount, Int>>): Double {
            var sum = 0.0
            for (entry in dataSet) {
                sum += abs(entry.first.amount)
            }
            return sum
        }

        // Locale chosen in the app settings, falling back to the device default
        private fun chartLocale(context: Context): Locale {
            // Returns null when no code is saved, which selects the device default below.
            val code = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("global.locale.code.pref", null)
            // The stored code is used as the language argument of Locale, so a code such as "de"
            // yields a language-only locale with no country.
            return if (code == null) Locale.getDefault() else Locale(code)
        }

        /**
         * Replaces the expense list contents, shows the month total and rebuilds the expense pie
         * with one slice per distinct name, sized as a percentage of the total. It ends by
         * redrawing the yearly bar chart, so every expense load also refreshes that chart. It
         * reads the fragment's views, so the fragment must be attached and its view created.
         */
        @JvmStatic fun updateExpensePieChart(
            financeChartsFragment: FinanceChartsFragment,
            result: ArrayList<Pair<NamedAmount, Int>>
        ) {
            // This is the same list object that was handed to pieChartListAdapter, so it is
            // refilled in place and the adapter is then notified.
            val dataSet: ArrayList<Pair<NamedAmount, Int>> = financeChartsFragment.expenseEntries
            dataSet.clear()
            dataSet.addAll(result)
            // Sorting comes before the color lookup below, so it decides which row's color a name
            // receives.
            dataSet.sortWith(AbsoluteValueComparator<Any>())
            financeChartsFragment.pieChartListAdapter.notifyDataSetChanged()

            // The sign is ignored, so refunds or negative rows still increase the total.
            var totalAmount = 0.0
            for (entry in dataSet) {
                val amount = entry.first
                totalAmount += abs(amount.amount)
            }

            // With the currency label "X" and a total of 1234.5, an English locale gives "X
            // 1,234.50". A missing label leaves only a leading space before the number.
            financeChartsFragment.totalMonthExpensesTextView.text =
                String.format(
                    chartLocale(financeChartsFragment.requireContext()),
                    "%s %,.2f",
                    financeChartsFragment.requireContext()
                        .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("currency_label_pref", ""), totalAmount
                )

            // Create a set of unique pie entries based on names
            val uniqueEntries: MutableList<PieEntry> = ArrayList()
            // Maps each name to its summed absolute amount, so duplicate names become a single
            // slice.
            val entryMap = HashMap<String, Float>()

            // Sum the absolute amounts per name
            for (entry in dataSet) {
                val namedAmount = entry.first
                val name = namedAmount.name
                // For example, rows A -30, A 10 and B 60 give A=40 and B=60.
                if (!entryMap.containsKey(name)) {
                    entryMap[name] = abs(namedAmount.amount).toFloat()
                } else {
                    val value = entryMap[name]!!
                    entryMap[name] = (abs(namedAmount.amount) + value).toFloat()
                }
            }

            // Add the unique entries to the set
            for ((_, value) in entryMap) {
                // One slice per distinct name, in HashMap iteration order.
                uniqueEntries.add(PieEntry(value))
            }

            // Calculate the total sum of absolute values
            val totalSum = sumAbsoluteAmounts(dataSet)

            // Convert the summed values to percentage entries
            val updatedPieEntries = ArrayList<PieEntry>()
            // Continuing the example, the total is 100, so A becomes 40.00% and B becomes 60.00%.
            // With an empty result there are no slices, so the zero total is never used as a
            // divisor.
            for (entry in uniqueEntries) {
                val percentage = (entry.y / totalSum * 100).toFloat()
                updatedPieEntries.add(
                    PieEntry(
                        percentage,
                        String.format(
                            chartLocale(financeChartsFragment.requireContext()),
                            "%.2f%%",
                            percentage
                        )
                    )
                )
            }

            // Values are not drawn; the formatted percentage travels as the slice label instead.
            val dataSetPie = PieDataSet(updatedPieEntries, "")
            dataSetPie.setDrawValues(false)
            // Each slice takes the color from the second element of the first sorted row with its name.
            val colors = ArrayList<Int>()
            var index = 0
            // This loop walks entryMap in the same order as the slice loops above, since the map
            // is not changed in between, so colors[i] matches slice i. first never throws, because
            // every key in the map came from a row in dataSet.
            for ((name, _) in entryMap) {
                val color = dataSet.first { it.first.name == name }.second
                colors.add(color)
                uniqueEntries[index].data = color
                index++
            }
            dataSetPie.colors = colors
            // Called after the colors are set so that the set's min and max reflect the final
            // entries.
            dataSetPie.calcMinMax()
            val data = PieData(dataSetPie)

            // In night mode the center text and hole use theme colors; otherwise the text is black
            // and the hole is white. The text size is 15 in both cases.
            if (ThemeHelper.NightModeChecker.isNightMode(financeChartsFragment.requireContext())) {
                financeChartsFragment.expensePieChart.setCenterTextColor(
                    ContextCompat.getColor(
                        financeChartsFragment.requireContext(),
                        R.color.end
                    )
                )

                financeChartsFragment.expensePieChart.setCenterTextSize(15F)
                financeChartsFragment.expensePieChart.setHoleColor(
                    ContextCompat.getColor(
                        financeChartsFragment.requireContext(),
                        R.color.app_normal
                    )
                )
            } else {


                financeChartsFragment.expensePieChart.setCenterTextColor(Color.BLACK)
                financeChartsFragment.expensePieChart.setCenterTextSize(15F)
                financeChartsFragment.expensePieChart.setHoleColor(
                    ContextCompat.getColor(
                        financeChartsFragment.requireContext(),
                        R.color.white
                    )
                )
            }

            // The pie is given its data before its display options are set; notifyDataSetChanged
            // at the end applies everything.
            financeChartsFragment.expensePieChart.data = data
        financeChartsFragment.expensePieChart.invalidate()
        financeChartsFragment.expensePieChart.description.isEnabled = false
        financeChartsFragment.expensePieChart.setCenterText(financeChartsFragment.resources.getString(R.string.finance_expense))
        financeChartsFragment.expensePieChart.setDrawEntryLabels(false)
        financeChartsFragment.expensePieChart.legend.isEnabled = false
        financeChartsFragment.expensePieChart.isSelected = true
        financeChartsFragment.expensePieChart.setDrawRoundedSlices(true)
        financeChartsFragment.expensePieChart.elevation = 4F
        financeChartsFragment.expensePieChart.isSelected = true
        financeChartsFragment.expensePieChart.notifyDataSetChanged()
        // Only the expense path redraws the yearly chart, because that chart shows expense rows
        // only.
        financeChartsFragment.updateYearlyBarChart()
    }

        /**
         * Mirrors updateExpensePieChart for income, with three differences: it sorts with
         * AbsoluteValueComparatorB, it writes to the income views and list, and it does not
         * refresh the yearly bar chart. The same percentage example and color alignment apply.
         */
        @JvmStatic fun updateIncomePieChart(
            financeChartsFragment: FinanceChartsFragment,
            result: ArrayList<Pair<NamedAmount, Int>>
        ) {
            // Same list object as the one given to incomeChartEntriesListAdapter, refilled in
            // place.
            val dataSet: ArrayList<Pair<NamedAmount, Int>> = financeChartsFragment.incomeEntries
            dataSet.clear()
            dataSet.addAll(result)
            dataSet.sortWith(AbsoluteValueComparatorB<Any>())
            financeChartsFragment.incomeChartEntriesListAdapter.notifyDataSetChanged()

            var totalAmount = 0.0
            for (entry in dataSet) {
                val amount = entry.first
                totalAmount += abs(amount.amount)
            }

            financeChartsFragment.totalMonthIncomeTextView.text =
                String.format(
                    chartLocale(financeChartsFragment.requireContext()),
                    "%s %,.2f",
                    financeChartsFragment.requireContext()
                        .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("currency_label_pref", ""), totalAmount
                )

            // Create a set of unique pie entries based on names
            val uniqueEntries: MutableList<PieEntry> = ArrayList()
            val entryMap = HashMap<String, Float>()

            // Sum the absolute amounts per name
            for (entry in dataSet) {
                val namedAmount = entry.first
                val name = namedAmount.name
                if (!entryMap.containsKey(name)) {
                    entryMap[name] = abs(namedAmount.amount).toFloat()
                } else {
                    val value = entryMap[name]!!
                    entryMap[name] = (abs(namedAmount.amount) + value).toFloat()
                }
            }

            // Add the unique entries to the set
            for ((_, value) in entryMap) {
                uniqueEntries.add(PieEntry(value))
            }

            // Calculate the total sum of absolute values
            val totalSum = sumAbsoluteAmounts(dataSet)

            // Convert the summed values to percentage entries
            val updatedPieEntries = ArrayList<PieEntry>()
            for (entry in uniqueEntries) {
                val percentage = (entry.y / totalSum * 100).toFloat()
                updatedPieEntries.add(
                    PieEntry(
                        percentage,
                        String.format(
                            chartLocale(financeChartsFragment.requireContext()),
                            "%.2f%%",
                            percentage
                        )
                    )
                )
            }

            val dataSetPie = PieDataSet(updatedPieEntries, "")
            dataSetPie.setDrawValues(false)
            val colors = ArrayList<Int>()
            var index = 0
            // Walks entryMap in the same order as the slice loop, so colors[i] matches slice i.
            for ((name, _) in entryMap) {
                val color = dataSet.first { it.first.name == name }.second
                colors.add(color)
                uniqueEntries[index].data = color
                index++
            }
            dataSetPie.colors = colors
            dataSetPie.calcMinMax()
            val data = PieData(dataSetPie)

            if (ThemeHelper.NightModeChecker.isNightMode(financeChartsFragment.requireContext())) {
                financeChartsFragment.incomesPieChart.setHoleColor(
                    ContextCompat.getColor(
                        financeChartsFragment.requireContext(),
                        R.color.app_normal
                    )
                )
                financeChartsFragment.incomesPieChart.setCenterTextSize(15F)
                financeChartsFragment.incomesPieChart.setCenterTextColor(
                    ContextCompat.getColor(
                        financeChartsFragment.requireContext(),
                        R.color.end
                    )
                )
            } else {


                financeChartsFragment.incomesPieChart.setCenterTextColor(Color.BLACK)
                financeChartsFragment.incomesPieChart.setCenterTextSize(15F)
                financeChartsFragment.incomesPieChart.setHoleColor(
                    ContextCompat.getColor(
                        financeChartsFragment.requireContext(),
                        R.color.white
                    )
                )
            }


            financeChartsFragment.incomesPieChart.data = data
            financeChartsFragment.incomesPieChart.invalidate()
            financeChartsFragment.incomesPieChart.description.isEnabled = false
            financeChartsFragment.incomesPieChart.setDrawEntryLabels(false)
            financeChartsFragment.incomesPieChart.legend.isEnabled = false
            financeChartsFragment.incomesPieChart.isSelected = true
            financeChartsFragment.incomesPieChart.setDrawRoundedSlices(true)
            financeChartsFragment.incomesPieChart.elevation = 4F
        financeChartsFragment.incomesPieChart.setCenterText(financeChartsFragment.resources.getString(
            R.string.finance_income))
        financeChartsFragment.incomesPieChart.isSelected = true
            financeChartsFragment.incomesPieChart.notifyDataSetChanged()
    }
    }

    /**
     * Home opens FinanceMainActivity and finishes the current activity. The method returns true
     * for every item, so no item is passed on as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val intent = Intent(requireContext(), FinanceMainActivity::class.java)
                startActivity(intent)
                requireActivity().finish()
            }
        }

        return true
    }

    /**
     * First load happens here, after onCreateView has bound the views and filled monthNames, using
     * the year and month restored from preferences.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMonthData(selectedYear, selectedMonth, true)
    }

}
