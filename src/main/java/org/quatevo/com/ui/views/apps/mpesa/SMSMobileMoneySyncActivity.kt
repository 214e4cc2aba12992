package org.quatevo.com.ui.views.apps.mpesa

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.CaseClickListener
import app.db.finance.AutoTag
import app.db.finance.FinanceEntry
import app.event.EntryEvent
import app.finance.ui2.ClickDispatcher
import app.finance.ui2.ExpandableFinanceAdapter
import app.finance.ui2.LedgerEntryAdapter
import app.ledger.LedgerDefaults
import app.mpesa.listeners.ActivityClickListener
import app.mpesa.listeners.LedgerEntrySelectListener
import app.mpesa.listeners.LedgerItemSelectListener
import app.mpesa.listeners.LowercaseKeyMapper
import app.mpesa.listeners.LowercaseNameSelector
import app.mpesa.listeners.SearchTextWatcher
import app.sms4.EntryLoadTask
import app.sms4.SmsImportTask
import app.tags.NewLedgerDialog
import com.akexorcist.roundcornerprogressbar.ClickRouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import runnables.DispatchRunnable

/**
 * Review of the mobile-money and bank payments read from SMS (the intermediary finance table):
 * each payment can be given a category from the bottom sheet, and "import all" moves them into
 * the finance ledger (app.finance.ui2.ClickDispatcher case 2). "Check again" scans the inbox anew.
 */
class SMSMobileMoneySyncActivity : AppCompatActivity(), EntryLoadTask.LoadCallback {

    @JvmField
    val intermediateDataList = ArrayList<FinanceEntry>()
    @JvmField
    var currentEntry: FinanceEntry? = null
    @JvmField
    val ledgerList = ArrayList<AutoTag>()
    @JvmField
    var searchList: MutableList<AutoTag> = ArrayList()

    lateinit var intermediateDataAdapter: ExpandableFinanceAdapter
    lateinit var ledgerListAdapter: LedgerEntryAdapter
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var ledgerInterimDataLabel: TextView
    lateinit var ledgerListRecyclerView: RecyclerView
    lateinit var ledgerListSearchNoDataView: View
    lateinit var searchEditText: EditText
    lateinit var noDataProgressBar: View
    lateinit var retrySmsLoadButton: TextView
    lateinit var loadingDataView: View
    lateinit var noDataView: View
    lateinit var transactionListContainer: View
    lateinit var addPaymentButton: View

