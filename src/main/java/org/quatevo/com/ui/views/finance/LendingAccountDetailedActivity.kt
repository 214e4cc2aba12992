/*
 * Shows one lending account, picked by an id stored in shared preferences, with its transactions,
 * repaid and remaining amounts, due-date status, a progress bar, notes and attached images.
 * onCreate loads the account through the application's DAOs and sums the finance entries linked to
 * it through credit repayments. From that total it works out the balance and day count, which
 * decide the texts, chip, tick and coloured bar that are shown. Transactions are loaded by
 * TransactionManager, and updateVisibility then shows either the list or the empty view. EventBus,
 * registered in onStart and unregistered in onDestroy, delivers transaction-deletion and
 * currency-label events; a currency pick is saved to preferences and the activity is recreated.
 */
package org.quatevo.com.ui.views.finance

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ThemeHelper
import app.event.AccountTransactionDeletedEvent
import app.event.CurrencyLabelChangeEvent
import app.db.finance.LendingAccount
import app.finance.TransactionManager
import app.finance.loaders.CreditImageLoader
import app.finance.ui2.ClickDispatcher
import app.finance.ui2.ImageGridAdapter
import app.finance.ui3.TransactionAdapter
import app.tags.CurrencyPickerDialog
import app.ui.listeners.DialogDismissListener3
import app.ui.listeners.LateFeesClickListener
import app.ui.listeners.LendingAccountClickListener
import app.ui.listeners.LendingAccountItemActionListener
import app.ui.listeners.LendingAccountListUpdater
import app.ui.listeners.LendingAccountUiRunner
import app.ui.listeners.LendingImagePreviewListener
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.q_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.view.WindowInsetsControllerCompat
import model2.LabeledCode
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.math.abs

