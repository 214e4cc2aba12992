/*
 * Shows one saved finance entry in read-only detail form. The income or expense layout is chosen
 * from an intent flag, the entry is loaded from the DAO by id, and its name, signed amount with
 * currency, category, notes, date and icon fill the views. Attachments load through a
 * LoadAttachmentsTask run on the application's executor, which reports to a
 * FinanceEntryListUpdater built around this activity; the attachments list defined here is the one
 * the grid adapter is created with. A missing date is built once and written back through the DAO.
 * Back navigation goes to the budget screen or the main finance screen, depending on the origin
 * extra.
 */
package org.quatevo.com.ui.views.finance

import app.clicks.ClickDispatcher as ClickRouter
import app.finance.ui2.AttachmentAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.y_2
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.ClickDispatcher
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import app.db.finance.FinanceEntry
import app.db.finance.FinanceEntryAttachment
import androidx.appcompat.app.AppCompatActivity as d_2
import grid.GridSpanSizeLookup
import app.habits.HabitHelper
import app.ui.listeners.FinanceEntryListUpdater
import app.ui.listeners.ImagePreviewOpener
import app.ui.listeners.NameAutoSaveWatcher
import app.ui.listeners.RadioGroupCheckListener
import finance.loaders.LoadAttachmentsTask
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.abs
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.auth.ThemeHelper
import app.util.DateUtils

@SuppressLint("NotifyDataSetChanged")
class FinanceEntryDetailedActivity : d_2() {

    lateinit var toolbar: MaterialToolbar
    lateinit var ledgerImageView: ImageView
    lateinit var nameEditTextView: EditText
    lateinit var categoryTextView: TextView
    lateinit var attachmentsCard: MaterialCardView
    lateinit var amountTextView: TextView
    lateinit var dateTextView: TextView
    lateinit var notesTextView: TextView
    lateinit var categoryRadioGroup: RadioGroup
    lateinit var expenseTypeBackground: FrameLayout

    // The type label's background, under the name the income/expense switch reads it by
    val categoryTagLabel: FrameLayout
        get() = expenseTypeBackground

    /**
     * Stays null if the DAO load yields null; every view-filling step in onCreate is then skipped,
     * and the menu keeps both actions visible.
     */
    var entry: FinanceEntry? = null
    lateinit var monthNames: Array<String>
    /**
     * Set only when an entry loaded: the current moment with year and month replaced by the
     * entry's; reading it without an entry throws UninitializedPropertyAccessException.
     */
    lateinit var calendar: Calendar
    /**
     * Stays -1 when no budget extra is passed; it is forwarded to the budget screen on back
     * navigation.
     */
    var budgetId: Long = -1
    /**
     * Read at the end of onCreate; only the value "budget_origin_view_key" sends back navigation
     * to the budget screen.
     */
    var originActivityName: String? = null
    lateinit var currency: String
    lateinit var attachmentsAdapter: AttachmentAdapter
    lateinit var attachmentsRecyclerView: RecyclerView
    /**
     * This same list instance is passed to the adapter constructor, so the loader callback and the
     * grid work with one list.
     */
    val attachments: ArrayList<FinanceEntryAttachment> = ArrayList()
    /**
     * Either "+" or "-"; lateinit and assigned only when an entry loaded.
     */
    lateinit var amountSymbolPrefix: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so that the window and the
        // inflated views use it.
        val themeStyle = if (ThemeHelper.NightModeChecker.isNightMode(this)) {
            R.style.AplusCreators_AppThemeDark
        } else {
            R.style.AplusCreators_AppTheme
        }
        setTheme(themeStyle)
        y_2.u(applicationContext)
        super.onCreate(savedInstanceState)

        //set layout
        val isIncomeType =
            intent.getBooleanExtra("finance_entry_is_income_type", false)
        // The layout follows the intent flag rather than the entry's category, so both layouts
        // must contain every id looked up below.
        val layoutResource = if (isIncomeType) {
            R.layout.finance_entry_income_layout
        } else {
            R.layout.finance_entry_expense_layout
        }
        setContentView(layoutResource)