    /** The payments "import all" moves into the finance ledger: the list on screen. */
    val mpesaTransactions: ArrayList<FinanceEntry>
        get() = intermediateDataList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mpesa_sync)

        val toolbar = findViewById<Toolbar>(R.id.mpesa_sync_toolbar)
        toolbar.setNavigationOnClickListener(ActivityClickListener(this, 1))

        loadingDataView = findViewById(R.id.loading_data_view)
        noDataView = findViewById(R.id.mpesa_transactions_no_data_view)
        transactionListContainer = findViewById(R.id.mpesa_transactions_container_view)
        noDataProgressBar = findViewById(R.id.no_data_progress_bar)
        retrySmsLoadButton = findViewById(R.id.mpesa_sync_check_again_button)
        addPaymentButton = findViewById(R.id.add_payments_to_lp_button)
        ledgerInterimDataLabel = findViewById(R.id.ledger_interim_data_text_view)
        ledgerListRecyclerView = findViewById(R.id.ledger_list_recycler_view)
        ledgerListSearchNoDataView = findViewById(R.id.finance_form_search_no_data_view)
        searchEditText = findViewById(R.id.finance_form_search_edit_text)

        val transactionsRecyclerView = findViewById<RecyclerView>(R.id.mpesa_transactions_recycler_view)
        transactionsRecyclerView.layoutManager = LinearLayoutManager(this)
        intermediateDataAdapter = ExpandableFinanceAdapter(intermediateDataList, this, LedgerItemSelectListener(this))
        transactionsRecyclerView.adapter = intermediateDataAdapter

        ledgerListRecyclerView.layoutManager = LinearLayoutManager(this)
        ledgerListAdapter = LedgerEntryAdapter(this, ledgerList, LedgerEntrySelectListener(this))
        ledgerListRecyclerView.adapter = ledgerListAdapter

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.finance_import_ledger_selection_bottom_sheet_view))
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        searchEditText.addTextChangedListener(SearchTextWatcher(this))
        findViewById<View>(R.id.close_bottom_sheet).setOnClickListener(clicks.ClickDispatcher(this, 4))
        findViewById<View>(R.id.finance_form_search_no_data_create_view).setOnClickListener(ClickRouter(this, 2))
        retrySmsLoadButton.setOnClickListener(CaseClickListener(this, 3))
        noDataView.setOnClickListener(ActivityClickListener(this, 0))
        addPaymentButton.setOnClickListener(ClickDispatcher(this, 2))

        reloadLedgerList()

        // The inbox can only be read with READ_SMS; the answer comes to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_SMS), 3441)
        }
        loadSmsTransactions()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3441 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSmsTransactions()
        }
    }

    /**
     * Scans the SMS inbox for payments not yet imported (SmsImportTask stores them in the
     * intermediary table), then shows everything the table holds.
     */
    fun loadSmsTransactions() {
        val app = applicationContext as ApplicationContext
        app.executorService.execute(SmsImportTask(app, object : SmsImportTask.ImportCallback {
            override fun onImported(entries: ArrayList<Any>) {
                app.executorService.execute(EntryLoadTask(app, this@SMSMobileMoneySyncActivity))
            }
        }))
        // Without READ_SMS the import task stops before its callback: the stored payments are shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            app.executorService.execute(EntryLoadTask(app, this))
        }
    }

    override fun onLoaded(entries: List<FinanceEntry>) {
        runOnUiThread(DispatchRunnable(5, this, entries))
    }

    /** The button of the no-data view: scans the inbox again. */
    fun onActionButtonClicked() {
        noDataView.visibility = View.GONE
        loadingDataView.visibility = View.VISIBLE
        loadSmsTransactions()
    }

    fun showNoDataView() {
        loadingDataView.visibility = View.GONE
        transactionListContainer.visibility = View.GONE
        noDataView.visibility = View.VISIBLE
        addPaymentButton.visibility = View.GONE
    }

    /**
     * Fills the category sheet with every expense and income category (the user's own included),
     * by name; the two rent categories 2394 and 2362 are left out, as in the search.
     */
    fun reloadLedgerList() {
        val all = ArrayList<AutoTag>()
        all.addAll(LedgerDefaults.loadExpenseLedgerEntries(applicationContext))
        all.addAll(LedgerDefaults.loadIncomeLedgerEntries(applicationContext))
        val sorted = all.filter { it.id != 2394L && it.id != 2362L }
            .sortedWith(compareBy({ LowercaseNameSelector.INSTANCE.invoke(it) as String }, { LowercaseKeyMapper.INSTANCE.invoke(it) as String }))
        ledgerList.clear()
        ledgerList.addAll(sorted)
        searchList = sorted.toMutableList()
        ledgerListAdapter.notifyDataSetChanged()
        ledgerListSearchNoDataView.visibility = View.GONE
        ledgerListRecyclerView.visibility = View.VISIBLE
    }

    /** A new category for the payment being categorised, named from the search text. */
    fun showCreateLedgerDialog() {
        val type = currentEntry?.entryType ?: 1981
        NewLedgerDialog(this, this, if (type == 1991) 1991 else 1981, searchEditText.text.toString()).show()
    }

    /** A category made in NewLedgerDialog joins the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLedgerCreated(event: EntryEvent) {
        searchEditText.setText("")
        reloadLedgerList()
    }

    companion object {
        const val ZERO = 0
    }
}
