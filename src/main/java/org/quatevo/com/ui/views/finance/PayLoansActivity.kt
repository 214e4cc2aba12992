/*
 * Shows the user's loan accounts in a list, sends a tapped account to its detail screen and lets
 * the user change the currency label shown in the toolbar. onCreate applies theme and locale,
 * attaches an AccountListAdapter over the loans list, and submits a LoanAccountsLoader, with a
 * PayLoansListUiCallback wrapping this activity, to the application's executor. A tap stores the
 * account id in the "org.aplus.planner.prefs" preferences, and LoanAccountDetailedActivity picks
 * the account up from there. The currency label is kept in the "currency_label_pref" preference.
 * CurrencyPickedListener writes it and posts a CurrencyLabelChangeEvent, which this activity
 * receives through EventBus from onStart until onDestroy.
 */
package org.quatevo.com.ui.views.finance

import app.account.LoanAccountInfo
import app.finance.ui2.AccountListAdapter
import android.content.Context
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
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.datepicker.ActionViewClickDispatcher
import app.tags.CurrencyPickerDialog
import app.event.CurrencyLabelChangeEvent
import app.ui.listeners.PayLoansListUiCallback
import app.finance.loaders.LoanAccountsLoader
import model2.LabeledCode
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.auth.ThemeHelper
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor

class PayLoansActivity : AppCompatActivity(), AccountListAdapter.AccountClickListener {

    companion object {
        const val INITIAL_INDEX = 0
    }

    lateinit var toolbar: MaterialToolbar
    lateinit var adapter: AccountListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var noDataView: View
    lateinit var dropDownLayout: View
    lateinit var dropDownIcon: ImageView
    lateinit var currencyLabelMenuItemView: MenuItem
    /**
     * Loaded accounts that the adapter displays; onAccountClicked looks an entry up by the
     * position the adapter reports.
     */
    @JvmField val loans = ArrayList<LoanAccountInfo>()

    /**
     * Passes the chosen account only through the "active.loan_account.id" preference, since the
     * intent carries no extras; finish() takes this list off the back stack.
     */
    override fun onAccountClicked(position: Int) {
        val loan = loans[position].loanAccount
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
            .putString("active.loan_account.id", loan.id)
            .apply()
        val intent = Intent(this, LoanAccountDetailedActivity::class.java)
        getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
            .putString("active.loan_account.id", loan.id)
            .apply()
        startActivity(intent)
        finish()
    }

    /**
     * Theme and locale are set before super.onCreate and setContentView, because a theme set after
     * the views are inflated would not apply to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val isDarkMode = ThemeHelper.NightModeChecker.isNightModeEnabled(this)
        setTheme(if (!isDarkMode) R.style.Theme_FinanceApp2 else R.style.Theme_FinanceApp)
        ActivityLocaleHelper.applyLocale(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_loan_list_layout_2)

        //find required views
        toolbar = findViewById(R.id.finance_main_toolbar)
        noDataView = findViewById(R.id.no_data_view)
        recyclerView = findViewById(R.id.fragment_accounts_recycler_view)
        dropDownLayout = findViewById(R.id.dropdown_layout)
        dropDownIcon = findViewById(R.id.dropdown_icon)

        //set the adapter
        adapter = AccountListAdapter(applicationContext, loans, this)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(applicationContext))

        //set listener for the drop down
        dropDownLayout.setOnClickListener(ClickDispatcher(this, 13))

        //setting up the toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(true)

        // Dark status bar icons are requested only in light mode, so they stay readable on a light
        // bar.
        val isLightMode = !ThemeHelper.NightModeChecker.isNightModeEnabled(applicationContext)
        if (isLightMode) {
            val lightStatusBar = WindowInsetsControllerCompat(window, window.decorView)
            lightStatusBar.isAppearanceLightStatusBars = true
        }
        supportActionBar?.setTitle(getString(R.string.pay_loans_title))

        //start loading the loans
        val executor = (applicationContext as ApplicationContext).executorService
        val loader = LoanAccountsLoader(
            applicationContext as ApplicationContext,
            PayLoansListUiCallback(this)
        )
        (executor as ThreadPoolExecutor).execute(loader)
    }

    /**
     * Called by EventBus while this activity is registered. It rereads the label from preferences,
     * falling back to an empty string, and requires onCreateOptionsMenu to have already set
     * currencyLabelMenuItemView.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(currencyLabelChangeEvent: CurrencyLabelChangeEvent) {
        val currencyLabel = applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getString("currency_label_pref", "")

        val actionView = currencyLabelMenuItemView.actionView
        actionView?.findViewById<TextView?>(R.id.currency_label_text_view)
            ?.setText(currencyLabel)

        Toast.makeText(
            applicationContext,
            resources.getString(R.string.currency_label_changed_message),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Fills the menu item's action view with the saved label and makes the whole view clickable,
     * so tapping it opens the currency picker flow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.currency_label_menu, menu)
        currencyLabelMenuItemView = menu.findItem(R.id.finance_edit_currency_action_menu)
        val actionView = currencyLabelMenuItemView.actionView
        actionView?.findViewById<TextView?>(R.id.currency_label_text_view)?.setText(
            applicationContext.applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            ).getString("currency_label_pref", "")
        )

        actionView?.setBackgroundResource(R.drawable.rounded_light_button_bg)
        actionView?.setElevation(10f)

        actionView?.setOnClickListener(
            ActionViewClickDispatcher(
                this,
                13
            )
        )

        return true
    }

    /**
     * Receives the currency picked in CurrencyPickerDialog and saves its detail as the new label.
     */
    class CurrencyPickedListener(val activity: PayLoansActivity) :
        CurrencyPickerDialog.CurrencySelectionListener {
        override fun onCurrencySelected(currency: LabeledCode) {
            val appContext: Context = activity.applicationContext
            val savedCode = appContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            ).getString("global.locale.code.pref", null)
            // Uses the language code saved under "global.locale.code.pref", or the device default
            // when none is saved.
            val locale: Locale = if (savedCode == null) {
                Locale.getDefault()
            } else {
                Locale(savedCode)
            }

            // With "%s" the result is just the detail's string form, for example a detail of "EUR"
            // gives "EUR".
            val currencyLabel = String.format(locale, "%s", currency.detail)
            appContext.getSharedPreferences(
                "org.aplus.planner.prefs", Context.MODE_PRIVATE
            ).edit().putString("currency_label_pref", currencyLabel).apply()
            // The event is posted first so that subscribers update their labels, and recreate()
            // then rebuilds this screen, which rereads the preference.
            EventBus.getDefault().post(CurrencyLabelChangeEvent())
            activity.recreate()
        }
    }


    /**
     * Opens FinanceMainActivity with "fragment_index_key" set to 2 instead of returning to
     * whatever screen came before, then finishes this one.
     */
    override fun onBackPressed() {
        val intent = Intent(this@PayLoansActivity, FinanceMainActivity::class.java)
        intent.putExtra("fragment_index_key", 2)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns true for every item, so all menu selections count as handled, though only home leads
     * to an action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Registration happens on each start, and an exception from register is caught so that it
     * cannot crash the activity.
     */
    override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