        //set views
        ledgerImageView = findViewById(R.id.ledger_image_view)
        categoryTextView = findViewById(R.id.ledger_category_view)
        nameEditTextView = findViewById(R.id.ledger_name_text_view)
        amountTextView = findViewById(R.id.ledger_amount_text_view)
        dateTextView = findViewById(R.id.ledger_date_text_view)
        toolbar = findViewById(R.id.finance_detailed_toolbar)
        notesTextView = findViewById(R.id.ledger_notes_text_view)
        attachmentsCard = findViewById(R.id.image_attachments_card)
        attachmentsRecyclerView = findViewById(R.id.ledger_attachment_images_recycler_view)
        monthNames = resources.getStringArray(R.array.general_calendar_months_array)
        categoryRadioGroup = findViewById(R.id.finance_entry_category_radio_group)
        expenseTypeBackground = findViewById(R.id.item_expense_type_background)

        // Set click listener for the attachment view
        val longClickedOpenerListener = ImagePreviewOpener(this)
        attachmentsAdapter = AttachmentAdapter(applicationContext, attachments, true, longClickedOpenerListener)
        attachmentsRecyclerView.adapter = attachmentsAdapter
        // Two columns, with each item's span taken from GridSpanSizeLookup.
        attachmentsRecyclerView.layoutManager = GridLayoutManager(applicationContext, 2).apply {
            spanSizeLookup = GridSpanSizeLookup()
        }

        //set toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.invalidateOptionsMenu()

        // On the day theme the status bar icons are switched to dark so they stay visible on a
        // light background.
        if (!ThemeHelper.NightModeChecker.isNightMode(applicationContext)){
            WindowCompat.getInsetsController(window, window.decorView)!!
                .isAppearanceLightStatusBars = true
        }

        // Falls back to an empty string when the preference is missing or null, so the amount then
        // shows only the sign and the number.
        currency = applicationContext.getSharedPreferences("org.aplus.planner.prefs", MODE_PRIVATE)
            .getString("currency_label_pref", "") ?: ""

        // Both listeners are attached before the entry's values are written below, so the setText
        // and check calls there can notify them.
        categoryRadioGroup.setOnCheckedChangeListener(RadioGroupCheckListener(this, 1))
        nameEditTextView.addTextChangedListener(NameAutoSaveWatcher(this))

        // Falls back to -1 when the extra is missing, and the DAO load still runs with that id.
        val entryId = intent.getLongExtra("finance_entry_id_key", -1L)
        budgetId = intent.getLongExtra("budget_id_if_any_key", budgetId)

        entry = ((applicationContext as ApplicationContext).getFinanceEntryDao().load(entryId))

        // The cast throws ClassCastException if the application's executor is any other kind of
        // ExecutorService; the task then runs alongside the rest of onCreate.
        val executor: ExecutorService = (applicationContext as ApplicationContext).executorService
        val callback = FinanceEntryListUpdater(this)
        val loadAttachmentTask = LoadAttachmentsTask(applicationContext, entryId, callback)
        (executor as ThreadPoolExecutor).execute(loadAttachmentTask)

        val id = intent.getLongExtra("finance_entry_id_key", -1L)
        entry = ((applicationContext as ApplicationContext).getFinanceEntryDao().load(id))

        entry?.let { entry ->
            calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, entry.year)
            calendar.set(Calendar.MONTH, entry.month)
            nameEditTextView.setText(entry.entryName)
            // expense entries (category 1981) get a minus sign
            amountSymbolPrefix = when (this.entry?.categoryType) {
                1991 -> {
                    "+"
                }
                1981 -> {
                    "-"
                }
                else -> {
                    "+"
                }
            }
            // abs drops the stored sign and the prefix supplies it from the category instead; for
            // example, category 1981, amount -1234.5 and currency "$" give "-$ 1,234.50", with
            // grouping that follows the locale argument.
            amountTextView.text = String.format(y_2.n(applicationContext), "%s%s %,.2f", amountSymbolPrefix,
                currency, abs(entry.amount))

            // Every category other than 1981 is labelled income, matching the "+" fallback used
            // for the amount.
            categoryTextView.text =
                if (entry.categoryType == 1981) resources.getString(R.string.finance_expense_label)
                else resources.getString(R.string.finance_income_label)

            categoryRadioGroup.check(
                if (entry.categoryType == 1981) R.id.finance_entry_expense_radio
                else R.id.finance_entry_income_radio)

            val notes: String? = entry.notes
            // When the notes are null or empty, the layout's own text in the notes view is left as
            // it is.
            if (!notes.isNullOrEmpty()){
                notesTextView.text = entry.notes
            }

