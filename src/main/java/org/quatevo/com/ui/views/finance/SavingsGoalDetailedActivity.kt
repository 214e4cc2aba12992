/*
 * Shows one savings goal, loaded by the id passed in the intent, with its transactions, bank
 * interests and images in three RecyclerViews, a currency label plus edit and delete actions in
 * the toolbar, and deposit and withdraw buttons. onCreate binds every view and adapter first and
 * starts the two loaders last; each loader gets listener objects that hold this activity. onStart
 * registers with EventBus, so a currency-label change updates the toolbar and a transaction
 * deletion reloads both loaders; onDestroy unregisters. A first-run guide highlights the deposit
 * button, then the withdraw button.
 */
package org.quatevo.com.ui.views.finance

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.y_2
import androidx.appcompat.widget.u1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.finance.ui2.ClickDispatcher
import app.finance.ui2.ImageAdapter
import app.finance.ui2.InterestAdapter

import app.clicks2.CaseClickListener

import com.akexorcist.roundcornerprogressbar.ClickRouter as a_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.datepicker.q_2
import com.google.android.material.floatingactionbutton.FloatingActionButton

import androidx.appcompat.app.AppCompatActivity as d_2

import app.db.finance.SavingsGoal

import app.event.CurrencyLabelChangeEvent
import events.SavingsTransactionDeletedEvent

import androidx.core.content.ContextCompat
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.view.WindowInsetsControllerCompat
import java.util.concurrent.ThreadPoolExecutor

import app.ui.listeners.SavingsAmountUpdateListener
import app.ui.listeners.SavingsClickListener
import app.ui.listeners.SavingsGoalActionListener
import app.ui.listeners.SavingsGoalClickListener
import app.ui.listeners.SavingsGoalDepositsListener
import app.ui.listeners.SavingsGoalListListener
import app.ui.listeners.SavingsGoalRefreshListener
import app.ui.listeners.SavingsGoalTransactionsListener
import app.ui.listeners.SavingsImageClickListener

import app.finance.SavingsGoalLoader
import app.finance.TransactionLoader

import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.custom.CircularImageProgressView

import app.finance.ui3.GoalProgressEvaluator
import app.finance.ui3.SavingsTransactionAdapter

import c2.TaskRunner

import app.auth.ThemeHelper
import app.auth.ViewAnimations

/**
 * Every lateinit view is assigned in onCreate and every menu item in onCreateOptionsMenu; reading
 * one earlier throws UninitializedPropertyAccessException.
 */
class SavingsGoalDetailedActivity : d_2() {

    @JvmField
    val bankInterestLoader = SavingsGoalLoader()
    /**
     * Its transactions list is passed to the transaction adapter. updateProgressVisibility checks
     * that list for emptiness to choose between the list and the empty-state view.
     */
    val progressLoader = TransactionLoader()

    lateinit var toolbar: MaterialToolbar
    lateinit var cancelTargetReached: ImageView
    lateinit var percentageProgressText: TextView
    lateinit var totalDepositText: TextView
    lateinit var pendingAmountText: TextView
    lateinit var totalAmountText: TextView
    lateinit var notesText: TextView
    lateinit var bankInterestRecyclerView: RecyclerView
    lateinit var bankInterestAdapter: InterestAdapter
    lateinit var imageListAdapter: ImageAdapter
    lateinit var imagesListRecyclerView: RecyclerView
    lateinit var notesContainer: View
    lateinit var imagesContainer: View
    lateinit var gotItView: View

    lateinit var dropDownLayout: View
    lateinit var dropDownIcon: ImageView
    lateinit var depositsLayout: View
    lateinit var imageProgressView: CircularImageProgressView

    lateinit var progressHolder: View
    lateinit var progressRecyclerView: RecyclerView
    lateinit var noDataView: View
    lateinit var adapter: SavingsTransactionAdapter
    lateinit var progressBar: ProgressBar

    /**
     * Assigned only in onCreateOptionsMenu. onCurrencyLabelChangeEvent reads this field, so an
     * event arriving before the menu is built would throw.
     */
    lateinit var currencyLabelMenuItemView: MenuItem
    lateinit var editGoalView: MenuItem
    lateinit var deleteGoalView: MenuItem

