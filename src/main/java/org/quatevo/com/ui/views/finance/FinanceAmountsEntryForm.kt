/*
 * Collects the amount, date, notes and image attachments for one finance entry on a keypad screen,
 * writes the entry through the finance entry DAO and then opens the next screen. onCreate picks
 * the layout and theme from the intent's origin name and income flag, binds the views and
 * listeners, and in edit mode loads the stored entry and resolves its ledger. onStart then fixes
 * selectedDate from the date extra, reloads the budget ceiling and queues a TaskRunner.
 * saveFinanceEntry takes one of four paths (editing, lending repayment, loan repayment, or a new
 * income or expense entry), and each path that saves goes through saveEntry, which records a
 * create or an update for sync. Attachments come back through onActivityResult, are stored against
 * financeEntryId and are reloaded off the UI thread into the list the adapter shares.
 */
package org.quatevo.com.ui.views.finance

import app.finance.ui2.AttachmentAdapter
import app.finance.ui2.ClickDispatcher as NavigationClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ActivityLocaleHelper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.clicks2.CaseClickListener
import clicks.ClickDispatcher
import com.akexorcist.roundcornerprogressbar.ClickRouter
import com.zenbemex.numberkeyboard.NumberKeyboard
import com.google.android.gms.internal.measurement.MeasurementUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import app.util.DateUtils
import dialogs.BudgetLimitListener
import app.db.finance.AutoTag
import app.db.finance.Budget
import app.db.finance.BudgetExpense
import app.db.finance.CreditRepayment
import app.db.finance.FinanceEntry
import app.db.finance.FinanceEntryAttachment
import app.ledger.LedgerDefaults
import app.ui.listeners.AmountsEntryClickListener
import app.ui.listeners.ConfirmDismissListener
import app.ui.listeners.FinanceAmountsClickListener
import app.ui.listeners.FinanceAmountsKeypadListener
import app.ui.listeners.LendingReceiptClickListener
import app.ui.listeners.LoanReceiptListener
import listeners.NoOpIntCallback
import finance.loaders.LoadAttachmentsTask
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import kotlin.math.abs
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import services.ServiceLocator
import app.finance.sync.BudgetExpenseSync
import app.finance.sync.IncomeExpenseSync
import c2.TaskRunner
import app.auth.ThemeHelper.NightModeChecker
import app.auth.ViewAnimations
import dates.DateFormatter

/**
 * The activity behind the entry form. Its state lives in public mutable fields, and the listener
 * objects built in onCreate receive the activity itself, so code outside this class can reach the
 * same fields that the save and back paths read here.
 */
class FinanceAmountsEntryForm : ActivityHolder() {

    /**
     * Every lateinit view below is assigned in onCreate right after setContentView. Touching one
     * of them before onCreate has bound it throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetView: View
    lateinit var notesEditText: EditText
    lateinit var closeNotesFormButton: MaterialButton
    lateinit var addNotesContainerView: View
    lateinit var attachImageContainerView: View
    lateinit var notesPreviewTextView: TextView
    lateinit var backNavView: View
    lateinit var inputEditText: TextView
    lateinit var keyboard: NumberKeyboard
    lateinit var itemNameTextView: TextView
    lateinit var dateSelectView: View
    lateinit var dateSelectionTextView: TextView
    /**
     * Built from bottomSheetView in onCreate and set to STATE_HIDDEN there, so the notes and
     * attachment sheet starts out of view.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var imageAttachmentsCountTextView: TextView
    lateinit var expenseNotesCancelView: TextView
    lateinit var submitFormButton: MaterialButton
    lateinit var selectedImagesRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var nameChipTextView: TextView
    lateinit var nameChipBackground: View
    /**
     * Renders the same attachments list object that refreshAttachments clears and refills. The
     * list has to be changed in place and never replaced, or the adapter would keep showing the
     * old one.
     */
    lateinit var attachmentsAdapter: AttachmentAdapter

    /**
     * Set to false when an edit-mode entry is loaded in onCreate or onStart, and to true in
     * onStart when a budget is present outside edit mode.
     */
    @JvmField var isNewEntry: Boolean = false
    /**
     * Null until onStart fills it from finance_entry_date_key or with today. onStart fills it only
     * while it is null, so a date chosen before a stop and restart is kept. The save paths require
     * it to be non-null.
     */
    @JvmField var selectedDate: Calendar? = null
    /**
     * In edit mode, the id from finance_entry_id_key as read in onCreate. It is -1 when that extra
     * is absent, and onStart copies it back into financeEntryId when a budget applies.
     */
    var editEntryId: Long = 0
    /**
     * The id shared by the saved entry, its attachments and any repayment or budget rows. It
     * starts as a freshly generated id, but onCreate overwrites it from finance_entry_id_key, so
     * it can become -1. The save paths and onActivityResult swap a -1 for a new generated id
     * before using it.
     */
    var financeEntryId: Long = DateFormatter.generateId()
    /**
     * Counts only the attachments added during this session and is shown in
     * imageAttachmentsCountTextView. It starts at 0 even when an edited entry already has
     * attachments, because it is not derived from the loaded list.
     */
    var attachmentsCount: Int = 0
    /**
     * The ledger the entry is filed under. In edit mode its id becomes entry.ledgerId for ordinary
     * entries, its iconName becomes entry.iconName, and for ordinary entries its name becomes the
     * entry name.
     */
    var selectedLedger: AutoTag? = null
    @JvmField var amountInput: String = ""
    /**
     * The last parsed amount, held positive. Ordinary expense entries get their minus sign only
     * when entry.amount is written, while loan repayments store it unsigned.
     */
    var amountValue: Double = 0.0

    // The entered amount, under the name the save listeners set it by
    var amount: Double
        get() = amountValue
        set(value) {
            amountValue = value
        }
    /**
     * The target file for the next camera photo, or the local copy of a picked image. Each
     * prepareImageCaptureFile call replaces it.
     */
    var attachmentFile: File? = null
    /**
     * The FileProvider content URI for attachmentFile. launchCamera passes it to the camera app as
     * EXTRA_OUTPUT so the photo lands in this app's files.
     */
    var attachmentUri: Uri? = null
    @JvmField var isBusy: Boolean = false
    /**
     * The ceiling that checkBudgetLimit compares amountValue against. It is -1.0 until onStart
     * finds a budget and reads budget_maximum_amount_key.
     */
    var budgetMaxAmount: Double = -1.0

    // 1991 marks an income entry, 1981 an expense entry
    var entryType: Int = 1981
    /**
     * Backing list for attachmentsAdapter. It is changed only inside refreshAttachments, on the UI
     * thread.
     */
    val attachments = ArrayList<FinanceEntryAttachment>()