            // Older entries without a date get one built from year and month and are saved back,
            // so later opens read a stored date. Its day and time come from the moment of this
            // first open, the day capped at the entry month's last day.
            if (entry.entryDate == null) {
                val calendar = Calendar.getInstance()
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // The day is set to 1 before the year and month change so that a day such as 31
                // cannot roll over into the next month; for example, opened on March 31 for a
                // February 2023 entry, the month's maximum is 28, so the day becomes 28.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, entry.year)
                calendar.set(Calendar.MONTH, entry.month)
                calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))

                entry.entryDate = calendar.time
                entry.formattedDate = DateUtils.formatDateWithLocale(applicationContext, calendar.time)

                val financeEntryDao = (applicationContext as ApplicationContext).getFinanceEntryDao()
                // Saves the same object whose date and formatted date were just filled in.
                financeEntryDao.insertOrReplace(this.entry)
            }
            val date: Date = entry.entryDate
            // Today and yesterday show a word plus the time; any older date shows a
            // slash-formatted date without a time.
            val formattedDate = when {
                DateUtils.isToday(date) -> {
                    String.format(y_2.n(applicationContext), "%s %s", getString(R.string.today_as_call), DateUtils.formatTimeAmPm(date))
                }
                DateUtils.isYesterday(date) -> {
                    String.format(y_2.n(applicationContext), "%s %s", getString(R.string.yesterday_as_call), DateUtils.formatTimeAmPm(date))
                }
                else -> {
                    String.format(y_2.n(applicationContext), "%s", DateUtils.formatDateSlash(date))
                }
            }
            dateTextView.text = formattedDate

            val iconId = entry.iconId
            // Only Resources.NotFoundException is caught; in that case a generic launcher drawable
            // replaces the missing icon.
            val drawable = try {
                HabitHelper.getHabitIconDrawable(iconId, applicationContext)
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                ContextCompat.getDrawable(applicationContext, R.drawable.launch_icon_false)
            }
            ledgerImageView.setImageDrawable(drawable)
        }

        originActivityName = intent.getStringExtra("origin_activity_name_key")
    }



    /**
     * Both action items use custom action views whose click listeners are set below; the two
     * dispatcher classes each receive this activity and their own integer code.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fin_entry_view_menu, menu)
        val editMenuItem: MenuItem = menu.findItem(R.id.menu_edit_finance_entry)
        val deleteEntryMenuItem: MenuItem = menu.findItem(R.id.menu_delete_finance_entry)

        // entries with these icon ids can be neither edited nor deleted
        if (entry?.iconId == 2167L || entry?.iconId == 2394L){
            deleteEntryMenuItem.isVisible = false
            editMenuItem.isVisible = false
        }

        // If an item declares no action view, these null-safe calls leave it unstyled and without
        // a listener.
        val deleteMenuActionView: View? = deleteEntryMenuItem.actionView
        val deletionImageView: ImageView? =  deleteMenuActionView?.findViewById(R.id.image_view)
        deletionImageView?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_trash))
        deleteMenuActionView?.setBackgroundResource(R.drawable.save_button_background)
        deleteMenuActionView?.elevation = 10f

        val editMenuActionView: View? = editMenuItem.actionView
        val editImageView: ImageView? =  editMenuActionView?.findViewById(R.id.image_view)
        editImageView?.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_edit))
        editImageView?.setColorFilter(ContextCompat.getColor(applicationContext, R.color.white))
        editMenuActionView?.setBackgroundResource(R.drawable.save_button_background_dark)
        editMenuActionView?.elevation = 10f

        editMenuActionView?.setOnClickListener(ClickDispatcher(this, 11))
        deleteMenuActionView?.setOnClickListener(ClickRouter(this, 8))

        return true
    }

    /**
     * Only Up is handled here, and every item is reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()

        }
        return true
    }

    /**
     * A null, empty or unrecognised origin leads to the main finance screen, and only the budget
     * origin passes budgetId on.
     */
    override fun onBackPressed() {
        val intent = if (originActivityName.isNullOrEmpty()){
            Intent(applicationContext, FinanceMainActivity::class.java)
        } else if (originActivityName == "budget_origin_view_key"){
            Intent(applicationContext, BudgetExpensesActivity::class.java).apply {
                putExtra("budget_id_if_any_key", budgetId)
            }
        } else {
            Intent(applicationContext, FinanceMainActivity::class.java)
        }
        // The date extra is passed on exactly as received and is null when this activity got none.
        intent.putExtra("finance_entry_date_key", getIntent().getStringExtra("finance_entry_date_key"))
        startActivity(intent)
        // finish removes this detail screen, so the started activity takes its place rather than
        // stacking on top of it.
        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
