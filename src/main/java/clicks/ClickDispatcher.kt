/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * object with an integer kind. onClick branches on kind, casts target to the screen, dialog, view
 * holder or fragment that branch expects, and then works on that object's fields and methods. The
 * branches share no state with each other. Everything they read or write lives on the target, in
 * shared preferences, in DAOs reached through the application context, or on the default EventBus.
 * Nothing is checked when the listener is constructed, so the caller must pair each kind with the
 * matching target type before any click arrives.
 */
package clicks

import org.quatevo.com.R
import app.finance.ui3.SavingsTransactionAdapter
import app.finance.ui3.TransactionAdapter
import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.auth.ViewAnimations
import c2.EventRouter
import c2.TaskRunner
import app.credit.FinanceChartsFragment
import app.credit.ChartsMonthPickerListener
import app.dashboard.CommunityLeaderboardFragment
import dates.DateFormatter
import app.tags.AvatarPickerDialog
import app.tags.ImageSourceDialog
import app.tags.NewLedgerDialog
import app.db.finance.Budget
import app.event.EntryEvent
import app.event.ToggleEvent
import app.habits.ui.MonthPickerListener
import app.habits.ui.MonthSelectListener
import app.clicks.ClickDispatcher as ClickHandler
import kotlin.jvm.internal.Ref
import app.ui.listeners.BorrowingActionListener
import app.ui.listeners.DialogDismissListener3
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import org.quatevo.com.ui.views.community.LeaderboardActivity
import org.quatevo.com.ui.views.finance.BorrowingFormActivity
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
import org.quatevo.com.ui.views.finance.BudgetFormActivity
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LendingFormActivity
import org.quatevo.com.ui.views.finance.LendingReceiptActivity
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LoanReceiptActivity
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity
import org.quatevo.com.ui.views.habits.MissedHabitsActivity
import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity
import org.quatevo.com.ui.views.onboarding.LanguageSelectionActivity
import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.onboarding.WalkThroughActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity
import org.quatevo.com.ui.views.register.RegisterActivity
import org.greenrobot.eventbus.EventBus
import app.planner.ui.CalendarFragment
import app.prefs.AppPreferences
import services.ServiceLocator
import app.finance.sync.BudgetSyncHandler
import app.util.DateUtils
import java.util.Calendar
import java.util.concurrent.ThreadPoolExecutor
import com.whiteelephant.monthpicker.MonthPickerDialog

/**
 * Click listener shared by several screens; [kind] selects which handler runs for [target].
 */