    /**
     * Returns true after showing a dialog when a live budget would be exceeded, and the callers
     * then stop without saving. Returns false to let them save. The budget must have an id other
     * than -1, must not be archived, and amountValue must be strictly above budgetMaxAmount. For
     * example, 620.00 against a ceiling of 620.0 passes, while 620.01 is blocked. A null budget
     * returns false at once.
     */
    fun checkBudgetLimit(budget: Budget?): Boolean {
        if (budget == null) return false
        return if ((budget.id != -1L && !budget.isArchived && amountValue > budgetMaxAmount)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.budget_limit_title))
            // Uses the locale from the stored global.locale.code.pref code, or the device default
            // when none is stored, so the ceiling's digit grouping and decimal mark follow the
            // chosen language.
            val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("global.locale.code.pref", null)
            val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
            // The message is the first text, then the second text, the currency label and the
            // ceiling with grouping and two decimals. For example, a ceiling of 1234.5 prints as
            // 1,234.50 in an English locale. A missing currency label prints as empty.
            builder.setMessage(
                String.format(
                    locale,
                    "%s.\n%s: %s %,.2f",
                    resources.getString(R.string.budget_limit_text_one),
                    resources.getString(R.string.budget_limit_text_two),
                    getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("currency_label_pref", ""),
                    budgetMaxAmount
                )
            )
            builder.setIcon(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.personal_finance_fine_coin_logo
                )
            )
            // Both buttons hand off to listener objects built with a case code, and the positive
            // one receives this activity. Nothing is saved inside this method: it returns true,
            // and the caller returns without saving.
            builder.setNegativeButton(
                resources.getString(R.string.close_text),
                ConfirmDismissListener(0)
            )
            builder.setPositiveButton(
                resources.getString((R.string.confirm_text)),
                BudgetLimitListener(this, 1)
            )
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.show()
            true
        } else {
            false
        }
    }

    /**
     * Builds a random-UUID .jpg name under the app's external Pictures directory and exposes it
     * through the FileProvider authority, so another app can write a photo there. Only the File
     * object is created here; nothing is written to disk until the camera app writes it.
     */
    fun prepareImageCaptureFile() {
        val filename = UUID.randomUUID().toString() + ".jpg"
        attachmentFile = File(
            applicationContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
                    ?: Environment.DIRECTORY_DOCUMENTS
            ), filename
        )
        // getUriForFile throws IllegalArgumentException when the file's directory is not one of
        // the roots configured for that provider authority, so the provider paths must cover the
        // external Pictures directory.
        attachmentUri =
            FileProvider.getUriForFile(
                applicationContext,
                "org.quatevo.com.planner.fileProvider",
                attachmentFile!!
            )
    }

    /**
     * Handles both attachment sources, then always reloads the attachment list for financeEntryId,
     * including after a cancelled result. A camera result counts only if the target file now holds
     * bytes. A picker result first copies the chosen content into a local file. The ids are
     * patched first so that no attachment is stored under -1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Hides the spinner that launchCamera and launchImagePicker showed before leaving the
        // screen.
        progressBar.visibility = View.GONE
        super.onActivityResult(requestCode, resultCode, intent)
        if (financeEntryId == -1L) {
            financeEntryId = DateFormatter.generateId()
        }
        // In edit mode with no id in the intent, editEntryId gets a generated id. financeEntryId
        // is already non -1 after the check above, so it takes editEntryId, and both ids end up
        // equal.
        if (getIntent().getBooleanExtra("edit_mode_status_key", false)) {
            if (editEntryId == -1L) {
                editEntryId = DateFormatter.generateId()
                financeEntryId =
                    if (financeEntryId == -1L) DateFormatter.generateId() else editEntryId
            }
        }
        // 1243: photo taken with the camera, 1213: image picked from the device
        if (attachmentFile != null && attachmentFile!!.length() > 0 && requestCode == 1243) {
            // A cancelled capture leaves the file missing or empty, so length() returns 0. The
            // result then falls through to the picker test, which fails for 1243, and only the
            // list refresh at the end runs.
            val attachment =
                FinanceEntryAttachment()
            // Camera attachments are stored with type "uuid" and with only the file name as path.
            // Picked images below store the full path with type "uri", so anything reading
            // attachments has to tell them apart by attachmentType.
            attachment.id = DateFormatter.generateId()
            attachment.fileName = attachmentFile!!.name
            attachment.entryId = financeEntryId
            attachment.path = attachmentFile!!.name
            attachment.attachmentType = "uuid"
            (applicationContext as ApplicationContext).financeEntryAttachmentDao.insertOrReplace(
                attachment
            )
            // The count and its label change only after the DAO insert has returned without
            // throwing.
            attachmentsCount++
            imageAttachmentsCountTextView.text = attachmentsCount.toString()
        } else if (requestCode == 1213) {
            // A picker result with no data intent, as on cancel, shows a long snackbar asking for
            // an image. Its action is an AmountsEntryClickListener given this activity, and its
            // action text uses the orange colour.
            if (intent == null) {
                val snackbar = Snackbar.make(
                    findViewById<View>(R.id.finance_amounts_entry_form_constraint_layout),
                    resources.getString(
                        R.string.please_choose_an_image
                    ),
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(
                    resources.getString(R.string.ok_text),
                    AmountsEntryClickListener(this, 1)
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.scintillant_orange
                    )
                )
                snackbar.show()
            } else {
                try {
                    // copyUriToFile copies the picked content into a local file. An IOException
                    // from it skips the insert and shows the same please-choose-an-image text as a
                    // toast.
                    attachmentFile = MeasurementUtils.copyUriToFile(
                        applicationContext,
                        intent.data
                    )
                    // An empty copy returns at once. That also skips the refreshAttachments call
                    // at the end of this method, so the list is not reloaded in that case.
                    if (attachmentFile!!.length() < 1) return
                    attachmentFile = MeasurementUtils.copyUriToFile(
                        applicationContext,
                        intent.data
                    )
                    val attachment =
                        FinanceEntryAttachment()
                    attachment.id = Random().nextLong()
                    attachment.fileName = attachmentFile!!.name
                    attachment.entryId = financeEntryId
                    attachment.path = attachmentFile!!.path
                    attachment.attachmentType = "uri"
                    (applicationContext as ApplicationContext).financeEntryAttachmentDao.insertOrReplace(
                        attachment
                    )
                    // As in the camera case, the counter moves only after the insert.
                    attachmentsCount++
                    imageAttachmentsCountTextView.text =
                        attachmentsCount.toString()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.please_choose_an_image),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Runs for every request code that reaches this point, so the strip shows what the DAO
        // holds for financeEntryId rather than what was just added.
        refreshAttachments(financeEntryId)
    }

    /**
     * Does not call super, so the form closes only through the explicit finish calls below. Each
     * branch rebuilds the screen the form was opened from. Coming from the detailed entry view
     * takes priority over any origin name. The date passed on is selectedDate, or now if onStart
     * has not set it, formatted as yyyy.MM.dd: year, zero-padded month and day joined by dots.
     */
    override fun onBackPressed() {
        val calendar = selectedDate ?: Calendar.getInstance()
        // This defaulted name is used only when returning to the detailed view. The branches below
        // test the raw extra instead, where a null origin matches none of the names and ends in
        // the last else.
        var originActivityName =
            intent.getStringExtra("origin_activity_name_key")
        if (originActivityName == null) originActivityName =
            "finance_main_origin_view_key"
        val dateString =
            SimpleDateFormat(
                "yyyy.MM.dd",
                Locale.getDefault()
            ).format(calendar.time)
        val budgetId = intent.getLongExtra("budget_id_if_any_key", -1)
        val originName = intent.getStringExtra("origin_activity_name_key")
        val fromDetailedView = intent.getBooleanExtra("from_finance_entry_detailed", false)
        if (fromDetailedView) {
            // If the entry id no longer loads, back does nothing at all: the elvis returns before
            // any navigation or finish.
            val entry =
                (applicationContext as ApplicationContext).financeEntryDao.load(
                    intent.getLongExtra(
                        "finance_entry_id_key", -1
                    )
                ) ?: return
            val detailIntent = Intent(
                this@FinanceAmountsEntryForm,
                FinanceEntryDetailedActivity::class.java
            )
            detailIntent.putExtra("finance_entry_id_key", entry.id.toLong())
            detailIntent.putExtra("origin_activity_name_key", originActivityName)
            detailIntent.putExtra("budget_id_if_any_key", budgetId)
            detailIntent.putExtra(
                "finance_entry_date_key",
                SimpleDateFormat(
                    "yyyy.MM.dd",
                    Locale.getDefault()
                ).format(calendar.time)
            )
            // The income flag for the detailed view comes from the stored type, 1991, and not from
            // this form's entryType.
            detailIntent.putExtra(
                "finance_entry_is_income_type",
                if (entry.type == 1991) true else false
            )
            startActivity(detailIntent)
            finish()
        } else if (originName.equals(
                "income_form_origin_activity", true
            )
        ) {
            // The income origin opens the income form through MeasurementUtils, and this branch
            // calls no finish, so the form stays on the back stack behind it.
            MeasurementUtils.openIncomeForm(this, dateString, calendar)
        } else {
            if (originName.equals(
                    "expense_form_origin_activity",
                    true
                )
            ) {
                val expenseIntent =
                    Intent(this, ExpenseFormActivity::class.java)
                expenseIntent.putExtra(
                    "date_for_entry_key",
                    dateString
                )
                expenseIntent.putExtra(
                    "finance_entry_date_key",
                    SimpleDateFormat(
                        "yyyy.MM.dd",
                        Locale.getDefault()
                    ).format(calendar.time)
                )
                startActivity(expenseIntent)
            } else if (originName.equals(
                    "lend_repayment_detailed_activity",
                    true
                )
            ) {
                // The intent carries no account extra; the lending account is named only by the
                // active.lending_account.id preference, which is written back with its current
                // value. A null value passed to putString removes the key from SharedPreferences.
                val id =
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("active.lending_account.id", null)
                val lendingIntent =
                    Intent(this, LendingAccountDetailedActivity::class.java)
                getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                    .putString("active.lending_account.id", id).apply()
                startActivity(lendingIntent)
                finish()
                return
            } else if (originName.equals(
                    "borrow_repayment_detailed_activity",
                    true
                )
            ) {
                // Same pattern for the borrow origin, using active.loan_account.id and the loan
                // account screen.
                val id =
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("active.loan_account.id", null)
                val loanIntent =
                    Intent(this, LoanAccountDetailedActivity::class.java)
                getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                    .putString("active.loan_account.id", id).apply()
                startActivity(loanIntent)
                finish()
                return
            } else if (originName.equals(
                    "budget_expense_form_origin_activity",
                    true
                )
            ) {
                // Both date texts come from the same time, so the budget form receives the same
                // dotted date twice. It also receives the ceiling as it stands after onStart,
                // including any amount added back in edit mode.
                val time = calendar.time ?: Date()
                val maxAmount = budgetMaxAmount

                val budgetFormIntent = Intent(this, BudgetExpenseFormActivity::class.java)
                budgetFormIntent.putExtra("budget_db_id_key", budgetId)
                val entryDateText = DateUtils.formatDateDotsFromDate(time)
                val selectedDateText = DateUtils.formatDateDotsFromDate(time)
                budgetFormIntent.putExtra("finance_entry_date_key", entryDateText)
                budgetFormIntent.putExtra("selected_date_text", selectedDateText)
                budgetFormIntent.putExtra("maximum_allowed_amount", maxAmount)
                startActivity(budgetFormIntent)
                finish()
                return
            } else {
                // The default branch, also taken for a null origin, opens the expense form with
                // the selected date under both date keys.
                val time = calendar.time
                val entryCalendar = Calendar.getInstance()
                entryCalendar.time = time
                val entryDate = SimpleDateFormat(
                    "yyyy.MM.dd",
                    Locale.getDefault()
                ).format(entryCalendar.time)

                val expenseIntent = Intent(this, ExpenseFormActivity::class.java)
                expenseIntent.putExtra("date_for_entry_key", entryDate)
                expenseIntent.putExtra(
                    "finance_entry_date_key",
                    SimpleDateFormat(
                        "yyyy.MM.dd",
                        Locale.getDefault()
                    ).format(calendar.time)
                )
                startActivity(expenseIntent)
            }
            // Reached by the expense and default branches. The lending, loan and budget branches
            // finish and return themselves.
            finish()
        }
    }

    /**
     * Binds views and listeners, then loads state from the intent extras. Edit mode with a stored
     * entry fills every field and returns early. Edit mode whose entry does not load leaves the
     * fields at their layout defaults. Outside edit mode, the ledger is looked up from
     * finance_ledger_id_key and given the name from finance_entry_name_key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val origin = getIntent().getStringExtra("origin_activity_name_key")
        val isIncome = getIntent().getBooleanExtra("finance_entry_is_income_type", false)
        val layoutResId: Int
        // The income layout is used for the income flag and for the income, lending repayment and
        // borrow repayment origins; any other origin, including null, gets the expense layout. The
        // theme and locale are applied before setContentView so that the inflated views pick them
        // up.
        if (isIncome || origin.equals("income_form_origin_activity", true) || origin.equals(
                "lend_repayment_detailed_activity",
                true
            ) || origin.equals("borrow_repayment_detailed_activity", true)
        ) {
            this@FinanceAmountsEntryForm.setTheme(if (NightModeChecker.isNightMode(
                    this
                )
            ) R.style.Theme_App_Income_Dark else R.style.Theme_App_Income)
            ActivityLocaleHelper.applyLocale(applicationContext)
            layoutResId = R.layout.finance_amounts_input_layout_income
        } else {
            this@FinanceAmountsEntryForm.setTheme(if (NightModeChecker.isNightMode(
                    this
                )
            ) R.style.Theme_App_Income_Dark else R.style.Theme_App_Income)
            ActivityLocaleHelper.applyLocale(applicationContext)
            layoutResId =
                R.layout.finance_amounts_input_layout_expense
        }
        setContentView(layoutResId)
        monthNamesLookup()
        bottomSheetView = findViewById(R.id.expense_notes_bottom_sheet_view)
        notesEditText = findViewById(R.id.expense_notes_action_edit_text)
        itemNameTextView = findViewById(R.id.item_name_edit_text)
        inputEditText = findViewById(R.id.finance_input_amount_edit_text)
        dateSelectView = findViewById(R.id.dial_pad_date_select_view)
        backNavView = findViewById(R.id.finance_nav_arrow)
        addNotesContainerView = findViewById(R.id.finance_amounts_form_bottom_sheet_notes_text_view)
        notesPreviewTextView = findViewById(R.id.finance_input_notes_text_view)
        nameChipTextView = findViewById(R.id.item_name_text_view)
        nameChipBackground = findViewById(R.id.item_name_background)
        closeNotesFormButton = findViewById(R.id.expense_notes_save_button)
        expenseNotesCancelView =
            findViewById(R.id.income_expense_amount_form_bottom_sheet_cancel_view)
        attachImageContainerView =
            findViewById(R.id.finance_amounts_form_bottom_sheet_attach_image_text_view)
        progressBar = findViewById(R.id.finance_amounts_entry_form_progress_bar)
        imageAttachmentsCountTextView = findViewById(R.id.finance_amounts_form_attachments_count)
        findViewById<View>(R.id.finance_attachments_holder)
        selectedImagesRecyclerView =
            findViewById(R.id.finance_amounts_form_bottom_sheet_attach_rv)
        submitFormButton = findViewById(R.id.finance_entry_save_button)
        keyboard = findViewById(R.id.finance_form_number_keyboard)
        dateSelectionTextView = findViewById(R.id.finance_input_date_text_view)
        // The sheet starts hidden. The notes and attach controls inside it are reached through the
        // listeners set further down.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        progressBar.visibility = View.GONE
        imageAttachmentsCountTextView.text = attachmentsCount.toString()
        // The adapter is handed the shared attachments list, which stays empty until
        // refreshAttachments fills it.
        attachmentsAdapter = AttachmentAdapter(
            this,
            attachments,
            false,
            NoOpIntCallback()
        )
        // Horizontal, non-reversed layout, so the attachments show as a single scrolling row.
        selectedImagesRecyclerView.setLayoutManager(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        )
        selectedImagesRecyclerView.setAdapter(attachmentsAdapter)
        val isIncomeEntry =
            getIntent().getBooleanExtra("finance_entry_is_income_type", false)
        val shouldShowIncomeForm = getIntent().getStringExtra("origin_activity_name_key")
            .equals("income_form_origin_activity", true) || getIntent().getStringExtra(
            "origin_activity_name_key"
        ).equals(
            "lend_repayment_detailed_activity", true
        ) || getIntent().getStringExtra("origin_activity_name_key").equals(
            "borrow_repayment_detailed_activity",
            true
        ) || isIncomeEntry
        // Income-type origins tint the notes sheet's cancel text and save button with the accent
        // colour from NightModeChecker.
        if (shouldShowIncomeForm) {
            expenseNotesCancelView.setTextColor(NightModeChecker.getAccentColor(applicationContext))
            closeNotesFormButton.setBackgroundColor(NightModeChecker.getAccentColor(applicationContext))
        }
        // The borrow repayment origin colours the amount by day or night mode and shows the name
        // chip. The chip text is set further down from the loan account.
        if (getIntent().getStringExtra("origin_activity_name_key")
                .equals("borrow_repayment_detailed_activity", true)
        ) {
            inputEditText.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    if (NightModeChecker.isNightMode(applicationContext)) R.color.persian_orange else R.color.rich_electric_blue
                )
            )
            nameChipBackground.visibility = View.VISIBLE
        }
        // Each listener object receives this activity and an int case code; what each case does is
        // decided inside those listener classes.
        attachImageContainerView.setOnClickListener(FinanceAmountsClickListener(this, 0))
        closeNotesFormButton.setOnClickListener(AmountsEntryClickListener(this, 0))
        expenseNotesCancelView.setOnClickListener(ClickDispatcher(this, 10))
        addNotesContainerView.setOnClickListener(ClickRouter(this, 8))
        backNavView.setOnClickListener(NavigationClickListener(this, 6))
        dateSelectView.setOnClickListener(CaseClickListener(this, 10))
        // The submit label reads receive payment for a new lending repayment and reduce liability
        // for a new borrow repayment. Edit mode and every other origin get the plain save label.
        if (getIntent().getStringExtra("origin_activity_name_key").equals(
                "lend_repayment_detailed_activity",
                true
            ) && !getIntent().getBooleanExtra(
                "edit_mode_status_key",
                false
            )
        ) {
            submitFormButton.text = getString(R.string.receive_payment_text)
        } else {
            if (getIntent().getStringExtra("origin_activity_name_key").equals(
                    "borrow_repayment_detailed_activity",
                    true
                ) && !getIntent().getBooleanExtra(
                    "edit_mode_status_key",
                    false
                )
            ) {
                submitFormButton.text = getString(R.string.reduce_liability_text)
            } else {
                submitFormButton.text = getString(R.string.save_item_text)
            }
        }
        submitFormButton.setOnClickListener(FinanceAmountsClickListener(this, 1))
        keyboard.setListener(
            FinanceAmountsKeypadListener(this)
        )
        if (getIntent().getStringExtra("origin_activity_name_key").equals(
                "borrow_repayment_detailed_activity",
                true
            )
        ) {
            // Precondition: active.loan_account.id names a stored loan account, because lenderName
            // is read from the loaded object directly.
            val account =
                (applicationContext as ApplicationContext).loansAccountDao.load(
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("active.loan_account.id", null)
                )
            nameChipTextView.text = account.lenderName
            nameChipBackground.visibility = View.VISIBLE
        }
        if (getIntent().getBooleanExtra(
                "edit_mode_status_key",
                false
            )
        ) {
            // Edit mode: the stored entry drives every field. The id comes from
            // finance_entry_id_key, with -1 when that extra is absent.
            val entry =
                (applicationContext as ApplicationContext).financeEntryDao.load(
                    getIntent().getLongExtra(
                        "finance_entry_id_key", -1
                    )
                )
            if (entry != null) {
                // selectedDate is still null here because onStart has not run yet, so c is a new
                // Calendar that only feeds the date label. onStart then fills selectedDate from
                // finance_entry_date_key.
                val c =
                    selectedDate ?: Calendar.getInstance()
                if (getIntent().getBooleanExtra(
                        "edit_mode_status_key",
                        false
                    )
                ) {
                    isNewEntry = false
                    // financeEntryId is first set from the extra and then from the stored entry's
                    // own id. editEntryId keeps the extra's value, and refreshAttachments uses
                    // that value below.
                    financeEntryId = getIntent().getLongExtra(
                        "finance_entry_id_key",
                        -1
                    )
                    editEntryId = financeEntryId
                    // The stored amount is signed, with expenses negative. abs gives the positive
                    // keypad value: a stored -45.5 shows as 45.50, and amountInput becomes "45.5".
                    val amount = abs(entry.amount)
                    financeEntryId = entry.id.toLong()
                    val context = applicationContext
                    val id = entry.ledgerId
                    var resolved: AutoTag? = null

                    // Ledger lookup order is the default expense ledgers, then the default income
                    // ledgers, then the ledger DAO. The first id match wins, so an id present in
                    // both default lists resolves to the expense one.
                    for (item in LedgerDefaults.loadExpenseLedgerEntries(context)) {
                        if (item.id == id) {
                            resolved = item
                            break
                        }
                    }

                    if (resolved == null) {
                        for (item in LedgerDefaults.loadIncomeLedgerEntries(context)) {
                            if (item.id == id) {
                                resolved = item
                                break
                            }
                        }
                    }

                    if (resolved == null) {
                        val item = (context as ApplicationContext)
                            .ledgeEntryDao
                            .load(id)
                        if (item != null) {
                            resolved = item
                        }
                    }

                    // An id no source knows gets a placeholder AutoTag that keeps the same id, so
                    // saving leaves the entry's ledgerId unchanged.
                    selectedLedger = resolved ?: AutoTag(
                        id,
                        R.drawable.empty_adb_drawable,
                        ViewAnimations.getResourceName(
                            context, R.drawable.empty_adb_drawable
                        ),
                        ActivityLocaleHelper.getLocalizedString(
                            context, R.string.reference_object_selector_tab_name
                        ),
                        1981,
                        "General_items"
                    )
                    amountInput = amount.toString()
                    amountValue = amount
                    val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("global.locale.code.pref", null)
                    val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                    inputEditText.text = String.format(locale, "%,.2f", amountInput.toDouble())
                    entryType = entry.type
                    entry.name = entry.name
                    // Entries without a stored date get their year and 0-based month from their
                    // fields and today's day of month. Calendar is lenient by default, so month 1
                    // opened on the 31st rolls forward into the following month.
                    if (entry.date != null) {
                        c.time = entry.date
                    } else {
                        c[Calendar.YEAR] = entry.year
                        c[Calendar.MONTH] = entry.month
                        c[Calendar.DAY_OF_MONTH] = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                    }
                    dateSelectionTextView.text = DateUtils.formatDateWithLocale(
                        applicationContext, c.time
                    )
                    itemNameTextView.text = entry.name
                    // Notes replace the preview text only when they are non-empty, so blank notes
                    // leave the layout's text in place.
                    if (entry.notes != null && entry.notes.length > 0) notesPreviewTextView.text =
                        entry.notes
                    // Loads attachments by the id from the intent and returns, skipping the
                    // new-entry setup below.
                    refreshAttachments(editEntryId)
                    return
                }
                isNewEntry = true
            }
        } else {
            // Outside edit mode, both ids come straight from the extra and may be -1; the save
            // path replaces -1 with a generated id.
            financeEntryId = getIntent().getLongExtra("finance_entry_id_key", -1)
            editEntryId = financeEntryId
            val ledgerIdExtra = getIntent().getLongExtra("finance_ledger_id_key", -1)
            if (!getIntent().getBooleanExtra("edit_mode_status_key", false)) {
                // A ledger id of 0, or -1 when the extra is absent, selects a custom ledger with
                // id 10. Any other id, negative ones included, is looked up as in edit mode and
                // stays null if the DAO has no match, which stops the ordinary save path.
                if (abs(ledgerIdExtra) > 0) {
                    for (item in LedgerDefaults.loadExpenseLedgerEntries(applicationContext)) {
                        if (item.id == ledgerIdExtra) {
                            selectedLedger = item
                            break
                        }
                    }
                    if (selectedLedger == null) {
                        for (item in LedgerDefaults.loadIncomeLedgerEntries(applicationContext)) {
                            if (item.id == ledgerIdExtra) {
                                selectedLedger = item
                                break
                            }
                        }
                    }
                    if (selectedLedger == null) {
                        selectedLedger =
                            (applicationContext as ApplicationContext).ledgeEntryDao.load(ledgerIdExtra)
                    }
                } else {
                    selectedLedger = AutoTag(
                        10L,
                        R.drawable.custom_ledger_settings_drawable,
                        ViewAnimations.getResourceName(
                            applicationContext,
                            R.drawable.custom_ledger_settings_drawable
                        ),
                        ActivityLocaleHelper.getLocalizedString(
                            applicationContext,
                            R.string.custom_text
                        ),
                        1981,
                        "General_items"
                    )
                }
            }
            // The name extra overwrites the name on that AutoTag object, and the ordinary save
            // path stores that name as the entry name. A missing extra therefore sets the name to
            // null.
            val entryName =
                getIntent().getStringExtra("finance_entry_name_key")
            val ledger = selectedLedger
            if (ledger != null) ledger.name = entryName
            itemNameTextView.text = ledger?.name
        }
    }

    private fun monthNamesLookup(): Array<String> {
        return resources.getStringArray(R.array.monthly_list_array)
    }

    /**
     * Runs after onCreate and again on every return to the screen. selectedDate is set only once,
     * and its label gets the today text as a prefix when the date is today. The entry type, the
     * budget ceiling and a TaskRunner submission are redone on every start.
     */
    override fun onStart() {
        super.onStart()
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance()
            val selectedDateString =
                intent.getStringExtra("finance_entry_date_key")
            // A missing or empty date extra skips parsing and shows today.
            if (selectedDateString != null && selectedDateString.length != 0) {
                try {
                    var date: Date
                    if (selectedDateString == null) {
                        date = Date()
                    } else {
                        val dateFormat = SimpleDateFormat(
                            "yyyy.MM.dd", Locale.getDefault()
                        )
                        // A string that does not match yyyy.MM.dd throws ParseException into the
                        // catch. Lenient parsing lets an out-of-range month such as 13 roll into
                        // the next year instead of failing.
                        date = dateFormat.parse(selectedDateString) ?: Date()
                    }
                    selectedDate?.time = date
                    val dateString: String?
                    if (DateUtils.isToday(date)) {
                        val localeCode =
                            applicationContext.getSharedPreferences(
                                "org.aplus.planner.prefs",
                                Context.MODE_PRIVATE
                            )
                                .getString("global.locale.code.pref", null)
                        val locale: Locale =
                            localeCode?.let { Locale(it) } ?: Locale.getDefault()
                        dateString = String.format(
                            locale, "%s %s", getString(R.string.today_text),
                            DateUtils.formatDateWithLocale(
                                applicationContext, date
                            )
                        )
                    } else {
                        dateString =
                            DateUtils.formatDateWithLocale(
                                applicationContext,
                                date
                            )
                    }
                    dateSelectionTextView.text = dateString
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                    // After a parse failure, selectedDate keeps the current time it was given at
                    // the top of this block.
                    if (selectedDate == null) {
                        val date = Date()
                        selectedDate = Calendar.getInstance()
                        selectedDate?.time = date
                        dateSelectionTextView.text =
                            DateUtils.formatDateWithLocale(applicationContext, date)
                    }
                }
            } else {
                selectedDate = Calendar.getInstance()
                dateSelectionTextView.text =
                    DateUtils.formatDateWithLocale(
                        applicationContext, selectedDate?.time ?: Date()
                    )
            }
        }
        // Only the income origin switches to the income type. The lending and borrow origins keep
        // entryType as it is, and their save paths set the type on the entry themselves.
        if (intent.getStringExtra(
                "origin_activity_name_key"
            ).equals("income_form_origin_activity", true)
        ) {
            entryType = 1991
        }
        val budgetId =
            intent.getLongExtra("budget_id_if_any_key", -1)
        // Looks up the budget on every start. When no budget is found, budgetMaxAmount keeps
        // whatever value it already had.
        val budget =
            (applicationContext as ApplicationContext).budgetDao.load(budgetId)
        if ((budgetId != -1L && budget != null)) {
            // Reset from the extra each time, then raised in edit mode by the entry's absolute
            // amount, so the entry being edited does not count against its own budget. For
            // example, an extra of 500.0 and a stored -120.0 give 620.0. The reset stops a second
            // onStart from adding 120 again.
            budgetMaxAmount =
                intent.getDoubleExtra("budget_maximum_amount_key", -1.0)
            if (intent.getBooleanExtra("edit_mode_status_key", false)) {
                isNewEntry = false
                // editEntryId from onCreate becomes the save id again here.
                financeEntryId = editEntryId
                val entry =
                    (applicationContext as ApplicationContext).financeEntryDao.load(
                        intent.getLongExtra(
                            "finance_entry_id_key", -1
                        )
                    )
                if (entry != null) budgetMaxAmount += abs(entry.amount)
            } else {
                isNewEntry = true
            }
        }
        val appContext = applicationContext.applicationContext
        val executor = (appContext as ApplicationContext).executorService
        // Submits a TaskRunner on the shared executor service, with this activity and a fixed
        // label, on every start.
        executor.execute(TaskRunner(this, "Personal Finance"))
    }

    /**
     * Chooses one of four branches from the intent: edit mode, the lending repayment origin, the
     * borrow repayment origin, or a new ordinary entry. The edit and ordinary branches stop
     * whenever checkBudgetLimit shows its dialog. The repayment branches never check a budget.
     * Every save goes through saveEntry, whose create-or-update choice also follows
     * edit_mode_status_key.
     */
    fun saveFinanceEntry() {
        if (intent.getBooleanExtra("edit_mode_status_key", false)) {
            val entry =
                (applicationContext as ApplicationContext).financeEntryDao.load(
                    intent.getLongExtra(
                        "finance_entry_id_key", -1
                    )
                )
            // Editing needs the stored entry, a date and a ledger. If any of them is missing, the
            // button does nothing and shows no message.
            if (entry != null && selectedDate != null && selectedLedger != null) {
                val budgetId =
                    intent.getLongExtra("budget_id_if_any_key", -1)
                val budget =
                    (applicationContext as ApplicationContext).budgetDao.load(budgetId)
                var amountValid = false
                if (amountInput.length > 0) {
                    amountValue = amountInput.toDouble()
                    amountValid = true
                } else {
                    Toast.makeText(
                        this@FinanceAmountsEntryForm,
                        resources.getString(R.string.amount_required),
                        Toast.LENGTH_LONG
                    ).show()
                }
                if (amountValid && !checkBudgetLimit(budget)) {
                    if (intent.getBooleanExtra(
                            "edit_mode_status_key",
                            false
                        )
                    ) {
                        // Within this branch edit mode is already known to be true, so the id is
                        // read from the extra again. A -1 throws AssertionError rather than saving
                        // a row under -1.
                        financeEntryId = intent.getLongExtra(
                            "finance_entry_id_key",
                            -1
                        )
                        if (financeEntryId == -1L) {
                            throw AssertionError("Edit mode without entry id | -1")
                        }
                    }
                    // selectedDate was checked as non-null above, so c is that same Calendar
                    // object, not a copy. Any change made to c also moves the form's own date.
                    val c =
                        selectedDate ?: Calendar.getInstance()
                    // Entries without a stored date keep their stored year and month and take only
                    // the day from selectedDate.
                    if (entry.date == null) {
                        c[Calendar.YEAR] = entry.year
                        c[Calendar.MONTH] = entry.month
                        c[Calendar.DATE] = selectedDate!![Calendar.DATE]
                    }
                    entry.date = c.time
                    entry.month = c[Calendar.MONTH]
                    entry.year = c[Calendar.YEAR]
                    entry.dateText = DateUtils.formatDateWithLocale(
                        applicationContext,
                        c.time
                    )
                    // Repayment entries keep their fixed ledger id and take the name typed in the
                    // item field. Every other entry is renamed after selectedLedger and moved to
                    // its id.
                    val id = entry.ledgerId
                    // 2362: lending repayment ledger, 3279: loan repayment ledger
                    val mappedLedgerId: Long =
                        if (id == 2362L) {
                            entry.id = financeEntryId
                            entry.name =
                                itemNameTextView.text.toString()
                            entry.notes =
                                notesPreviewTextView.text.toString()
                            entry.iconName =
                                selectedLedger!!.iconName
                            2362L
                        } else if (id == 3279L) {
                            entry.id = financeEntryId
                            entry.name =
                                itemNameTextView.text.toString()
                            entry.notes =
                                notesPreviewTextView.text.toString()
                            entry.iconName =
                                selectedLedger!!.iconName
                            3279L
                        } else {
                            entry.id = financeEntryId
                            entry.name = selectedLedger!!.name
                            entry.notes =
                                notesPreviewTextView.text.toString()
                            entry.iconName =
                                selectedLedger!!.iconName
                            selectedLedger!!.id!!
                        }
                    entry.ledgerId = mappedLedgerId
                    // The stored type decides the sign: income 1991 stays positive, and any other
                    // type is negated, so 45.5 becomes -45.5.
                    entry.amount =
                        if (entry.type == 1991) amountValue else -1.0 *
                                amountValue
                    saveEntry(entry)
                    var nextIntent: Intent
                    // After saving, a budget in the intent leads to the budget expenses list, the
                    // repayment origins lead to their account screens, and anything else leads to
                    // the finance main screen. The date extra is added only for the budget and
                    // main screens.
                    if (budgetId != -1L && budget != null) {
                        nextIntent = Intent(
                            applicationContext,
                            BudgetExpensesActivity::class.java
                        )
                        nextIntent.putExtra("budget_id_if_any_key", budgetId)
                    } else {
                        if (intent.getStringExtra("origin_activity_name_key").equals(
                                "borrow_repayment_detailed_activity",
                                true
                            )
                        ) {
                            val accountId =
                                applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                    .getString("active.loan_account.id", null)
                            nextIntent = Intent(
                                this,
                                LoanAccountDetailedActivity::class.java
                            )
                            // As on back, the active account preference is written back with its
                            // current value before the account screen opens.
                            getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                                .putString("active.loan_account.id", accountId).apply()
                            startActivity(nextIntent)
                            finish()
                            return
                        }
                        if (intent.getStringExtra("origin_activity_name_key").equals(
                                "lend_repayment_detailed_activity", true
                            )
                        ) {
                            val accountId =
                                applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                                    .getString("active.lending_account.id", null)
                            nextIntent = Intent(
                                this,
                                LendingAccountDetailedActivity::class.java
                            )
                            getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                                .putString("active.lending_account.id", accountId).apply()
                            startActivity(nextIntent)
                            finish()
                            return
                        }
                        nextIntent = Intent(applicationContext, FinanceMainActivity::class.java)
                    }
                    nextIntent.putExtra(
                        "finance_entry_date_key",
                        SimpleDateFormat(
                            "yyyy.MM.dd",
                            Locale.getDefault()
                        ).format(
                            c.time
                        )
                    )
                    startActivity(nextIntent)
                    finish()
                }
            }
        } else if (intent.getStringExtra("origin_activity_name_key")
                .equals("lend_repayment_detailed_activity", true)
        ) {
            // Lending repayment, reached only outside edit mode. It always creates a new income
            // entry of type 1991 on ledger 2362, plus a CreditRepayment row linking it to the
            // active lending account, and then shows a receipt dialog instead of navigating away.
            val executor =
                (applicationContext as ApplicationContext).executorService
            executor.execute(TaskRunner(applicationContext, "Personal Finance"))
            // Precondition: active.lending_account.id names a stored lending account, since
            // borrowerName, amount and interest are read from it without a null check.
            val creditAccount =
                (applicationContext.applicationContext as ApplicationContext).lendingAccountDao.load(
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("active.lending_account.id", null)
                )
            val iconName =
                ViewAnimations.getResourceName(
                    applicationContext,
                    R.drawable.income_finance_logo
                )
            applicationContext.resources.getString(R.string.received_keyword_text)
            // selectedDate must already have been set by onStart, because of the non-null
            // assertion.
            val cal =
                selectedDate!!
            val parsedAmount = parseAmountInput()
            if (parsedAmount != null) {
                amountValue = parsedAmount
                val c = Calendar.getInstance()
                // Day, month and year come from selectedDate; the time of day is now.
                run {
                    c[Calendar.MONTH] = cal[Calendar.MONTH]
                    c[Calendar.YEAR] = cal[Calendar.YEAR]
                    c[Calendar.DATE] = selectedDate!![Calendar.DATE]
                }
                val entry = FinanceEntry()
                if (financeEntryId == -1L) {
                    financeEntryId = DateFormatter.generateId()
                }
                entry.id = financeEntryId
                // The entry name is the borrower's name and the received text, joined by " - ".
                entry.name =
                    String.format(
                        ActivityLocaleHelper.getLocale(applicationContext),
                        "%s - %s",
                        creditAccount.borrowerName,
                        getString(R.string.received_text)
                    )
                entry.amount = amountValue
                // The notes name the borrower and the total lent including interest, with null
                // parts counted as 0. For example, an amount of 1000.0 and interest of 50.0 print
                // as 1,050.00.
                entry.notes =
                    String.format(
                        ActivityLocaleHelper.getLocale(applicationContext),
                        "%s %s %s %,.2f %s",
                        creditAccount.borrowerName,
                        getString(R.string.from_text),
                        applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            .getString("currency_label_pref", ""),
                        (creditAccount.amount ?: 0.0) + (creditAccount.interest ?: 0.0),
                        getString(R.string.lending_text)
                    )
                entry.year = c[Calendar.YEAR]
                entry.month = c[Calendar.MONTH]
                entry.date = c.time
                entry.type = 1991
                entry.dateText =
                    DateUtils.formatDateWithLocale(
                        applicationContext,
                        c.time
                    )
                entry.iconName = iconName
                entry.ledgerId = 2362L
                saveEntry(entry)
                // The repayment row gets a random UUID string as its id and points at the entry
                // through financeEntryId, so the entry id must be final before this point.
                val repayment = CreditRepayment()
                repayment.id =
                    UUID.randomUUID().toString()
                repayment.entryId = financeEntryId
                repayment.deviceId = "NO-IOS-ID"
                repayment.lendingAccountId = creditAccount.id
                (applicationContext as ApplicationContext).creditRepaymentDao.insertOrReplace(
                    repayment
                )
                val borrowerName = creditAccount.borrowerName
                val receivedAmount = amountValue
                val builder = AlertDialog.Builder(this)
                val successView = LayoutInflater.from(this).inflate(
                    R.layout.transaction_item_view_receipt,
                    null
                )
                val receiptTextView =
                    successView.findViewById<TextView>(R.id.create_another_task_cancel_text_view)
                val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("global.locale.code.pref", null)
                val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                // The receipt text holds the recorded text, the currency label, the amount with
                // two decimals, then the borrower's name between two fixed texts.
                receiptTextView.text = String.format(
                    locale,
                    "%s %s %,.2f %s %s %s",
                    getString(R.string.recorded_text),
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("currency_label_pref", ""),
                    receivedAmount,
                    getString(R.string.financial_loss_text),
                    borrowerName,
                    getString(R.string.repayment_text)
                )
                builder.setView(successView)
                // Failures while building or showing the dialog are caught and logged. The entry
                // and the repayment row are already stored by then, even if no receipt appears.
                try {
                    val dialog = builder.create()
                    // Not cancellable: the only way out is the button wired below, whose listener
                    // gets the dialog, this activity and the amount.
                    dialog.setCancelable(false)
                    val window = dialog.window
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    val closeButton =
                        successView.findViewById<MaterialButton>(R.id.phone_savings_goal_form_progress_slider_tick_text_view)
                    closeButton.setOnClickListener(
                        LendingReceiptClickListener(
                            dialog,
                            this,
                            receivedAmount
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else if (intent.getStringExtra("origin_activity_name_key").equals(
                "borrow_repayment_detailed_activity", true
            )
        ) {
            // Loan repayment, reached only outside edit mode. It mirrors the lending path but
            // writes an expense, type 1981, on ledger 3279 with categoryId set to the same id. The
            // amount is stored unsigned here, while ordinary expenses are stored negated.
            val executor =
                (applicationContext as ApplicationContext).executorService
            executor.execute(TaskRunner(applicationContext, "Personal Finance"))
            // Precondition: active.loan_account.id names a stored loan account, since lenderName
            // and id are read from it without a null check.
            val creditAccount =
                (applicationContext.applicationContext as ApplicationContext).loansAccountDao.load(
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("active.loan_account.id", null)
                )
            val ledgerId = 3279L
            val iconName =
                ViewAnimations.getResourceName(
                    applicationContext,
                    R.drawable.income_finance_logo
                )
            applicationContext.resources.getString(R.string.paid_keyword_text)
            val cal =
                selectedDate!!
            val parsedAmount = parseAmountInput()
            if (parsedAmount != null) {
                amountValue = parsedAmount
                val c = Calendar.getInstance()
                // As in the lending branch, the date is selectedDate's and the time of day now.
                run {
                    c[Calendar.MONTH] = cal[Calendar.MONTH]
                    c[Calendar.YEAR] = cal[Calendar.YEAR]
                    c[Calendar.DATE] = selectedDate!![Calendar.DATE]
                }
                val entry = FinanceEntry()
                if (financeEntryId == -1L) {
                    financeEntryId = DateFormatter.generateId()
                }
                entry.id = financeEntryId
                entry.name =
                    String.format(
                        ActivityLocaleHelper.getLocale(applicationContext),
                        "%s - %s",
                        creditAccount.lenderName,
                        getString(R.string.paid_text)
                    )
                entry.amount = amountValue
                entry.notes =
                    String.format(
                        ActivityLocaleHelper.getLocale(applicationContext),
                        "%s's %s",
                        creditAccount.lenderName,
                        getString(R.string.paid_text)
                    )
                entry.year = c[Calendar.YEAR]
                entry.month = c[Calendar.MONTH]
                entry.date = c.time
                entry.type = 1981
                entry.dateText =
                    DateUtils.formatDateWithLocale(
                        applicationContext,
                        c.time
                    )
                entry.iconName = iconName
                entry.ledgerId = 3279L
                entry.categoryId = ledgerId
                saveEntry(entry)
                val repayment = CreditRepayment()
                repayment.id =
                    UUID.randomUUID().toString()
                repayment.entryId = financeEntryId
                repayment.deviceId = "NO-IOS-ID"
                // The loan account's id is stored in lendingAccountId, the same field the lending
                // path fills.
                repayment.lendingAccountId = creditAccount.id
                (applicationContext as ApplicationContext).creditRepaymentDao.insertOrReplace(
                    repayment
                )
                val lenderName = creditAccount.lenderName
                val paidAmount = amountValue
                val builder = AlertDialog.Builder(this)
                val successView = LayoutInflater.from(this).inflate(
                    R.layout.transaction_item_view_receipt_annuity,
                    null
                )
                val textView =
                    successView.findViewById<TextView>(R.id.create_another_task_cancel_text_view)
                val localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("global.locale.code.pref", null)
                val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                // The receipt text holds the recorded-payment text, the currency label, the amount
                // with two decimals, then the lender's name between two fixed texts.
                textView.text = String.format(
                    locale,
                    "%s %s %,.2f %s %s %s",
                    getString(R.string.recorded_payment_text),
                    applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .getString("currency_label_pref", ""),
                    paidAmount,
                    getString(R.string.financial_status_text),
                    lenderName,
                    getString(R.string.pay_particle_text)
                )
                builder.setView(successView)
                try {
                    val dialog = builder.create()
                    dialog.setCancelable(false)
                    val window = dialog.window
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    val sheetDismissButton =
                        successView.findViewById<MaterialButton>(R.id.phone_savings_goal_form_progress_slider_tick_text_view)
                    sheetDismissButton.setOnClickListener(
                        LoanReceiptListener(
                            dialog,
                            this,
                            paidAmount
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            // A new ordinary entry, which needs a ledger and a date. A blank amount shows a toast
            // and a budget overrun shows the dialog; both leave the form open with nothing saved.
            val executor =
                (applicationContext as ApplicationContext).executorService
            executor.execute(TaskRunner(applicationContext, "Personal Finance"))
            if (selectedLedger != null && selectedDate != null) {
                val budgetId =
                    intent.getLongExtra("budget_id_if_any_key", -1)
                val budget =
                    (applicationContext as ApplicationContext).budgetDao.load(budgetId)
                val parsedAmount = parseAmountInput()
                if (parsedAmount != null) {
                    amountValue = parsedAmount
                    if (!checkBudgetLimit(budget)) {
                        // The date parts come from selectedDate and the time of day from now, so
                        // two entries saved for the same day keep their save order.
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.MONTH] = selectedDate!![Calendar.MONTH]
                        calendar[Calendar.YEAR] = selectedDate!![Calendar.YEAR]
                        calendar[Calendar.DATE] = selectedDate!![Calendar.DATE]
                        val entry = FinanceEntry()
                        if (financeEntryId == -1L) {
                            financeEntryId = DateFormatter.generateId()
                        }
                        entry.id = financeEntryId
                        // The entry is named after the ledger, which onCreate may already have
                        // renamed from finance_entry_name_key.
                        entry.name = selectedLedger!!.name
                        entry.notes =
                            notesPreviewTextView.text.toString()
                        // The sign comes from entryType, which onStart sets to 1991 only for the
                        // income origin. The default of 1981 stores the amount negated.
                        entry.amount =
                            if (entryType == 1991) amountValue else -1.0 *
                                    amountValue
                        entry.year = calendar[Calendar.YEAR]
                        entry.month = calendar[Calendar.MONTH]
                        entry.date = calendar.time
                        entry.dateText =
                            DateUtils.formatDateWithLocale(
                                applicationContext,
                                calendar.time
                            )
                        entry.type = entryType
                        entry.iconName = selectedLedger!!.iconName
                        entry.ledgerId = selectedLedger!!.id!!
                        saveEntry(entry)
                        val nextIntent: Intent
                        // With a budget, a BudgetExpense row with its own generated id links the
                        // entry to the budget, and the change is recorded through
                        // BudgetExpenseSync. recordUpdate or recordCreate is chosen by
                        // edit_mode_status_key, as in saveEntry.
                        if (budgetId != -1L && budget != null) {
                            val budgetExpense = BudgetExpense()
                            budgetExpense.budgetId = budget.id
                            budgetExpense.entryId = financeEntryId
                            budgetExpense.id = DateFormatter.generateId()
                            (applicationContext as ApplicationContext).budgetExpenseDao.insertOrReplace(
                                budgetExpense
                            )
                            if (intent.getBooleanExtra(
                                    "edit_mode_status_key",
                                    false
                                )
                            ) {
                                BudgetExpenseSync(
                                    ServiceLocator.getFinanceSync(
                                        applicationContext
                                    )
                                )
                                    .recordUpdate(
                                        budgetExpense.id,
                                        applicationContext
                                    )
                            } else {
                                BudgetExpenseSync(
                                    ServiceLocator.getFinanceSync(
                                        applicationContext
                                    )
                                )
                                    .recordCreate(
                                        budgetExpense.id,
                                        applicationContext
                                    )
                            }
                            nextIntent = Intent(
                                applicationContext,
                                BudgetExpensesActivity::class.java
                            )
                            // Both target screens receive selectedDate as dotted text under
                            // finance_entry_date_key, the key this form itself reads in onStart.
                            nextIntent.putExtra(
                                "finance_entry_date_key",
                                DateUtils.formatDateDots(selectedDate!!)
                            )
                            nextIntent.putExtra("budget_id_if_any_key", budgetId)
                        } else {
                            nextIntent = Intent(
                                applicationContext,
                                FinanceMainActivity::class.java
                            )
                            nextIntent.putExtra(
                                "finance_entry_date_key",
                                DateUtils.formatDateDots(selectedDate!!)
                            )
                        }
                        startActivity(nextIntent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Writes the entry with insertOrReplace, so a row with the same id is overwritten, then
     * records the change for sync: a create outside edit mode and an update in edit mode. The
     * choice follows the intent flag, not whether the row already existed.
     */
    fun saveEntry(entry: FinanceEntry) {
        (applicationContext as ApplicationContext).financeEntryDao.insertOrReplace(entry)
        if (!intent.getBooleanExtra("edit_mode_status_key", false)) {
            IncomeExpenseSync(
                ServiceLocator.getFinanceSync(
                    applicationContext
                )
            )
                .recordCreate(entry.id.toLong(), applicationContext)
        } else {
            IncomeExpenseSync(
                ServiceLocator.getFinanceSync(
                    applicationContext
                )
            )
                .recordUpdate(entry.id.toLong(), applicationContext)
        }
    }

    /**
     * Shows the spinner, points attachmentFile and attachmentUri at a fresh file and asks the
     * camera app to write there. onActivityResult with code 1243 then checks that file's length
     * before storing it.
     */
    fun launchCamera() {
        progressBar.visibility = View.VISIBLE
        prepareImageCaptureFile()
        val intent =
            Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, attachmentUri)
        startActivityForResult(intent, 1243)
    }

    fun parseAmountInput(): Double? {
        var parsedAmount = false
        val amount: Double?
        if (amountInput.length > 0) {
            parsedAmount = true
            amount = amountInput.toDouble()
        } else {
            amount = null
            Toast.makeText(
                this@FinanceAmountsEntryForm,
                resources.getString(R.string.amount_required),
                Toast.LENGTH_LONG
            ).show()
        }
        if (parsedAmount) return amount else return null
    }

    /**
     * Shows the spinner and opens a chooser for any image type. The file prepared here is replaced
     * by the copy that onActivityResult makes when code 1213 returns data.
     */
    fun launchImagePicker() {
        progressBar.visibility = View.VISIBLE
        prepareImageCaptureFile()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("image/*")
        val chooserIntent =
            Intent.createChooser(
                intent,
                resources.getString(R.string.pick_image_text)
            )
        startActivityForResult(chooserIntent, 1213)
    }

    /**
     * The spinner is hidden for every result. Only request code 1252 with a first grant launches
     * the camera. Any other code, a denial or an empty result array shows the not-granted toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        progressBar.visibility = View.GONE
        if (requestCode == 1252 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.image_upload_permision_not_granted_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Loads the entry's attachments on the shared executor, then swaps them into the shared list
     * on the UI thread, so the adapter never sees the list change off the main thread. The whole
     * list is replaced, which is why notifyDataSetChanged is used rather than per-item
     * notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAttachments(entryId: Long) {
        val executor =
            (applicationContext as ApplicationContext).executorService
        executor.execute(
            LoadAttachmentsTask(
                this,
                entryId,
                object : LoadAttachmentsTask.AttachmentsCallback {
                    override fun onAttachmentsLoaded(list: List<FinanceEntryAttachment>) {
                        this@FinanceAmountsEntryForm.runOnUiThread {
                            attachments.clear()
                            attachments.addAll(list)
                            attachmentsAdapter.notifyDataSetChanged()
                        }
                    }
                })
        )
    }

    companion object {
        const val NO_VALUE: Int = 0
    }
}
