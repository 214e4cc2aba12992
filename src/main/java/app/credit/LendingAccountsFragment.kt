/*
 * Shows lending accounts in a list, a pie chart of each account's share, and two totals: the
 * wallet balance and the amount lent out. onCreateView only inflates the layout, and onViewCreated
 * binds the views and attaches two adapters. Both adapters share the lendingAccounts list.
 * onViewCreated then starts a LendingAccountsLoader on the executor and computes the totals with
 * DAO queries on the calling thread. The static setupPieChart reads the fragment's lendingAccounts
 * and its bound chart view, so it needs onViewCreated to have run and the fragment to be attached.
 * onAccountClick2 stores the chosen account's id and then opens the detail screen.
 */
package app.credit

import app.account.LendingAccountInfo
import app.finance.ui2.AccountAdapter
import app.finance.ui2.AccountInterestAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.finance.loaders.LendingAccountsLoader
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import app.auth.ThemeHelper
import java.util.Locale
import kotlin.math.abs

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
@SuppressLint("NotifyDataSetChanged")
class LendingAccountsFragment : Fragment(), AccountAdapter.OnAccountClickListener {
    lateinit var recyclerView: RecyclerView
    /**
     * Both adapters and setupPieChart read this one list, so their rows and slices follow its
     * order.
     */
    val lendingAccounts = ArrayList<LendingAccountInfo>()
    lateinit var adapter: AccountAdapter
    lateinit var lendingAccountsPieChart: PieChart
    lateinit var pieChartEntriesRecyclerView: RecyclerView
    lateinit var pieChartAdapter: AccountInterestAdapter
    lateinit var chartsCardView: MaterialCardView
    lateinit var walletTopUpButton: MaterialButton
    lateinit var walletBalanceTextView: TextView
    lateinit var totalLentOutTextView: TextView
    var dialog: AlertDialog? = null
    lateinit var topUpDialog: AlertDialog
    lateinit var noDataView: View
    lateinit var dropDownLayout: View
    lateinit var dropDownIcon: ImageView
    lateinit var progressBar: ProgressBar
    /**
     * Views are only bound in onViewCreated, after this inflated view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_lending_accounts2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        noDataView = view.findViewById(R.id.view_no_data)
        walletBalanceTextView = view.findViewById(R.id.textview_wallet_balance)
        totalLentOutTextView = view.findViewById(R.id.total_amount_lent_out)
        walletTopUpButton = view.findViewById(R.id.top_up_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        dropDownLayout = view.findViewById(R.id.dropdown_layout)
        dropDownIcon = view.findViewById(R.id.dropdown_icon)
        progressBar = view.findViewById(R.id.progress_bar)

        adapter = AccountAdapter(requireActivity().applicationContext, lendingAccounts, this)
        recyclerView.setAdapter(adapter)

        chartsCardView = view.findViewById(R.id.charts_card_view)
        recyclerView.setLayoutManager(LinearLayoutManager(requireActivity().applicationContext))
        lendingAccountsPieChart = view.findViewById(R.id.ledger_pie_chart)
        pieChartEntriesRecyclerView = view.findViewById(R.id.recyler_view_pie_chart_entries)
        pieChartEntriesRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        pieChartEntriesRecyclerView.addItemDecoration(DividerItemDecoration(requireContext().applicationContext, DividerItemDecoration.VERTICAL))
        val localeCode = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
        val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
        // The pie chart's entry adapter formats with the stored locale code, or with the device
        // default when no code is stored.
        pieChartAdapter = AccountInterestAdapter(locale, lendingAccounts)
        pieChartEntriesRecyclerView.setAdapter(pieChartAdapter)
        dropDownLayout?.setOnClickListener(com.google.android.material.datepicker.q_2(this, 17))
        walletTopUpButton.setOnClickListener(ClickDispatcher(this, 19))
        (requireContext().applicationContext as ApplicationContext).executorService.execute(LendingAccountsLoader(requireContext().applicationContext as ApplicationContext, LendingAccountsLoadedCallback(this)))
        // These queries run synchronously on the thread that calls onViewCreated.
        val queryBuilder = (requireActivity().applicationContext as ApplicationContext).financeEntryDao.queryBuilder()
        queryBuilder.where(FinanceEntryDao.Properties.CategoryId.eq(2167L))
        val lendingWalletExpenseTypes = queryBuilder.list()
        var totalToTopUpWallet = 0.0
        if (!lendingWalletExpenseTypes.isEmpty()) {
            for (lendingWalletExpenseType in lendingWalletExpenseTypes) {
                // The absolute value makes each entry count the same whatever its sign, so entries
                // of -300 and 200 add up to 500.
                totalToTopUpWallet += Math.abs(lendingWalletExpenseType.amount.toDouble())
            }
        }
        // This local val hides the lendingAccounts field. From here to the end of the method, the
        // name means the DAO rows, not the adapter's list.
        val lendingAccounts = (requireActivity().applicationContext as ApplicationContext).lendingAccountDao.queryBuilder().list()
        var totalLentOutTotal = 0.0
        if (!lendingAccounts.isEmpty()) {
            for (lendingAccount in lendingAccounts) {
                // Amounts are added as stored, without taking absolute values.
                totalLentOutTotal += lendingAccount.amount.toDouble()
            }
        }
        // Balance is the entry total minus the lent total, and it never goes below zero. With 500
        // from entries and 650 lent out, the result is -150, which is shown as 0.
        totalToTopUpWallet -= totalLentOutTotal
        if (totalToTopUpWallet < 0) {
            totalToTopUpWallet = 0.0
        }
        // The currency label comes from preferences (empty when unset) and is followed by the
        // amount, grouped with two decimals, such as "1,234.50".
        walletBalanceTextView.setText(
            String.format(
                androidx.activity.y_2.n(requireContext()), "%s %,.2f",
                requireContext().applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("currency_label_pref", ""), totalToTopUpWallet
            )
        )
        totalLentOutTextView.setText(
            String.format(
                androidx.activity.y_2.n(requireContext()), "%s %,.2f",
                requireContext().applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("currency_label_pref", ""), totalLentOutTotal
            )
        )
    }

    override fun onAccountClick2(position: Int) {
        val lendingAccountInfo = lendingAccounts[position]
        val activity = requireActivity()
        val intent = Intent(activity, LendingAccountDetailedActivity::class.java)
        // The account id goes to shared preferences instead of an intent extra. Then the host
        // activity is finished.
        activity.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("active.lending_account.id", lendingAccountInfo.lendingAccount.id).apply()
        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        @JvmStatic
        fun setupPieChart(fragment: LendingAccountsFragment) {
            val entries = ArrayList<PieEntry>()
            val activeLendingAccounts = fragment.lendingAccounts
            for (activeLendingAccount in activeLendingAccounts) {
                // Each slice is the absolute amount plus the interest. An account with amount
                // -1000 and interest 50 gives 1050.
                entries.add(PieEntry((abs(activeLendingAccount.lendingAccount.amount.toDouble()) + activeLendingAccount.lendingAccount.interest.toDouble()).toFloat()))
            }
            var total = 0.0
            for (activeLendingAccount in activeLendingAccounts) {
                // The total uses the same formula as the slices, so the percentages add up to
                // about 100.
                total += abs(activeLendingAccount.lendingAccount.amount.toDouble()) + activeLendingAccount.lendingAccount.interest.toDouble()
            }
            val percentageEntries = ArrayList<PieEntry>()
            for (entry in entries) {
                // For slices of 1050 and 450 the total is 1500, giving 70 and 30. With no accounts
                // this loop does not run. If every value is zero, 0/0 gives NaN.
                val percentage = (entry.value / total * 100).toFloat()
                // The locale preference is read again for each slice and resolved the same way as
                // in onViewCreated.
                val localeCode = fragment.requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("global.locale.code.pref", null)
                val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                // Produces labels like "70.00%". The label is stored with the entry, and entry
                // labels are turned off further down.
                val percentageStr = String.format(locale, "%.2f%%", percentage)
                percentageEntries.add(
                    PieEntry(percentage, percentageStr)
                )
            }
            val dataSet = PieDataSet(percentageEntries, "")
            dataSet.setDrawValues(false)
            val colors = ArrayList<Int>()
            // Colors are added in account order, so each color matches the slice built from the
            // same account.
            for ((index, activeLendingAccount) in activeLendingAccounts.withIndex()) {
                colors.add(activeLendingAccount.color)
                entries[index].data = activeLendingAccount.color
            }
            dataSet.colors = colors
            dataSet.sliceSpace = 2f
            val data = PieData(dataSet)
            val pieChart: PieChart = fragment.lendingAccountsPieChart
            // The hole color follows the night-mode check, so the chart center blends with a light
            // or dark background.
            pieChart.setHoleColor(ContextCompat.getColor(fragment.requireContext(), if (ThemeHelper.Companion.isNightMode(fragment.requireContext())) com.google.android.material.R.color.mtrl_btn_transparent_bg_color else R.color.background_color_light))
            pieChart.setData(data)
            pieChart.invalidate()
            // These settings are applied after setData. The notifyDataSetChanged call at the end
            // makes the chart recompute with them.
            pieChart.description.isEnabled = false
            pieChart.setDrawEntryLabels(false)
            pieChart.legend.isEnabled = false
            pieChart.setSelected(true)
            pieChart.setDrawRoundedSlices(true)
            pieChart.setElevation(4F)
            pieChart.setSelected(true)
            pieChart.notifyDataSetChanged()
        }
    }
}