/**
 * The lint warning is suppressed for the whole class because updateVisibility refreshes the
 * transaction list with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class LendingAccountDetailedActivity : androidx.appcompat.app.AppCompatActivity() {

    lateinit var toolbar: MaterialToolbar
    /**
     * Set only in onCreateOptionsMenu, and updateCurrencyLabel reads it, so the label can only be
     * refreshed after the menu has been created.
     */
    private lateinit var currencyLabelMenuItemView: MenuItem
    private lateinit var editAccountView: MenuItem
    private lateinit var deleteAccountView: MenuItem
    lateinit var redProgressBar: RoundCornerProgressBar
    lateinit var greenProgressBar: RoundCornerProgressBar
    lateinit var orangeProgressBar: RoundCornerProgressBar
    private lateinit var repaidAmount: TextView
    private lateinit var totalAmount: TextView
    private lateinit var balance: TextView
    private lateinit var daysDescription: TextView
    private lateinit var days: TextView
    private lateinit var dateTextView: TextView
    private var dialog: AlertDialog? = null
    lateinit var lateFeesDialog: AlertDialog
    private lateinit var repaymentFab: FloatingActionButton
    private lateinit var notesContainerView: View
    lateinit var imagesContainerView: View
    private lateinit var notesTextView: TextView
    private lateinit var dropDownLayout : View
    lateinit var dropDownIcon: ImageView
    lateinit var checkMarkImageView :ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var lateFeesChip: View
    private lateinit var imagesListRecyclerView: RecyclerView
    lateinit var imageListAdapter: ImageGridAdapter
    /**
     * Passed to imageListAdapter in onCreate and exposed as a plain Java field; it starts empty
     * until the image loader started at the end of onCreate runs.
     */
    @JvmField val imageList = ArrayList<app.db.finance.CreditImage>()
    private lateinit var adapter: TransactionAdapter
    lateinit var noDataView: View
    private lateinit var noDataMessageTextView: TextView
    /**
     * Loaded in onCreate from the id under "active.lending_account.id"; while it is null, the
     * title, summary amounts, notes and images sections are all skipped.
     */
    var lendingAccount : LendingAccount? = null


    /**
     * The transaction adapter and updateVisibility both read viewModel.transactions, so what
     * loadTransactions leaves there is what the list shows.
     */
    val viewModel: TransactionManager = TransactionManager()

    /**
     * Runs when an account transaction is deleted and reloads transactions for the id currently in
     * preferences rather than from lendingAccount; the callback switches to the UI thread before
     * updateVisibility changes any views.
     */
    @Subscribe
    fun accountTransactionDeletedEvent(event: AccountTransactionDeletedEvent) {

        val lendingAccountId = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("active.lending_account.id", null)
        viewModel.loadTransactions(applicationContext, lendingAccountId, object : TransactionManager.Callback {
            override fun onLoaded() {
                runOnUiThread {
                    updateVisibility(this@LendingAccountDetailedActivity)
                }
            }
        })
    }

   public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate and setContentView so that the inflated views
        // use the dark or light style.
        val darkModeEnabled = ThemeHelper.NightModeChecker.isDarkModeEnabled(this)
        setTheme(
            if (darkModeEnabled) R.style.AppThemeMaterialDarkNoActionBar
            else R.style.AppThemeMaterialLightNoActionBar
        )
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lending_account_details)


        toolbar = findViewById(R.id.lending_account_detailed_toolbar)
        recyclerView = findViewById(R.id.transactions_recycler_view)
        dropDownLayout = findViewById(R.id.dropdown_layout)
        dropDownIcon = findViewById(R.id.dropdown_icon)
        redProgressBar = findViewById(R.id.red_progress_bar)
        greenProgressBar = findViewById(R.id.green_progress_bar)
        orangeProgressBar = findViewById(R.id.orange_progress_bar)
        totalAmount = findViewById(R.id.total_amount_text_view)
        repaidAmount = findViewById(R.id.repaid_amount_text_view)
        daysDescription = findViewById(R.id.days_description)
        balance = findViewById(R.id.balance_text_view)
        lateFeesChip = findViewById(R.id.late_fees_chip)
        repaymentFab = findViewById(R.id.add_repayment_fab)
        checkMarkImageView = findViewById(R.id.amount_fully_paid_back_tick)
        notesContainerView = findViewById(R.id.lending_account_notes_container)
        imagesContainerView = findViewById(R.id.lending_account_images_container)
        imagesListRecyclerView = findViewById(R.id.lending_account_images_recycler_view)
        notesTextView = findViewById(R.id.lending_account_detailed_notes_text_view)
        days = findViewById(R.id.days_text_view)
        dateTextView = findViewById(R.id.date_text_view)
        noDataMessageTextView = findViewById(R.id.no_data_message_text_view)
        noDataView = findViewById(R.id.no_data_view)

        // Initialize views
        val transactions = viewModel.transactions
        // Row actions on transactions go through LendingAccountItemActionListener, which is given
        // this activity.
        val clickListener = LendingAccountItemActionListener(this)
        adapter = TransactionAdapter(this, transactions, clickListener)
        recyclerView.setAdapter(adapter)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        noDataMessageTextView.text = resources.getString(R.string.no_transactions_message)

        // Attached images are shown in a horizontal row, and taps go to
        // LendingImagePreviewListener bound to this activity.
        imageListAdapter = ImageGridAdapter(
            applicationContext,
            imageList,
            LendingImagePreviewListener(this)
        )
        imagesListRecyclerView.layoutManager = LinearLayoutManager(applicationContext,  LinearLayoutManager.HORIZONTAL, false)
        imagesListRecyclerView.adapter = imageListAdapter

        // Clicks on the drop-down, the repayment button and the late-fees chip are handled by
        // listener objects that each receive this activity.
        dropDownLayout.setOnClickListener(com.akexorcist.roundcornerprogressbar.ClickRouter(this, 9))
        repaymentFab.setOnClickListener(ClickDispatcher(this, 7))
        lateFeesChip.setOnClickListener(LateFeesClickListener(this, 1))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val context = applicationContext
        val darkModeEnabled1 = ThemeHelper.NightModeChecker.isDarkModeEnabled(context)
        // Light status bars are requested only outside dark mode, so status bar icons turn dark
        // against the light theme; dark mode keeps the default look.
        if (!darkModeEnabled1) {
            val window = window
            val view = window.decorView
            val windowInsetsController =
                view

            val insetsControllerImpl =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsControllerCompat(window, windowInsetsController)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowInsetsControllerCompat(window, windowInsetsController)
                } else {
                    WindowInsetsControllerCompat(window, windowInsetsController)
                }


            insetsControllerImpl.setAppearanceLightStatusBars(true)
        }

        // The transaction load and the account lookup use the same preference id, and
        // LendingAccountUiRunner, built with this activity, is passed as the load callback.
        viewModel.loadTransactions(applicationContext, applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("active.lending_account.id", null), LendingAccountUiRunner(this))
        lendingAccount = (applicationContext as ApplicationContext).lendingAccountDao.load(applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("active.lending_account.id", null))
        // The "dialog.view" extra, false by default, asks for a summary dialog on opening; the
        // dialog is built only when the account was found.
        val flag = intent.getBooleanExtra("dialog.view", false)
        if (flag) {
            if (lendingAccount != null) {
                val accountNotesDialogBuilder = AlertDialog.Builder(this@LendingAccountDetailedActivity)
                val layoutInflaterForDialog = LayoutInflater.from(this@LendingAccountDetailedActivity)
                val dialogView = layoutInflaterForDialog.inflate(R.layout.account_notes_dialog, null)
                val notesView = dialogView.findViewById<TextView>(R.id.txtAccountNotes)

                // strDate is the due date printed with the "EEE, dd MMM yyyy" pattern in the
                // default locale, and it stays null if parsing gives null.
                val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.getDefault())
                val date = sdf.parse(sdf.format(lendingAccount?.dueDate!!))
                val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
                val strDate = date?.let { simpleDateFormat.format(it) }

                val notesText: String
                // Interest above zero selects the ten-field text, which adds the currency label
                // and the interest; zero interest uses the seven-field text. In an English locale,
                // %,.2f prints an amount of 1234.5 as "1,234.50".
                notesText = if (lendingAccount?.interest!! > 0) {
                    val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("global.locale.code.pref", null)
                    // The locale comes from "global.locale.code.pref" when it is set, otherwise
                    // from the device default, and it decides the grouping and decimal separators
                    // of %,.2f.
                    val notesLocale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                    String.format(notesLocale,
                        "%s %s %,.2f %s %s %s %s %s %s %,.2f",
                        getString(R.string.lent_money),
                        applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            .getString("currency_label_pref", ""),
                        lendingAccount!!.amount,
                        getString(R.string.remaining),
                        lendingAccount!!.name,
                        getString(R.string.to_repay),
                        strDate,
                        getString(R.string.self),
                        applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            .getString("currency_label_pref", ""),
                        lendingAccount!!.interest
                    )

                } else {
                    // Format without interest
                    val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("global.locale.code.pref", null)
                    val notesLocale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                    String.format(notesLocale,
                        "%s %s %,.2f %s %s %s %s",
                        getString(R.string.lent_money),
                        applicationContext
                            .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            .getString("currency_label_pref", ""),
                        lendingAccount!!.amount,
                        getString(R.string.remaining),
                        lendingAccount!!.name,
                        getString(R.string.to_repay),
                        strDate
                    )
                }
                notesView.text = notesText
                accountNotesDialogBuilder.setView(dialogView)

                // Building and showing the dialog is guarded, so an exception is printed instead
                // of ending onCreate. The transparent window background lets the layout's own
                // shape show, and the OK button's listener is attached after show on the inflated
                // view.
                try {
                    val notesDialog = accountNotesDialogBuilder.create()
                    notesDialog.setCancelable(true)
                    val window: Window? = notesDialog.window
                    window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    notesDialog.show()

                    dialogView.findViewById<MaterialButton>(R.id.btnAccountNotesDialogOkay)
                        .setOnClickListener(DialogDismissListener3(notesDialog, 1))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }




        if (lendingAccount != null) {
            if (supportActionBar != null) {
                supportActionBar?.title = lendingAccount?.name
            }
        }

        // The repaid total works in two steps: credit repayments whose ParentAccountId matches the
        // account supply finance entry ids, and those entries are loaded and their amounts summed
        // as absolute values, so the sign is ignored. For example, entries of -200 and 150 give
        // 350.
        val creditRepaymentsQuery = (applicationContext.applicationContext as ApplicationContext)
            .creditRepaymentDao
            .queryBuilder()
        creditRepaymentsQuery.where(CreditRepaymentDao.Properties.ParentAccountId.eq(lendingAccount?.id))
        val creditRepayments = creditRepaymentsQuery.list()
        val creditIds = creditRepayments.map { it.financeEntryId }

        val financeEntriesQuery = (applicationContext as ApplicationContext)
            .financeEntryDao
            .queryBuilder()
        financeEntriesQuery.where(FinanceEntryDao.Properties.Id.`in`(creditIds))
        val financeEntries = financeEntriesQuery.list()

        var totalRepaidAmount = 0.0
        for (financeEntry in financeEntries) {
            // Use Math.abs to get the absolute value of financeAmount and add it to totalRepaidAmount
            totalRepaidAmount += abs(financeEntry.amount)
        }


        val currentLendingAccount = lendingAccount
        if (currentLendingAccount != null) {
            // The total owed is principal plus interest: 1000 + 50 = 1050, and with 350 repaid the
            // balance is 700.
            val totalAmountValue = currentLendingAccount.amount + currentLendingAccount.interest

            val repaidAmountValue = totalRepaidAmount
            var balanceAmount = totalAmountValue - repaidAmountValue
            // -0.0 compares equal to 0.0, so this turns a negative zero into positive zero and the
            // balance is not printed as "-0.00".
            if(balanceAmount == 0.0){ balanceAmount = 0.0 }
            // The three amounts share the "%s %,.2f" layout with the currency label preference;
            // when no label is stored, an empty string is used, so the text starts with a space.
            repaidAmount.text = String.format(
                y_2.n(applicationContext),
                "%s %,.2f",
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("currency_label_pref", ""),
                totalRepaidAmount
            )
            totalAmount.text = String.format(
                y_2.n(applicationContext),
                "%s %,.2f",
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("currency_label_pref", ""),
                totalAmountValue
            )
            balance.text = String.format(
                y_2.n(applicationContext),
                "%s %,.2f",
                applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("currency_label_pref", ""),
                balanceAmount
            )
            val expiryDate = currentLendingAccount.dueDate
            val currentDate = Calendar.getInstance().time

            val differenceInMillis = expiryDate.time - currentDate.time
            // 86400000 ms is one day. Long division truncates toward zero, so 36 hours overdue
            // (-129600000) gives -1, while 12 hours overdue gives 0 and does not count as late.
            val differenceInDays = differenceInMillis / 86400000
            // With a balance left, an overdue account shows "late by" with the day count made
            // positive and reveals the late-fees chip, and an account not yet due shows the days
            // remaining. Any balance of zero or less, overpayment included, counts as paid in
            // full: the day count is hidden and the tick is shown.
            if(differenceInDays < 0 && balanceAmount > 0.0){
                daysDescription.text = getString(R.string.late_by)
                days.text = String.format(y_2.n(applicationContext), "%d %s", abs(differenceInDays), getString(R.string.days))
                lateFeesChip.visibility = View.VISIBLE
            }else if(differenceInDays >= 0 && balanceAmount > 0.0){
                days.text = String.format(y_2.n(applicationContext), "%d %s", differenceInDays, getString(R.string.days))

            }else{
                days.visibility = View.GONE
                daysDescription.text = getString(R.string.paid_in_full)
                checkMarkImageView.visibility = View.VISIBLE
            }
            val locale = Locale.getDefault()
            val sdf = SimpleDateFormat("MMM dd, yyyy", locale)
            dateTextView.text = sdf.format(expiryDate)

            // The animator counts from 0 to the integer part of percentage over one second,
            // slowing toward the end, and the listener for the chosen bar receives each value. Up
            // to 25 picks green, above 25 up to 75 picks orange, and anything higher picks red;
            // 40, for example, gives orange, and only the visible bar gets a max of 100.
            val percentage = y_2.b(balanceAmount, totalAmountValue)
            val animator =  ValueAnimator.ofInt(0, percentage.toInt())
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 1000
            if (percentage <= 25) {
                greenProgressBar.visibility = View.VISIBLE
                orangeProgressBar.visibility = View.GONE
                redProgressBar.visibility = View.GONE
                greenProgressBar.max = 100.0F
                animator.addUpdateListener(com.akexorcist.roundcornerprogressbar.common.BarProgressUpdateListener(this, 4))
            } else if (percentage <= 75) {
                greenProgressBar.visibility = View.GONE
                orangeProgressBar.visibility = View.VISIBLE
                redProgressBar.visibility = View.GONE
                orangeProgressBar.max = 100.0F
                animator.addUpdateListener(com.akexorcist.roundcornerprogressbar.common.OrangeBarUpdateListener(this, 2))
            } else {
                greenProgressBar.visibility = View.GONE
                orangeProgressBar.visibility = View.GONE
                redProgressBar.visibility = View.VISIBLE
                redProgressBar.max = 100.0F
                animator.addUpdateListener(com.akexorcist.roundcornerprogressbar.common.RedBarUpdateListener(
                    this,
                    2
                ))
            }
            animator.start()
        }
        if(lendingAccount !== null){
            // Notes are shown only when they are neither null nor empty; otherwise the whole
            // container is hidden.
            if(lendingAccount?.notes != "" && lendingAccount?.notes != null) {
                notesContainerView.visibility = View.VISIBLE
                notesTextView.text = lendingAccount?.notes
            }else{
                notesContainerView.visibility = View.GONE
            }
            // load attached images in the background
            val executorService: ExecutorService = (applicationContext as ApplicationContext).executorService
            // The loader gets the account id and a LendingAccountListUpdater bound to this
            // activity, and it runs on the application's shared executor instead of inside
            // onCreate.
            val creditImageLoader = CreditImageLoader(applicationContext as ApplicationContext, lendingAccount!!.id, LendingAccountListUpdater(this))
            executorService.execute(creditImageLoader)
        }
    }

    /**
     * All three menu items use custom action views, so their clicks are handled by listeners set
     * on those views. updateCurrencyLabel runs only after currencyLabelMenuItemView has been
     * assigned, because it depends on it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_lending_account_detailed, menu)
        currencyLabelMenuItemView = menu.findItem(R.id.finance_edit_currency_action_menu)
        editAccountView = menu.findItem(R.id.detailed_edit_action_menu)
        deleteAccountView = menu.findItem(R.id.detailed_delete_action_menu)
        updateCurrencyLabel()

        val currencyView = currencyLabelMenuItemView.actionView
        currencyView?.setBackgroundResource(R.drawable.btn_filter_caisco)
        currencyView?.elevation = 10f

        val editView = editAccountView.actionView
        val editImageView = editView?.findViewById<ImageView>(R.id.tint_image_view)
        editImageView?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_edit))
        editView?.setBackgroundResource(R.drawable.btn_filter_caisco)
        editView?.elevation = 10f
        editView?.setOnClickListener(q_2(this, 8))

        val deleteView = deleteAccountView.actionView
        val deleteImageView = deleteView?.findViewById<ImageView>(R.id.tint_image_view)
        deleteImageView?.setImageDrawable(ContextCompat.getDrawable(
            applicationContext,
            R.drawable.ic_delete
        ))
        // Only the delete icon is tinted, with colorAccent on a red background; the edit icon
        // keeps its drawable colours.
        deleteImageView?.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.colorAccent
            )
        )
        deleteView?.setBackgroundResource(R.drawable.btn_filter_caisco_red)
        deleteView?.elevation = 10f
        deleteView?.setOnClickListener(LateFeesClickListener(this, 0))

        currencyView?.setOnClickListener(LendingAccountClickListener(this, 0))

        // Returning true lets the inflated menu be displayed.
        return true
    }

    /**
     * Refreshes the currency label in the menu and shows a toast. This activity also receives the
     * event it posts itself from CurrencySelectionListener, because it is still registered at that
     * point.
     */
    @Subscribe
    fun onCurrencyLabelChangeEvent(currencyLabelChangeEvent: CurrencyLabelChangeEvent?) {
        updateCurrencyLabel()
        Toast.makeText(applicationContext, resources.getString(R.string.currency_change_message), Toast.LENGTH_LONG).show()

    }

    private fun updateCurrencyLabel() {
        val currencyLabel = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .getString("currency_label_pref", "")
        val currencyLabelTextView: TextView? = currencyLabelMenuItemView.actionView?.findViewById(R.id.textId)
        currencyLabelTextView?.text = currencyLabel
    }

    /**
     * Saves the picked currency's detail as the label preference, posts CurrencyLabelChangeEvent
     * and then recreates the activity, so amounts formatted in onCreate use the new label. apply
     * updates the in-memory preferences at once, so the recreated activity already reads the new
     * value.
     */
    class CurrencySelectionListener(private val activity: LendingAccountDetailedActivity) : CurrencyPickerDialog.CurrencySelectionListener {
        override fun onCurrencySelected(
            currency: LabeledCode
        ) {
            val applicationContext = activity.applicationContext
            val localeCode = activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("global.locale.code.pref", null)
            val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
            // Formatting a single string with "%s" leaves its text unchanged; a null detail would
            // become "null".
            val newCurrencyLabel = String.format(locale, "%s", currency.detail)
            applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("currency_label_pref", newCurrencyLabel)
                .apply()

            EventBus.getDefault().post(CurrencyLabelChangeEvent())

            // Refresh the activity
            activity.recreate()
        }
    }
    /**
     * Back does not return to whatever screen came before: it opens FinanceMainActivity with
     * fragment index 2 and finishes this activity.
     */
    override fun onBackPressed() {
        // Handle back button click here
        val intent = Intent(this@LendingAccountDetailedActivity, FinanceMainActivity::class.java)
        intent.putExtra("fragment_index_key", 2) // Pass the position as an extra
        startActivity(intent)
        finish() // Finish the current activity
    }
    /**
     * Removes the EventBus registration made in onStart, and any exception from unregistering is
     * ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregister from EventBus
        try {EventBus.getDefault().unregister(this)

        }catch(_: Exception){}
    }
    /**
     * Returns true for every item; the home button is the only id acted on here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Check if the item's ID matches the back button's ID
        if (item.itemId == android.R.id.home) {
            // Handle the back button click here
            onBackPressed()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, for example if onStart
        // runs again after onStop without onDestroy. The exception is caught and printed, so the
        // activity keeps running.
        try {
            EventBus.getDefault().register(this)
        }catch(e: Exception){
            e.printStackTrace()
        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0
        @JvmStatic
        fun updateVisibility(activity: LendingAccountDetailedActivity) {
            if (activity.viewModel.transactions.isEmpty()) {
                activity.noDataView.visibility = View.VISIBLE
                activity.recyclerView.visibility = View.GONE
            } else {
                activity.noDataView.visibility = View.GONE
                activity.recyclerView.visibility = View.VISIBLE
                activity.adapter.notifyDataSetChanged()
            }
        }
    }




}
