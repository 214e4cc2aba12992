/*
 * Runs the finance screen, which holds a ViewPager2 of calendar pages, a bottom navigation bar
 * over those pages, a quick income/expense dialog and a bottom sheet that offers to carry a
 * balance into the next month. onCreate reads an optional "yyyy.MM.dd" date and a tab index from
 * the intent, sets year and month from them, builds the pager adapter and attaches the click
 * listeners. onStart moves the pager to that index, queues background tasks on the application's
 * executor and registers the activity with EventBus. Once registered, the @Subscribe handlers open
 * and close the dialog and the sheet, update month and year, and rewrite the currency label in the
 * action bar. The preferences file "org.aplus.planner.prefs" is the shared state: it holds the
 * currency label, the locale tag and the two balance-forward flags. Back and up navigation move
 * the pager back one page, and from the first page they return to DashboardActivity.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui3.CalendarPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.y_2
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.emoji2.text.h_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.q_2
import app.tags.CurrencyPickerDialog
import app.comparators.CarryForwardInserter
import app.comparators.DuplicateEntryCleaner
import app.event.ActiveEvent
import app.event.CurrencyLabelChangeEvent
import app.event.DoubleEvent
import app.event.FinanceAddActionBottomEvent
import app.event.IndexPairEvent
import app.event.ShowCurrencyPickerEvent
import app.event.ToggleFinanceAddDialogSheetEvent
import androidx.core.view.WindowInsetsControllerCompat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.ui.listeners.BalanceForwardSheetCallback
import app.ui.listeners.EventPostClickListener
import app.ui.listeners.FinanceMainClickListener
import app.ui.listeners.FinanceMainClickListener2
import app.ui.listeners.FinanceMainMonthListener
import app.ui.listeners.FinanceMainOverviewListener
import app.ui.listeners.FinanceMainPageChangeListener
import app.ui.listeners.FinanceMainTabListener
import app.ui.listeners.FinanceMenuAppsListener
import app.ui.listeners.FinanceMenuCsvImportListener
import app.ui.listeners.FinanceMenuEventListener
import app.ui.listeners.FinanceMenuRentaNorListener
import model2.LabeledCode
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.sync3.RetryTask
import app.resources.sync.ResourceSyncTask
import app.auth.ThemeHelper
import app.content.loaders.WellnessScoreSync

@Suppress("DEPRECATION")
class FinanceMainActivity : AppCompatActivity() {
    /**
     * Starts as the current year. onCreate replaces it with the year of the intent date, and
     * onDateFilterUpdatedEvent replaces it with IndexPairEvent.index.
     */
    @JvmField var year: Int = Calendar.getInstance()[Calendar.YEAR]

    /**
     * Zero-based, as Calendar.MONTH returns it (January is 0), and used directly as an index into
     * monthsArray. A parsed March gives 2, so the title shows monthsArray[2].
     */
    @JvmField var month: Int = Calendar.getInstance()[Calendar.MONTH]

    //Views
    lateinit var incomeExpenseDialog: AlertDialog

    /**
     * Assigned in onCreate before any listener or event handler reads it. Setting its
     * selectedItemId is how code in this class moves the highlighted tab.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    // The same view, under the name the tab listeners read it by
    lateinit var bottomNavigationItemView: BottomNavigationView

    /**
     * Its currentItem is the page index that onStart sets and that back and up navigation step
     * down from.
     */
    lateinit var financeMainViewPager: ViewPager2
    lateinit var toolbar: MaterialToolbar

    /**
     * Month names from a string array resource, read by the zero-based month index.
     */
    lateinit var monthsArray: Array<String>

    /**
     * These four views are the choices inside the balance-forward sheet, found under
     * balanceForwardBottomSheetView in onCreate and wired to listeners there.
     */
    lateinit var alwaysForwardBalanceActionView: View
    lateinit var doNotForwardBalanceActionView: View
    lateinit var neverAskBalanceForwardActionView: View
    lateinit var forwardBalanceActionView: View

    /**
     * The sheet root, its behavior and its title text. The title is filled only by
     * onCheckMonthBalanceTaskCompletedEvent.
     */
    lateinit var balanceForwardBottomSheetView: View
    lateinit var balanceForwardBottomSheetBehaviour: BottomSheetBehavior<View>
    lateinit var balanceForwardSheetTitleTextView: TextView


    /**
     * Assigned only in onCreateOptionsMenu. onCurrencyLabelChangeEvent reads it, so that event
     * must not arrive before the menu exists, because reading an unassigned lateinit property
     * throws.
     */
    lateinit var currencyLabelMenuItem: MenuItem


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the views inflated
        // from the layout take the night or light style.
        if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            this.setTheme(R.style.Theme_DisplayCleanDarkActionBar)
        } else {
            this.setTheme(R.style.DisplayCleanLightActionBar)
        }

        y_2.u(applicationContext)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_finance_main)

        bottomNavigationView = findViewById(R.id.finance_main_bottom_navigation)
        // Both fields point at one BottomNavigationView, so changing either one changes the same
        // view.
        bottomNavigationItemView = bottomNavigationView
        financeMainViewPager = findViewById(R.id.finance_main_view_pager)
        toolbar = findViewById(R.id.finance_main_toolbar)
        //Initialize the view that contains the bottom sheet
        balanceForwardBottomSheetView = findViewById(R.id.finance_balance_forward_bottom_sheet_view)
        // BottomSheetBehavior.from requires the view to carry a bottom-sheet behavior inside a
        // CoordinatorLayout, or it throws.
        balanceForwardBottomSheetBehaviour =
            BottomSheetBehavior.from(balanceForwardBottomSheetView)
        balanceForwardSheetTitleTextView = findViewById(R.id.bottom_sheet_balance_forward_message_text_view)
        //A few other initialization
        monthsArray = resources.getStringArray(R.array.global_calendar_months_array)

        // Inflated with no parent because the AlertDialog below takes the view through setView and
        // owns its layout.
        val view = layoutInflater.inflate(R.layout.income_expense_quick_dialog, null)
        val incomeActionView = view.findViewById<View>(R.id.income_action_view)
        val expenseActionView = view.findViewById<View>(R.id.expense_action_view)


        incomeExpenseDialog = AlertDialog.Builder(this)
            .setView(view)
            .create()

        incomeExpenseDialog.window?.let { h_2.g(0, it) }

        // Each listener class is reused for several views in this screen, and the integer argument
        // tells the uses apart. FinanceMainMonthListener gets 0 here and 1 for the forward-balance
        // action.
        incomeActionView.setOnClickListener(FinanceMainMonthListener(this, 0))
        expenseActionView.setOnClickListener(FinanceMainClickListener(this, 0))

        //Actions for the bottom sheet view
        forwardBalanceActionView =
            balanceForwardBottomSheetView.findViewById(R.id.bottom_sheet_forward_balance_action_view)
        alwaysForwardBalanceActionView =
            balanceForwardBottomSheetView.findViewById(R.id.bottom_sheet_always_forward_balance_action_view)
        doNotForwardBalanceActionView =
            balanceForwardBottomSheetView.findViewById(R.id.bottom_sheet_do_not_forward_balance_action_view)
        neverAskBalanceForwardActionView =
            balanceForwardBottomSheetView.findViewById(R.id.bottom_sheet_never_forward_balance_action_view)

        //Trend tab
        val trendItemView: View = bottomNavigationView.findViewById(R.id.action_finance_trend)
        // The tab listeners are set on the item views found inside the navigation bar, so a tap
        // runs these click listeners rather than an item-selected callback.
        trendItemView.setOnClickListener(FinanceMainTabListener(this, 0))
        //Savings tab
        val savingsItemView: View = bottomNavigationView.findViewById(R.id.action_finance_savings)
        savingsItemView.setOnClickListener(FinanceMainOverviewListener(this, 0))

        //Loans tab
        val loansItemView: View = bottomNavigationView.findViewById(R.id.action_finance_loans)
        loansItemView.setOnClickListener(
            q_2(
                this, 6
            )
        )
        //Budget tab
        val budgetItemView: View =
            bottomNavigationView.findViewById(R.id.action_finance_budget)
        budgetItemView.setOnClickListener(FinanceMainClickListener(this, 1))
        //Home tab
        val homeItemView: View =
            bottomNavigationView.findViewById(R.id.action_finance_home)
        homeItemView.setOnClickListener(FinanceMainClickListener2(this, 1))

        // Get the intent that started this activity and extract the selected datepickerDate
        val intent = intent
        // An optional "yyyy.MM.dd" string. When it is absent, date stays at now, month and year
        // keep their defaults, and the title is not set here.
        val monthYearDate = intent.getStringExtra("finance_entry_date_key")

        val date = Calendar.getInstance()

        try {
            if (monthYearDate != null) {
                // A null parse result falls back to now. A ParseException skips the rest of the
                // block and leaves date, month, year and the title as they were.
                date.time = SimpleDateFormat(
                    "yyyy.MM.dd",
                    Locale.getDefault()
                ).parse(monthYearDate) ?: Date()
                month = date[Calendar.MONTH]
                year = date[Calendar.YEAR]

                // The label is looked up before the action bar check, so a parsed date still
                // updates month and year even when no title is written.
                val monthLabel = monthsArray[month]

                // This runs before setSupportActionBar(toolbar) further down, so the title goes to
                // whichever action bar exists at this point, and the null check skips it when none
                // does.
                val supportActionBar: ActionBar? = supportActionBar
                if (supportActionBar != null) {
                    val languageTag =
                        applicationContext.getSharedPreferences(
                            "org.aplus.planner.prefs",
                            MODE_PRIVATE
                        ).getString(
                            "global.locale.code.pref",
                            null
                        )
                    // The stored language tag picks the locale that formats the year. With no
                    // stored tag the default locale is used. For month 2 the title reads
                    // monthsArray[2], then " | ", then the year.
                    val languageCode = languageTag?.let { Locale(it) } ?: Locale.getDefault()
                    supportActionBar.title = String.format(
                        languageCode,
                        "%s | %d",
                        monthLabel,
                        year
                    )
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Create an adapter for the view pager
        val adapter = CalendarPagerAdapter(supportFragmentManager, lifecycle, date)
        financeMainViewPager.adapter = adapter


        //Register page change listener when page changes with swipe
        financeMainViewPager.registerOnPageChangeCallback(FinanceMainPageChangeListener(this))

        //Register onclick listeners for balance forward actions
        forwardBalanceActionView.setOnClickListener(FinanceMainMonthListener(this, 1))
        alwaysForwardBalanceActionView.setOnClickListener(FinanceMainTabListener(this, 1))
        doNotForwardBalanceActionView.setOnClickListener(FinanceMainOverviewListener(this, 1))
        neverAskBalanceForwardActionView.setOnClickListener(FinanceMainClickListener2(this, 0))

        // The sheet starts hidden and is expanded only when a qualifying DoubleEvent arrives.
        balanceForwardBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN

        //Finance bottom sheet callback
        balanceForwardBottomSheetBehaviour.addBottomSheetCallback(
            BalanceForwardSheetCallback(
                this
            )
        )

        // Set up the action bar to allow navigation back to the app's main activity
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.invalidateOptionsMenu()

        // Set up bottom navigation for the active tab
        val currentFragmentIndex =
            intent.getIntExtra(
                "fragment_index_key",
                0
            )
        // Maps the intent index to a tab: 0 home, 1 budget, 2 loans, 3 savings, 4 trend. Any other
        // value falls back to home. onStart sends the pager to the same index, so index 3 selects
        // savings here and page 3 there.
        when (currentFragmentIndex) {
            0 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_home
            }

            1 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_budget
            }

            2 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_loans
            }

            3 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_savings
            }

            4 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_trend
            }
            else -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_home
            }
        }

        //Adjust the system bars when night mode is off
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)) {
            val decorView = window.decorView
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    WindowInsetsControllerCompat(
                        window,
                        decorView
                    ).setAppearanceLightStatusBars(true)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    WindowInsetsControllerCompat(
                        window,
                        decorView
                    ).setAppearanceLightStatusBars(true)
                }

                else -> {
                    WindowInsetsControllerCompat(
                        window,
                        decorView
                    ).setAppearanceLightStatusBars(true)

                }
            }
        }

        //Ask for a currency when none is set
        if (applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            ).getString(
                "currency_label_pref", ""
            ) == ""
        ) {
            // An unset preference and an empty one both compare equal to "", so either case asks
            // for a currency. Called directly: the screen joins the event bus only in onStart.
            onShowCurrencyPickerEvent(ShowCurrencyPickerEvent())
        }

        //Remember that the finance module was visited
        applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            MODE_PRIVATE
        ).edit()
            .putBoolean("finance_module_visit_pref", true)
            .apply()

    }

    /**
     * The menu is inflated only after onCreate has run setSupportActionBar(toolbar), and this is
     * where currencyLabelMenuItem is first assigned.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.finance_main_menu, menu)

        //Get currency menu item
        currencyLabelMenuItem = menu.findItem(R.id.finance_main_edit_currency_action_menu)

        // These four items are found by id in the inflated menu, and each one gets its own
        // listener further down.
        val amount7MenuItem: MenuItem = menu.findItem(R.id.financeActionbar7AmountMenuItem)
        val amount1MenuItem: MenuItem = menu.findItem(R.id.financeActionbarAmount1MenuItem)
        val amount3MenuItem: MenuItem = menu.findItem(R.id.financeActionbarAmount3MenuItem)
        val amount5MenuItem: MenuItem = menu.findItem(R.id.financeActionbarAmount5MenuItem)
        //Manipulate the currency label; use the same layout as the event actionbar menu
        val currencyLabelActionView: View? = currencyLabelMenuItem.actionView

        // The action view, and the text view found inside it, may be null. The ?. calls then skip
        // the label and the styling without failing.
        val currencyLabelTextView = currencyLabelActionView?.findViewById<TextView>(
            R.id.eventCollectionTileActionbarCurrencyLabelTextView
        )
        // Shows the stored currency label, or an empty string when none has been chosen yet.
        currencyLabelTextView?.text = applicationContext.applicationContext.getSharedPreferences(
            "org.aplus.planner.prefs",
            MODE_PRIVATE
        )
            .getString("currency_label_pref", "")

        //Set onclick listeners for the actionview
        currencyLabelActionView?.run {
            setBackgroundResource(R.drawable.publish_event_action_oval_background)
            elevation = 10F
            setOnClickListener(EventPostClickListener(0))
        }

        //Set menu item listeners
        amount7MenuItem.setOnMenuItemClickListener(FinanceMenuCsvImportListener(this))
        amount1MenuItem.setOnMenuItemClickListener(FinanceMenuEventListener())
        amount3MenuItem.setOnMenuItemClickListener(FinanceMenuRentaNorListener(this))
        amount5MenuItem.setOnMenuItemClickListener(FinanceMenuAppsListener(this))

        // Returning true makes the inflated menu display.
        return true
    }

    /**
     * Runs every time the activity becomes visible, so the pager reset and the background tasks
     * below repeat on each return to this screen.
     */
    override fun onStart() {
        super.onStart()
        // The value is stored in the companion object, so onCheckMonthBalanceTaskCompletedEvent
        // can check which page the activity was started on.
        selectedFragmentIndex = intent.getIntExtra(
            "fragment_index_key",
            0
        )
        financeMainViewPager.currentItem = selectedFragmentIndex

        // If any step in this block throws, the steps after it in the block are skipped, so a
        // failure here can leave the activity unregistered from EventBus. The tasks after the
        // block still run.
        try {
            (applicationContext.applicationContext as ApplicationContext).executorService.execute(
                WellnessScoreSync(
                    applicationContext.applicationContext
                )
            )
            // Runs after the wellness sync has been queued. It only queues work of its own, so it
            // does not wait for that sync to finish.
            forwardAutomaticBalance()

            // EventBus throws when a subscriber that is already registered registers again.
            // Unregistering happens only in onDestroy, so every onStart after the first reaches
            // the catch below.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }



        //Run the retry task when the activity starts
        (applicationContext as ApplicationContext).executorService.execute(
            RetryTask(
                applicationContext, 0
            )
        )

        //Clean up duplicate entries
        (applicationContext as ApplicationContext).executorService.execute(
            DuplicateEntryCleaner(
                applicationContext
            )
        )

        // Load resource entries
        (applicationContext.applicationContext as ApplicationContext).executorService.execute(
            ResourceSyncTask(
                applicationContext.applicationContext
            )
        )


    }

    /**
     * Dismisses the quick income/expense dialog when a FinanceAddActionBottomEvent is posted.
     */
    @Subscribe
    fun financeAddActionBottomEvent(e: FinanceAddActionBottomEvent) {
        incomeExpenseDialog.dismiss()
    }


    @Subscribe
    fun onCheckMonthBalanceTaskCompletedEvent(e: DoubleEvent) {
        val amount = e.real
        // Amounts below 1 are ignored, as is any event while the start index is not 0. For example
        // 0.5 shows nothing, and 1234.5 on index 0 opens the sheet.
        if (amount < 1 || selectedFragmentIndex != 0) {
            return
        }
        balanceForwardBottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        val languageTag =
            applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            ).getString(
                "global.locale.code.pref",
                null
            )
        val languageCode = languageTag?.let { Locale(it) } ?: Locale.getDefault()
        // In an English locale "%,.2f" groups thousands and keeps two decimals, so 1234.5 prints
        // as "1,234.50" between the balance label and the currency label.
        balanceForwardSheetTitleTextView.text = String.format(
            languageCode,
            "%s %,.2f %s %s",
            resources.getString(R.string.label_account_balance),
            amount,
            this.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            )
                .getString(
                    "currency_label_pref",
                    ""
                ),
            resources.getString(R.string.label_will_go_forward)
        )
    }


    @Subscribe
    fun onDateFilterUpdatedEvent(e: IndexPairEvent) {
        // The event's count is the month and its index is the year. Later titles and pages read
        // these fields.
        month = e.count
        year = e.index
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every exception from unregistering is ignored, including the case where the onStart
        // registration never happened.
        try {
            EventBus.getDefault().unregister(this)
        } catch (_: Exception) {
        }
    }

    /**
     * An active event leaves the sheet as it is. An inactive one hides it.
     */
    @Subscribe
    fun onFinanceMainBottomSheetChangeEvent(event: ActiveEvent) {
        if (event.active) {
            return
        }
        //BottomSheet
        balanceForwardBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
    }


    /**
     * Reached both through EventBus and by a direct call from onCreate. The direct call works
     * before registration because it is an ordinary method call.
     */
    @Subscribe
    fun onShowCurrencyPickerEvent(e: ShowCurrencyPickerEvent) {
        CurrencyPickerDialog(this, object : CurrencyPickerDialog.CurrencySelectionListener {
            override fun onCurrencySelected(selectedCurrency: LabeledCode) {
                // Read again inside the callback, so the locale used is the one stored at the
                // moment of selection.
                val languageTag =
                    this@FinanceMainActivity.applicationContext.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    ).getString(
                        "global.locale.code.pref",
                        null
                    )

                //Make the selectedCurrency available to the application
                this@FinanceMainActivity.applicationContext.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putString(
                        "currency_label_pref",
                        languageTag?.let { Locale(it) }?.let {
                            // Formats selectedCurrency.detail with "%s" in the stored locale, or
                            // in the default locale when no tag is stored. The result is what the
                            // action bar label and the balance sheet later display.
                            String.format(
                                it,
                                "%s",
                                selectedCurrency.detail
                            )
                        } ?: String.format(
                            Locale.getDefault(),
                            "%s",
                            selectedCurrency.detail
                        )
                    )
                    .apply()


                // If this activity is registered, onCurrencyLabelChangeEvent below receives the
                // event and refreshes the action bar. Any other subscribers receive it as well.
                EventBus.getDefault().post(CurrencyLabelChangeEvent())
            }
        }).show()
    }

    /**
     * Reads the label back from preferences rather than from the event, which carries no value. If
     * the action view or its text view is missing, only the toast appears.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(event: CurrencyLabelChangeEvent) {
        //Request actionbar to change the currency label


        val currencyLabel =
            applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            ).getString(
                "currency_label_pref",
                ""
            )
        //Find the textview
        val currencyLabelTextView = currencyLabelMenuItem.actionView?.findViewById<TextView>(
            R.id.eventCollectionTileActionbarCurrencyLabelTextView
        )
        currencyLabelTextView?.text = currencyLabel

        Toast.makeText(
            applicationContext,
            resources.getString(R.string.success_label_common),
            Toast.LENGTH_LONG
        )
            .show()
    }


    /**
     * Shows the dialog built in onCreate. The same dialog instance is reused each time it is
     * shown.
     */
    @Subscribe
    fun toggleFinanceAddDialogSheet(@Suppress("UNUSED_PARAMETER") e: ToggleFinanceAddDialogSheetEvent) {
        incomeExpenseDialog.show()

    }

    /**
     * Up navigation goes one page back and sets the matching tab and title, so page 4 goes to
     * savings and page 3. On page 0 it opens DashboardActivity and finishes. The method returns
     * true for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Go back to the previous page, or to DashboardActivity from the first page
                when (financeMainViewPager.currentItem) {
                    0 -> {
                        val intent = Intent(applicationContext, DashboardActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                    1 -> {
                        bottomNavigationView.selectedItemId = R.id.action_finance_home
                        supportActionBar?.title = resources.getString(R.string.label_finance)
                        financeMainViewPager.currentItem = 0

                    }

                    2 -> {
                        bottomNavigationView.selectedItemId = R.id.action_finance_budget
                        supportActionBar?.title = resources.getString(R.string.financeTabPayments)
                        financeMainViewPager.currentItem = 1

                    }
                    3 ->{
                        bottomNavigationView.selectedItemId = R.id.action_finance_loans
                        supportActionBar?.title = resources.getString(R.string.insight_screen_title)
                        financeMainViewPager.currentItem = 2
                    }

                    4 -> {
                        bottomNavigationView.selectedItemId = R.id.action_finance_savings
                        supportActionBar?.title = resources.getString(R.string.label_scan_money)
                        financeMainViewPager.currentItem = 3
                    }

                }
            }
        }

        return true
    }

    /**
     * The "never" flag is checked first and wins even when the "always" flag is also set. With
     * both flags false nothing happens.
     */
    fun forwardAutomaticBalance() {

        if (applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            )
                .getBoolean(
                    "never_forward_balance_pref",
                    false
                )
        ) {
            //Do not forward to the next month
            return
        }
        //Check if alwaysForward is enabled
        if (applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                MODE_PRIVATE
            )
                .getBoolean(
                    "automatic_balance_forward_pref",
                    false
                )
        ) {
            //Forward the balance to the next month
            (applicationContext as ApplicationContext).executorService.execute(
                CarryForwardInserter(applicationContext)
            )
        }
    }

    //When the back button is pressed, move to the previous page
    override fun onBackPressed() {
        // Mirrors up navigation without changing the title. super.onBackPressed is not called, so
        // back never finishes the activity directly, and a page above 4 does nothing.
        when (financeMainViewPager.currentItem) {
            0 -> {
                // Check if the quick insert dialog is currently displayed
                if (incomeExpenseDialog.isShowing) {
                    // If it is displayed, dismiss it
                    incomeExpenseDialog.dismiss()
                } else {
                    // Otherwise, go back to DashboardActivity
                    val intent = Intent(applicationContext, DashboardActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            1 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_home
                financeMainViewPager.currentItem = 0
            }

            2 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_budget
                financeMainViewPager.currentItem = 1
            }
            3 ->{
                bottomNavigationView.selectedItemId = R.id.action_finance_loans
                financeMainViewPager.currentItem = 2
            }
            4 -> {
                bottomNavigationView.selectedItemId = R.id.action_finance_savings
                financeMainViewPager.currentItem = 3
            }
        }
    }


    /**
     * Lives in the companion object, so one value is shared by every instance of this activity.
     * Each onStart rewrites it from that instance's intent.
     */
    companion object {
        // Fragment index the activity was started with
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmField
        var selectedFragmentIndex = 0

    }
}