class ClickDispatcher(
    val target : Any,
    val kind   : Int,
) : View.OnClickListener {

    /**
     * kind picks the branch, and target is cast to the type that branch expects; a mismatch throws
     * ClassCastException. Any kind outside 2 to 28 falls to the last branch, which treats target
     * as a CalendarFragment.
     */
    override fun onClick(v: View) {
        // Branches are independent and none falls through. The only early exits are the validation
        // returns in kinds 5 and 9 and the missing-account return in kind 12.
        when (kind) {

            // Expand/collapse toggle for a transaction row. The test is != VISIBLE rather than ==
            // GONE, so an INVISIBLE container counts as collapsed and gets shown. The arrow turns
            // to 0 when the row is expanded and to 180 when it is collapsed.
            2 -> {
                val vh = target as TransactionAdapter.ViewHolder
                val mc = vh.metadataContainer
                if (mc.visibility != View.VISIBLE) {
                    mc.visibility = View.VISIBLE
                    vh.expandToggle.animate().rotation(0f)
                } else {
                    mc.visibility = View.GONE
                    vh.expandToggle.animate().rotation(180f)
                }
            }

            // Same toggle as kind 2, for the savings row holder, with the same rotation angles for
            // each state.
            3 -> {
                val vh = target as SavingsTransactionAdapter.SavingsTransactionViewHolder
                val mc = vh.metadataContainer
                if (mc.visibility != View.VISIBLE) {
                    mc.visibility = View.VISIBLE
                    vh.expandToggle.animate().rotation(0f)
                } else {
                    mc.visibility = View.GONE
                    vh.expandToggle.animate().rotation(180f)
                }
            }

            4 -> {
                // Hides this activity's bottom sheet. Kind 10 does the same for the amounts entry
                // form.
                val a = target as SMSMobileMoneySyncActivity
                a.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }

            5 -> {
                val dialog = target as NewLedgerDialog
                val context = dialog.context
                val name = dialog.nameEditText.text.toString()
                // Only an empty name or a name of exactly one space is rejected here. The error is
                // shown on the field and as a long toast, and the method returns before anything
                // is stored.
                if (name.isEmpty() || name.equals(" ", true)) {
                    dialog.nameEditText.error = androidx.activity.y_2.p(context, R.string.name_required_error)
                    dialog.nameEditText.requestFocus()
                    Toast.makeText(context, androidx.activity.y_2.p(context, R.string.name_required_error), Toast.LENGTH_LONG).show()
                    return
                }
                // With no icon selected, one of the first three iconList entries is picked at
                // random (nextInt(3) yields 0, 1 or 2), so iconList must hold at least three
                // items.
                if (dialog.selectedIcon == null) {
                    dialog.selectedIcon = dialog.iconList[java.util.Random().nextInt(3)]
                }
                val selectedCategory = dialog.selectedIcon
                if (selectedCategory != null) {
                    // The selected icon object itself is mutated into the new custom category. It
                    // gets a fresh random long id, the dialog's ledger type, the fixed category
                    // and the typed name.
                    selectedCategory.id = java.util.Random().nextLong()
                    selectedCategory.ledgeType = dialog.ledgerType
                    selectedCategory.category = "General_items"
                    selectedCategory.name = dialog.nameEditText.text.toString()
                    selectedCategory.isCustom = true
                    // When the user chose no icon, imageId and drawableId both get the same
                    // fixed drawable.
                    if (!dialog.isIconChosen) {
                        selectedCategory.imageId = R.drawable.ic_action_others
                        selectedCategory.drawableId = R.drawable.ic_action_others
                    }
                    (context.applicationContext as ApplicationContext).getLedgeEntryDao().insertOrReplace(selectedCategory)
                    EventBus.getDefault().post(EntryEvent(selectedCategory))
                    dialog.dismiss()
                }
            }

            6 -> {
                val d = target as AvatarPickerDialog
                // The listener is notified with the fixed value 2231 before the dialog is
                // cancelled, so onSelected runs ahead of any cancel handling.
                d.listener.onSelected(2231)
                d.cancel()
            }

            7 -> {
                val a = target as BorrowingFormActivity
                // Focus is cleared from all four form fields before the image source dialog opens
                // over the activity.
                a.amountEditText.clearFocus()
                a.lenderNameEditText.clearFocus()
                a.interestEditText.clearFocus()
                a.additionalNotesEditText.clearFocus()
                try
                {
                    val listener = BorrowingActionListener(a)
                    val imageSourceDialog = ImageSourceDialog(a, listener)
                    imageSourceDialog.show()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }

            8 -> {
                val a = target as BudgetExpensesActivity
                // Builds a confirmation dialog from a custom layout. All three text views are
                // looked up in the inflated view before the dialog is created from the builder.
                val dialogView = a.layoutInflater.inflate(R.layout.dialog_confirm_action, null)
                val builder = AlertDialog.Builder(a).apply {
                    setView(dialogView)
                }
                val deleteTxt = dialogView.findViewById<TextView>(R.id.dialog_message)
                val okTxt = dialogView.findViewById<TextView>(R.id.exit_message)
                val cancelTxt = dialogView.findViewById<TextView>(R.id.cancel_message)
                val dialog = builder.create()
                dialog.window?.let { androidx.emoji2.text.h_2.g(0, it) }
                deleteTxt.text = a.resources.getString(R.string.delete_task_title)
                // The confirm text gets a ClickHandler holding the activity with kind 6. The
                // cancel text gets a DialogDismissListener3 holding the dialog. The dialog must
                // exist before these lines so it can be passed in.
                okTxt.setOnClickListener(ClickHandler(a, 6))
                cancelTxt.setOnClickListener(DialogDismissListener3(dialog, 0))
                dialog.show()
            }

            9 -> {
                val a = target as BudgetFormActivity
                var ok = true
                // Only the first empty field is flagged, and the name is checked first. Example:
                // with both name and amount empty, only the name gets the error and focus, ok
                // becomes false and the branch returns.
                if (a.nameEditText.text.toString().isEmpty()) {
                    a.nameEditText.error = a.resources.getString(R.string.field_required_error)
                    a.nameEditText.requestFocus()
                    ok = false
                } else if (a.amountEditText.text.toString().isEmpty()) {
                    a.amountEditText.error = a.resources.getString(R.string.field_required_error)
                    a.amountEditText.requestFocus()
                    ok = false
                }
                if (!ok) return
                // A new Budget is made when none is loaded or the row id is the -1 sentinel.
                // DateFormatter.newId supplies the id, and the same value goes into budgetRowId
                // and onto the Budget.
                if (a.budget == null || a.budgetRowId == -1L) {
                    a.budgetRowId = DateFormatter.newId()
                    a.budget = Budget().also { it.id = a.budgetRowId }
                }
                a.budget?.name = a.nameEditText.text.toString()
                val amountText = a.amountEditText.text.toString().replace(",", ".")
                a.budget?.amount = amountText.toDouble()
                val isClosed = a.closedBudgetRadioButton.isChecked
                val isOpen = a.openBudgetRadioButton.isChecked
                val isMonthly = a.monthlyBudgetRadioButton.isChecked
                val isOneTime = a.oneTimeBudgetRadioButton.isChecked
                // Each flag is true only when its own radio button is checked and the opposite one
                // is not. With neither button of a pair checked, the budget ends up closed and
                // one-time.
                a.budget?.isOpen = isOpen && !isClosed
                a.budget?.isMonthly = isMonthly && !isOneTime
                // Record an update when the budget is stored, a create otherwise
                val eventRouter = EventRouter(a.applicationContext)
                // This lookup uses budgetRowId from before the write, so it must run ahead of the
                // reassignment below. A null budgetDao yields null, which is then treated as a new
                // budget.
                val existingBudget = eventRouter.budgetDao?.load(a.budgetRowId)
                val budgetExists = existingBudget != null
                // insertOrReplace returns the row id, which replaces budgetRowId for the sync
                // record below.
                a.budgetRowId = (a.applicationContext as ApplicationContext).getBudgetDao().insertOrReplace(a.budget)
                val financeSync = ServiceLocator.getFinanceSync(a.applicationContext)
                val budgetSyncHandler = BudgetSyncHandler(financeSync)
                if (budgetExists)
                {
                    budgetSyncHandler.recordUpdate(a.budgetRowId, a.applicationContext)
                } else {
                    budgetSyncHandler.recordCreate(a.budgetRowId, a.applicationContext)
                }

                // The toast, the background TaskRunner and the back navigation all run after the
                // budget row and its sync record are written.
                android.widget.Toast.makeText(a.applicationContext, a.resources.getString(R.string.entry_saved_toast), android.widget.Toast.LENGTH_LONG).show()
                val executorService = (a.applicationContext as ApplicationContext).getExecutorService()

                val taskRunner = TaskRunner(a.applicationContext, "Personal Finance")
                (executorService as ThreadPoolExecutor).execute(taskRunner)
                a.onBackPressed()
            }

            10 -> {
                val a = target as FinanceAmountsEntryForm
                a.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }

            11 -> {
                val a = target as FinanceEntryDetailedActivity
                val entry = a.entry
                // When the activity has no loaded entry, the click does nothing.
                if (entry != null)
                {
                    val financeEntryId = a.intent.getLongExtra("finance_entry_id_key", -1L)
                    val applicationContext = a.applicationContext
                    val appPrefs = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    // The locale comes from the stored locale code preference, falling back to the
                    // device default. It only shapes how the month label below is formatted.
                    val localeCode = appPrefs.getString("global.locale.code.pref", null)
                    val locale = if (localeCode != null)
                    {
                        java.util.Locale(localeCode)
                    } else {
                        java.util.Locale.getDefault()
                    }
                    // The label is the month name from monthNames, indexed by the 0-based
                    // Calendar.MONTH, followed by the year. For example, MONTH 2 and year Y give
                    // monthNames[2] then Y.
                    val currentDate = String.format(locale, "%s %d", a.monthNames[a.calendar[Calendar.MONTH]], a.calendar[Calendar.YEAR])
                    val intent = Intent(a.applicationContext, FinanceAmountsEntryForm::class.java).apply {
                        putExtra("date_for_entry_key", currentDate)
                        putExtra("origin_activity_name_key", a.originActivityName)
                        putExtra("from_finance_entry_detailed", true)
                        putExtra("budget_id_if_any_key", a.budgetId)
                        putExtra("finance_entry_date_key", a.intent.getStringExtra("finance_entry_date_key"))
                        putExtra("edit_mode_status_key", true)
                        putExtra("finance_entry_id_key", financeEntryId)
                        // The income flag is true only for entryType 1991. The fragment index is 0
                        // only for entryType 1981, so every other type, 1991 included, opens index
                        // 1.
                        putExtra("finance_entry_is_income_type", entry.entryType == 1991)
                        putExtra("fragment_index_key", if (entry.entryType == 1981) 0 else 1)
                        putExtra("selected_year_key", a.calendar[Calendar.YEAR])
                        putExtra("selected_month_key", a.calendar[Calendar.MONTH])
                        // When the launching intent carried no maximum, -1.0 is forwarded to the
                        // form.
                        putExtra("budget_maximum_amount_key", a.intent.getDoubleExtra("budget_maximum_amount_key",  -1.000))
                    }
                    a.startActivity(intent)
                    // The detail screen finishes after starting the form, so it is not left
                    // beneath the editor.
                    a.finish()
                }
            }

            12 -> {
                val a = target as LendingAccountDetailedActivity
                // Returns when no lending account is loaded.
                val lendingAccount = a.lendingAccount ?: return
                val applicationContext = a.applicationContext
                val applicationContext1 = applicationContext as ApplicationContext
                val creditRepaymentDao = applicationContext1.getCreditRepaymentDao()
                val financeEntryDao = applicationContext1.getFinanceEntryDao()
                val creditImageDao = applicationContext1.getCreditImageDao()
                val lendingAccountDao = applicationContext1.getLendingAccountDao()

                // STEP 1: Load and delete all FinanceEntry items for the repayments
                val repaymentsQuery = creditRepaymentDao.queryBuilder()
                repaymentsQuery.where(CreditRepaymentDao.Properties.ParentAccountId.eq(lendingAccount.id))
                val repayments = repaymentsQuery.list()
                // Repayments are read before the next step deletes them, because they hold the
                // financeEntryId links. A repayment whose finance entry no longer loads is
                // skipped.
                repayments.forEach { repayment ->
                    val financeEntry = financeEntryDao.load(repayment.financeEntryId)
                    if (financeEntry != null) {
                        financeEntryDao.delete(financeEntry)
                    }
                }

                // STEP 2: Delete all repayments
                val allRepaymentsQuery = creditRepaymentDao.queryBuilder()
                allRepaymentsQuery.where(CreditRepaymentDao.Properties.ParentAccountId.eq(lendingAccount.id))
                // The same filter runs again, this time through build(), and each repayment row is
                // deleted one at a time.
                val allRepayments = allRepaymentsQuery.build().list()
                allRepayments.forEach { creditRepaymentDao.delete(it) }

                // STEP 3: Delete attached images
                val imagesQuery = creditImageDao.queryBuilder()
                imagesQuery.where(CreditImageDao.Properties.AccountId.eq(lendingAccount.id))
                val allImages = imagesQuery.build().list()
                allImages.forEach { creditImageDao.delete(it) }

                // STEP 4: Delete the account
                lendingAccountDao.delete(lendingAccount)

                // STEP 5: Go back
                a.onBackPressed()
            }

            13 -> {
                val a = target as LendingFormActivity
                a.launchGalleryPicker()
            }

            14 -> {
                val a = target as LendingReceiptActivity
                // The progress bar is made visible on the UI thread before the work is handed to a
                // new thread.
                a.progressBar.visibility = View.VISIBLE
                Thread(androidx.emoji2.text.n_2(a, 5)).start()
            }

            15 -> {
                val a = target as LoanAccountDetailedActivity
                // The section counts as expanded when either the list or the empty view is
                // showing. Collapsing hides both and turns the arrow to 180.
                if (a.recyclerView.visibility == View.VISIBLE || a.noDataView.visibility == View.VISIBLE)
                {
                    a.recyclerView.visibility = View.GONE
                    a.noDataView.visibility   = View.GONE
                        a.dropDownIcon.animate().rotation(180f)

                } else {
                    a.recyclerView.visibility = View.VISIBLE
                    // On expand, the list is always made visible. The empty view appears alongside
                    // it only when the transaction store has no transactions.
                    if (a.transactionStore.transactions.isEmpty()) {
                        a.noDataView.visibility = View.VISIBLE
                    }
                        a.dropDownIcon.animate().rotation(0f)
                }
            }

            16 -> {
                val a = target as LoanReceiptActivity
                a.paymentMethodsDialog.show()
            }

            17 -> (target as SavingsAmountFormActivity).onBackPressed()

            18 -> {
                val f = target as FinanceChartsFragment
                // The picker is themed through a ContextThemeWrapper and opens on the fragment's
                // selectedYear and selectedMonth. Those values are also marked as activated, years
                // are capped at 2050, and all twelve months are offered.
                val wrapper = ContextThemeWrapper(f.requireActivity(), R.style.AppTheme_MonthPicker)
                val listener = ChartsMonthPickerListener(f)
                val builder = MonthPickerDialog.Builder(wrapper, listener, f.selectedYear, f.selectedMonth)
                builder.setActivatedMonth(f.selectedMonth)
                builder.setActivatedYear(f.selectedYear)
                builder.setMaxYear(2050)
                builder.setTitle(f.getString(R.string.month_picker_title))
                builder.setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                builder.setOnMonthChangedListener(androidx.biometric.MonthChangeListener(f, 13))
                builder.build().show()
            }
            // Posts a ToggleEvent carrying false. This branch never reads target, so any object
            // works for this kind.
            19 -> EventBus.getDefault().post(ToggleEvent(false))
            // Fades out the weekly progress view, passing 500 as the duration argument.
            20 -> ViewAnimations.fadeOut((target as HabitsMainActivity).weeklyProgressView, 500)
            21 -> {
                val a = target as HabitsProgressCalendarActivity
                val monthSelectListener = MonthSelectListener(a)
                // Month and year live in Ref.IntRef boxes, so MonthPickerListener and the
                // month-change listener hold the same mutable values. Both start from the
                // activity's calendar.
                val month = Ref.IntRef()
                month.element = a.calendar.get(Calendar.MONTH)
                val year = Ref.IntRef()
                year.element = a.calendar.get(Calendar.YEAR)
                val wrapper = ContextThemeWrapper(a, R.style.AppTheme_MonthPicker)
                val listener = MonthPickerListener(month, year, monthSelectListener, a)
                val builder = MonthPickerDialog.Builder(wrapper, listener, year.element, month.element)
                builder.setActivatedMonth(month.element)
                builder.setActivatedYear(year.element)
                // The picker uses the same 2050 year cap, title and full January-to-December range
                // as kind 18.
                builder.setMaxYear(2050)
                builder.setTitle(a.getString(R.string.month_picker_title))
                builder.setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                builder.setOnMonthChangedListener(androidx.biometric.MonthChangeListener(month, 14))
                builder.build().show()
            }
            22 -> (target as MissedHabitsActivity).onBackPressed()
            // Opens icon detail with the fixed argument 6.
            23 -> (target as HabitIconsCollectionActivity).openIconDetail(6)

            24 -> {
                val f = target as CommunityLeaderboardFragment
                val intent = Intent(f.requireContext(), LeaderboardActivity::class.java)
                // Opens the leaderboard with the personal finance type. It then finishes the
                // hosting activity, not just the fragment.
                intent.putExtra("intent.activity.type.key", "leaderboard.personal.finance")
                f.startActivity(intent)
                f.requireActivity().finish()
            }

            25 -> {
                val a = target as PolicyDisclaimerActivity
                // Acceptance of the terms is saved with apply before moving on to registration.
                // This screen finishes, so back does not return to it.
                val appPrefs = a.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                appPrefs.putBoolean(
                    "accept_terms_and_conditions_pref", true
                ).apply()

                val intent = Intent(a.applicationContext, RegisterActivity::class.java)
                a.startActivity(intent)
                a.finish()
            }

            26 -> {
                val a = target as SubscriptionPlanActivity
                // The progress bar is shown, and the monthly_subscription_activated flag is stored
                // as false before navigating to the dashboard.
                a.progressBar.visibility = View.VISIBLE
                a.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("monthly_subscription_activated", false).apply()
                a.navigateToDashboard()
            }

            27 -> {
                val a = target as WalkThroughActivity
                a.startActivity(Intent(a.applicationContext, LanguageSelectionActivity::class.java))
                // Finishes so the walkthrough is not left on the back stack.
                a.finish()
            }

            28 -> (target as ScribbleActivity).selectColorDialog.show()

            else -> {
                val f         = target as CalendarFragment
                val calendar  = AppPreferences.getCalendarCurrentPage(f.getAppContext())
                // Jan(0)→Dec(11) wrap logic: when month is Jan, step back to Dec of prev year
                val newMonth  = if (calendar.month == 0) { calendar.year--; 11 } else calendar.month - 1
                calendar.month = newMonth
                // The fragment moves to the new year and month and refreshes its tasks before the
                // page is persisted.
                f.setYearMonth(calendar.year, calendar.month)
                f.refreshTasks()
                try {
                    // The updated page is saved back as JSON under calendar_current_page_pref. A
                    // serialization error is printed and ignored, so the screen still moves to the
                    // new month.
                    AppPreferences.putString(f.getAppContext(),
                        "calendar_current_page_pref",
                        com.fasterxml.jackson.databind.ObjectMapper()
                            .writeValueAsString(calendar))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A Calendar set to the first day of the new month drives the selected date, date
                // population and data loading. loadDataForDate receives true.
                val cal = Calendar.getInstance().apply {
                    set(Calendar.YEAR,         calendar.year)
                    set(Calendar.MONTH,        calendar.month)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                f.selectedDate = cal
                f.populateDates(1, cal)
                f.loadDataForDate(cal, true)
                // Each label view is dereferenced with !!, so this branch throws
                // NullPointerException if any of them is null. The chip shows month and year
                // separated by a bar, and the title shows the weekday and two-digit day.
                f.selectedMonthChip!!.text = java.text.SimpleDateFormat(
                    "MMMM | yyyy", androidx.activity.y_2.n(f.requireContext()))
                    .format(cal.time)
                f.dateTitleTextView!!.text = java.text.SimpleDateFormat(
                    "EEEE dd", androidx.activity.y_2.n(f.requireContext()))
                    .format(cal.time)
                // The empty-state labels always show day 1, because cal was set to DAY_OF_MONTH 1.
                // The weekday label for that day comes from DateUtils.
                f.noDataViewDateLabelTextView!!.text = "${cal[Calendar.DAY_OF_MONTH]}"
                f.noDataViewDayOfWeekLabel!!.text    = DateUtils
                    .getCategoryLabel(f.getAppContext(), cal[Calendar.DAY_OF_WEEK])
            }
        }
    }
}
