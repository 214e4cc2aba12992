/*
 * Shows the month's carried-forward balances in a list, along with the current balance and month
 * name. onCreate applies a light or dark theme, wires the adapter to the shared entries list, and
 * starts a background task that computes the balance difference. The current month's name comes
 * from SimpleDateFormat. Background results come back through runOnUiThread with runnables built
 * around this activity. While the activity is started, it is registered on the default EventBus,
 * and a BalanceForwardingCompletedEvent rescans the entries.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui2.ForwardBalanceAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import androidx.appcompat.app.AppCompatActivity as d_2
import app.event.BalanceForwardingCompletedEvent
import app.auth.ThemeHelper
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.listeners.BalanceCarryForwardUpdater
import app.ui.listeners.BalanceMonthSelectListener
import app.ui.listeners.BalanceUpdateTask
import finance.loaders.BalanceDifferenceTask
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.comparators.CarryForwardScanTask
import balance.PreviousMonthBalance
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BalanceCarryForwardActivity : d_2() {

    internal lateinit var recyclerViewAdapter: ForwardBalanceAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: MaterialToolbar
    internal lateinit var progressBar: ProgressBar

    internal lateinit var currentBalanceView: TextView
    private lateinit var currentMonthView: TextView

    /**
     * The same list object given to the adapter in onCreate.
     */
    @JvmField internal val entries = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme is called before super.onCreate and setContentView so that the inflated views
        // pick up the chosen theme.
        val style = if(!ThemeHelper.NightModeChecker.isNightMode(this)){
            R.style.Theme_Finance
        }else{
            R.style.Theme_FinanceDark
        }
        setTheme(style)

        y_2.u(
            applicationContext
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forward_balance)

        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.recycler_view)
        progressBar = findViewById(R.id.progress_bar_recycler_view)
        currentBalanceView = findViewById(R.id.current_balance_view)
        currentMonthView = findViewById(R.id.current_month_view)

        val balanceMonthSelectListener = BalanceMonthSelectListener(this)
        this.recyclerViewAdapter = ForwardBalanceAdapter(
            this.applicationContext,
            this.entries,
            balanceMonthSelectListener
        )
        this.recyclerView.layoutManager  = LinearLayoutManager(this.applicationContext)
        this.recyclerView.adapter = this.recyclerViewAdapter

        val calendar = Calendar.getInstance()
        // The "MMMM" pattern gives the full month name in the device locale, for example the name
        // of the current month.
        val monthNameFormat = SimpleDateFormat("MMMM", Locale.getDefault()).format(
            calendar.time
        )
        currentMonthView.text = monthNameFormat

        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This applies only in light mode. The API-level branch only chooses which controller
        // gets the window and decor view, and setAppearanceLightStatusBars(true) is called in every case.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)){
            val window: Window = window
            val decorView: View =
                window.decorView
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(
                    window,
                    decorView
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat(
                    window,
                    decorView
                )
            } else {
                WindowInsetsControllerCompat(
                    window,
                    decorView
                )
            }).setAppearanceLightStatusBars(true)
        }

        // Only the balance difference is computed here. The entry list is first loaded from
        // onStart, which runs after onCreate.
        loadBalanceForward()
    }

    /**
     * The difference is computed on the application's shared executor. The callback may arrive off
     * the main thread, so the view update is posted via runOnUiThread.
     */
    fun loadBalanceForward(){
        val executorService = (applicationContext as ApplicationContext).executorService
        val task = BalanceDifferenceTask(applicationContext, Calendar.getInstance(), object : BalanceDifferenceTask.BalanceDifferenceCallback{
            override fun onDifference(difference: Double) {
                runOnUiThread(BalanceUpdateTask(this@BalanceCarryForwardActivity, difference))
            }

        })
        executorService.execute(task)
    }

    /**
     * The progress bar is shown before the scan is queued. The results are posted to the UI thread
     * through BalanceCarryForwardUpdater along with their count.
     */
    private fun loadEntries(){
        this.progressBar.visibility = View.VISIBLE
        val executorService = (applicationContext as ApplicationContext).executorService
        val carryForwardScanTask = CarryForwardScanTask(applicationContext, object :
            CarryForwardScanTask.ScanCallback {
            override fun onCountComputed(entryCount: Int) {

            }

            override fun onResultsComputed(entryCount: Int, entries: ArrayList<PreviousMonthBalance>) {
                runOnUiThread(BalanceCarryForwardUpdater(this@BalanceCarryForwardActivity, entryCount, entries))
            }

        })
        executorService.execute(carryForwardScanTask)
    }

    /**
     * Back navigation opens FinanceMainActivity explicitly and finishes this activity, instead of
     * relying on the default back behaviour.
     */
    override fun onBackPressed() {
        val intent = Intent(applicationContext, FinanceMainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * A completed balance forward triggers a fresh scan so that the list reflects the new entries.
     */
    @Subscribe
    fun onBalanceForwardingCompletedEvent(balanceForwardingCompletedEvent: BalanceForwardingCompletedEvent){
        loadEntries()
    }

    /**
     * Only the toolbar's up button is handled, and it routes through onBackPressed. Every other
     * item returns false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var returnVal = false
        val id = item.itemId
        if(id == android.R.id.home){
            onBackPressed()
            returnVal = true
        }
        return returnVal
    }

    /**
     * Registering in onStart and unregistering in onStop limits event delivery to the time the
     * activity is started. Because loadEntries runs here, the list is reloaded each time the
     * activity becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        try{
            EventBus.getDefault().register(this)
        }catch(_: Exception){
        }
        loadEntries()
    }

    override fun onStop() {
        super.onStop()
        try{
            EventBus.getDefault().unregister(this)
        }catch(_: Exception){
        }
    }
}