    /**
     * showDepositGuide targets depositFab, and showWithdrawGuide targets withdrawFab. Both guides
     * run from onStart, which comes after onCreate has assigned these buttons.
     */
    lateinit var depositFab: FloatingActionButton
    lateinit var withdrawFab: FloatingActionButton

    /**
     * Stays null when the intent carries no id or the DAO finds no goal. Readers use safe calls,
     * so the title stays unset and a null id is forwarded.
     */
    var savingsGoal: SavingsGoal? = null

    /**
     * Starts a TaskRunner on the application's executor, then opens the amount form for this goal
     * with the given transaction type. The cast throws ClassCastException if the executor is not a
     * ThreadPoolExecutor.
     */
    fun openSavingsAmountForm(type: String?) {

        val executorService = (applicationContext as ApplicationContext).getExecutorService()
        val task = TaskRunner(applicationContext, "Personal Finance")
        (executorService as ThreadPoolExecutor).execute(task)

        val savingsAmountFormIntent =
            Intent(this@SavingsGoalDetailedActivity, SavingsAmountFormActivity::class.java)
        savingsAmountFormIntent.putExtra(
            "savings_goal_id_key",
            savingsGoal?.getId()
        )

        savingsAmountFormIntent.putExtra(
            "savings_transaction_type_key",
            type
        )
        startActivity(savingsAmountFormIntent)
        // Removes this screen, so the form does not return to a detail view that still shows the
        // old totals.
        finish()
    }

    /**
     * Shows the deposit tap-target once. Tapping or cancelling it stores the seen flag and chains
     * straight into the withdraw guide, so the two always appear in that order.
     */
    fun showDepositGuide() {
        val isConfigured = getSharedPreferences(
            "org.aplus.planner.prefs",
            DEFAULT_FLAG
        ).getBoolean("savings_goal_deposit_guide_show", false)

        // Once the flag is stored, every later onStart, and so every later return to the screen,
        // skips both guides.
        if (isConfigured) return

        val title = resources.getString(R.string.add_deposit)
        val desc = resources.getString(R.string.add_deposit_description)
        val specificTarget = TapTarget.forView(depositFab, title, desc)
        specificTarget.outerCircleColor(R.color.colorPrimary)
        specificTarget.outerCircleAlpha(0.96f)
        specificTarget.targetCircleColor(android.R.color.white)
        specificTarget.titleTextSize(26)
        specificTarget.titleTextColor(android.R.color.white)
        specificTarget.descriptionTextSize(16)
        specificTarget.titleTextColor(android.R.color.white)
        specificTarget.descriptionTextColor(android.R.color.white)
        specificTarget.textTypeface(Typeface.SANS_SERIF)
        specificTarget.dimColor(android.R.color.black)
        specificTarget.drawShadow(true)
        specificTarget.cancelable(true)
        specificTarget.tintTarget(true)
        specificTarget.transparentTarget(true)
        specificTarget.targetRadius(50)

        TapTargetView.showFor(this@SavingsGoalDetailedActivity, specificTarget, object : TapTargetView.Listener() {
            override fun onTargetClick(view: TapTargetView) {
                view.dismiss(true)
                view.dismiss(true)
                getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG)
                    .edit().putBoolean("savings_goal_deposit_guide_show", true).apply()
                showWithdrawGuide()
            }

            override fun onTargetCancel(view: TapTargetView) {
                view.dismiss(true)
                view.dismiss(true)
                getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG)
                    .edit().putBoolean("savings_goal_deposit_guide_show", true).apply()
                showWithdrawGuide()
            }

        })
    }

    /**
     * Called only from the deposit guide's two callbacks in this document. It does not check its
     * own flag before showing; it only records that flag afterwards.
     */
    fun showWithdrawGuide() {
        val title = resources.getString(R.string.withdraw)
        val desc = resources.getString(R.string.withdraw_text)
        val specificTarget = TapTarget.forView(withdrawFab, title, desc)
        specificTarget.outerCircleColor(R.color.savings_tap_target_color)
        specificTarget.outerCircleAlpha(0.96f)
        specificTarget.targetCircleColor(android.R.color.white)
        specificTarget.titleTextSize(26)
        specificTarget.titleTextColor(android.R.color.white)
        specificTarget.descriptionTextSize(16)
        specificTarget.titleTextColor(android.R.color.white)
        specificTarget.descriptionTextColor(android.R.color.white)
        specificTarget.textTypeface(Typeface.SANS_SERIF)
        specificTarget.dimColor(android.R.color.black)
        specificTarget.drawShadow(true)
        specificTarget.cancelable(true)
        specificTarget.tintTarget(true)
        specificTarget.transparentTarget(true)
        specificTarget.targetRadius(50)

        TapTargetView.showFor(this@SavingsGoalDetailedActivity, specificTarget, object : TapTargetView.Listener() {
            override fun onTargetClick(view: TapTargetView) {
                view.dismiss(true)
                view.dismiss(true)
                getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG)
                    .edit().putBoolean("savings_goal_withdraw_guide_show", true).apply()
            }

            override fun onTargetCancel(view: TapTargetView) {
                view.dismiss(true)
                view.dismiss(true)
                getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG)
                    .edit().putBoolean("savings_goal_withdraw_guide_show", true).apply()
            }

        })
    }

    /**
     * The theme is set before super.onCreate and setContentView, so the inflated views pick up the
     * light or dark style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val mode = ThemeHelper.isNightMode(this)
        setTheme(
            if (!mode) {
                R.style.AppTheme_NoActionBar
            } else {
                R.style.AppTheme_NoActionBar_Dark
            }
        )
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_savings_goal_detailed)

        toolbar = findViewById(R.id.savings_detailed_toolbar)
        imageProgressView = findViewById(R.id.savings_progress_view)
        cancelTargetReached = findViewById(R.id.cancel_target_reached)
        percentageProgressText = findViewById(R.id.savings_goal_detailed_percentage_progress)
        totalDepositText = findViewById(R.id.savings_goal_detailed_total_deposit_text_view)
        dropDownLayout = findViewById(R.id.dropdown_layout)
        dropDownIcon = findViewById(R.id.dropdown_icon)
        pendingAmountText = findViewById(R.id.savings_goal_detailed_pending_amount_text_view)
        depositsLayout = findViewById(R.id.deposits_layout)
        totalAmountText = findViewById(R.id.savings_goal_detailed_total_amount_text_view)
        notesText = findViewById(R.id.savings_goal_detailed_notes_text_view)
        imagesListRecyclerView = findViewById(R.id.savings_goal_images_recycler_view)
        notesContainer = findViewById(R.id.savings_goal_notes_container)
        imagesContainer = findViewById(R.id.savings_goal_images_container)
        progressHolder = findViewById(R.id.layout_progress_holder)
        gotItView = findViewById(R.id.got_it)
        progressRecyclerView = findViewById(R.id.savings_progress_recycler_view)
        noDataView = findViewById(R.id.no_data_view)
        val noDataText: TextView = findViewById(R.id.no_data_savings_deposits_message)
        noDataText.text = resources.getString(R.string.no_progress_data)
        progressBar = findViewById(R.id.progress_bar)
        // The adapter is built over the loader's transactions list before loading starts. It shows
        // the rows once updateProgressVisibility calls notifyDataSetChanged.
        adapter = SavingsTransactionAdapter(this,
            progressLoader.transactions,
            SavingsGoalActionListener(this)
        )
        progressRecyclerView.adapter = adapter
        progressRecyclerView.layoutManager = LinearLayoutManager(
            applicationContext, LinearLayoutManager.VERTICAL, false)
        bankInterestRecyclerView = findViewById(R.id.savings_bank_interest_recycler_view)
        bankInterestAdapter = (InterestAdapter(applicationContext,
            bankInterestLoader.interests))
        bankInterestRecyclerView.adapter = bankInterestAdapter
        bankInterestRecyclerView.layoutManager = LinearLayoutManager(
            applicationContext, LinearLayoutManager.VERTICAL, false)
        imageListAdapter = ImageAdapter(applicationContext, bankInterestLoader.images, SavingsImageClickListener(this))
        imagesListRecyclerView.layoutManager = LinearLayoutManager(
            applicationContext, LinearLayoutManager.HORIZONTAL, false)
        imagesListRecyclerView.adapter = imageListAdapter
        cancelTargetReached.setOnClickListener(SavingsGoalClickListener(this, 0))
        dropDownLayout.setOnClickListener(a_2(this,
            15
        ))

        depositFab = findViewById(R.id.fragment_savings_goal_detailed_add_deposit_fab)
        withdrawFab = findViewById(R.id.fragment_savings_goal_detailed_withdraw_deposit_fab)

        // Stores the current goal id from the intent. A missing extra stores null under this key.
        applicationContext.getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG)
            .edit().putString("active.savings.goal.id", intent.getStringExtra("savings_goal_id_key")).apply()

        depositFab.setOnClickListener(ClickDispatcher(this, 12))
        withdrawFab.setOnClickListener(CaseClickListener(
            this,
            16
        ))

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Only the light theme asks for dark status-bar icons, so they stay readable on the light
        // bar. In night mode the default icons are kept.
        if (!ThemeHelper.isNightMode(applicationContext)) {
            val window: Window = window
            val decorView = window.decorView

            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, decorView)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowInsetsControllerCompat(window, decorView)
            } else {
                WindowInsetsControllerCompat(window, decorView)
            }).setAppearanceLightStatusBars(true)
        }

        // Loaded by the same intent extra that was stored above. A null result leaves savingsGoal
        // null.
        savingsGoal = (applicationContext as ApplicationContext)
            .savingsGoalDao.load(intent.getStringExtra("savings_goal_id_key"))

        getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG)
            .edit().putString("active.savings.goal.id", intent.getStringExtra("savings_goal_id_key")).apply()

        // The title is set only when both the goal and the action bar exist; otherwise the default
        // title is kept.
        if ((savingsGoal != null) && (supportActionBar != null)) {
            supportActionBar?.title = savingsGoal?.getName()
        }

        // Both loads start last, after every adapter and view field is assigned, because each
        // listener is given this activity.
        bankInterestLoader.loadSavings(applicationContext,
            SavingsGoalTransactionsListener(this),
            SavingsGoalDepositsListener(this),
            SavingsGoalListListener(this))

        progressLoader.loadTransactions(applicationContext,
            SavingsGoalRefreshListener(this)
            )
    }

    /**
     * Clicks on custom action views do not reach onOptionsItemSelected. That is why the currency,
     * edit and delete views get their own click listeners here, and onOptionsItemSelected handles
     * only Home.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_savings_goal_details, menu)
        currencyLabelMenuItemView = menu.findItem(R.id.finance_main_edit_currency_action_menu)
        editGoalView = menu.findItem(R.id.detailed_edit_action_menu)
        deleteGoalView = menu.findItem(R.id.detailed_delete_action_menu)
        val currencyActionView: View? = currencyLabelMenuItemView.actionView
        val currencyLabelView = currencyActionView?.findViewById<TextView>(R.id.actionbar_notifcation_textview)

        if (currencyLabelView != null) {
            // Shows the label that CurrencySelectionListener saved, or an empty string if none has
            // been chosen yet.
            currencyLabelView.text = applicationContext.applicationContext
                .getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG)
                .getString(
                    "currency_label_pref",
                    ""
                )
        }

        currencyActionView?.setBackgroundResource(R.drawable.current_tab_background)
        currencyActionView?.elevation = 10f


        val editActionView: View? = editGoalView.actionView
        val editIconView = editActionView?.findViewById<ImageView>(R.id.actionbar_notifcation_imageview)


        editIconView?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_edit_white_24dp))


        editActionView?.setBackgroundResource(R.drawable.current_tab_background)

        editActionView?.elevation = 10f

        val deleteActionView: View? = deleteGoalView.actionView
        val deleteIconView: ImageView? = deleteActionView?.findViewById(R.id.actionbar_notifcation_imageview)


        deleteIconView?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_delete_black_24dp))

        // Tints the delete icon red, unlike the edit icon, which keeps its drawable's own color.
        deleteIconView?.setColorFilter(ContextCompat.getColor(applicationContext, R.color.red))



        deleteActionView?.setBackgroundResource(R.drawable.imrovement_background)
        deleteActionView?.elevation = 10f

        deleteActionView?.setOnClickListener(q_2(
            this, 15))
        editActionView?.setOnClickListener(SavingsClickListener(
            this, 0))
        currencyActionView?.setOnClickListener(SavingsGoalClickListener(this, 1))

        return true
    }

    /**
     * Re-reads the label from preferences instead of the event object. This works because
     * CurrencySelectionListener writes the preference before posting. With the default EventBus
     * thread mode, this runs on the posting thread.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(currencyLabelChangeEvent: CurrencyLabelChangeEvent?) {
        val currencyLabel: String? = applicationContext.getSharedPreferences("org.aplus.planner.prefs", DEFAULT_FLAG).getString("currency_label_pref", "")
        val currencyActionView: View? = currencyLabelMenuItemView.actionView
        val currencyLabelView = currencyActionView
            ?.findViewById<TextView>(R.id.actionbar_notifcation_textview)

        currencyLabelView?.text = currencyLabel
        Toast.makeText(applicationContext, resources.getString(R.string.currency_label_updated_mgs), Toast.LENGTH_LONG).show()
    }

    /**
     * onStart runs each time the screen comes back to the foreground. The isRegistered check
     * avoids EventBus throwing on a second registration. Any failure here, including one in the
     * guide, is printed instead of crashing the screen.
     */
    override fun onStart() {
        super.onStart()

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // The scale animation on the progress view replays on every onStart, not only the
            // first.
            ViewAnimations.scaleAnimation(imageProgressView, 400, 0.8f, 0.8f, 3)
            showDepositGuide()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }


    }

    /**
     * Reloads both loaders after a transaction is deleted. The transaction callback posts its work
     * to the UI thread and swallows IllegalStateException if posting fails.
     */
    @Subscribe
    fun savingsTransactionDeletedEvent(savingsTransactionDeletedEvent: SavingsTransactionDeletedEvent?) {
        bankInterestLoader.loadSavings(applicationContext,
            SavingsGoalTransactionsListener(this),
            SavingsGoalDepositsListener(this),
            SavingsGoalListListener(this))

        progressLoader.loadTransactions(applicationContext) {
            try {
                runOnUiThread(u1_2(
                    this@SavingsGoalDetailedActivity,
                    9
                ))
            } catch (exception: IllegalStateException) {

            }
        }
    }

    /**
     * Back does not return to the previous screen. It opens FinanceMainActivity with fragment
     * index 3 and finishes this one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, FinanceMainActivity::class.java)
        intent.putExtra("fragment_index_key", 3)
        startActivity(intent)
        finish()
    }

    /**
     * Unregistering is wrapped in try because it can fail when registration never happened, for
     * example if onStart threw first.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            EventBus.getDefault().unregister(this)
        } catch (exception: Exception) {

        }
    }

    /**
     * Home reuses the custom back path. All other items return false, since the action views
     * handle their own clicks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun updateProgressVisibility(savingsGoalDetailedActivity: SavingsGoalDetailedActivity) {
            if (savingsGoalDetailedActivity.progressLoader.transactions.isEmpty()) {
                savingsGoalDetailedActivity.noDataView.visibility = View.VISIBLE
                savingsGoalDetailedActivity.progressRecyclerView.visibility = View.GONE
            } else {
                savingsGoalDetailedActivity.noDataView.visibility = View.GONE
                savingsGoalDetailedActivity.progressRecyclerView.visibility = View.VISIBLE
                savingsGoalDetailedActivity.adapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun animateAmount(
        savingsGoalDetailedActivityRef: SavingsGoalDetailedActivity,
        amount: TextView, end: Double) {
            val amountAnimator = ValueAnimator()
            amountAnimator.setObjectValues(
                0.0,
                end
            )
            amountAnimator.addUpdateListener(
                SavingsAmountUpdateListener(
                    amount, savingsGoalDetailedActivityRef))
            amountAnimator.setEvaluator(
                GoalProgressEvaluator(
                    2))
            amountAnimator.duration = 2000
            amountAnimator.start()
        }

        /**
         * Used as the SharedPreferences mode; 0 equals Context.MODE_PRIVATE, matching
         * CurrencySelectionListener's access to the same file.
         */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0

        const val DETAILED: Int = 0

    }

}
