/*
 * One View.OnClickListener serves many screens. The integer given at construction picks a branch
 * of the when below, and that branch casts the stored target to the screen type it expects and
 * acts on it. Branches toggle sections with icon rotations, start another screen and finish the
 * current one, build dialogs wired to further listeners, or start background work. One branch
 * moves SMS-imported finance entries into the ledger. Nothing is kept between clicks except the
 * two constructor values, so caseId and target must be paired correctly when the listener is
 * created: a mismatched target fails its cast only at click time.
 */
package app.finance.ui2

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.k_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.u1_2
import androidx.emoji2.text.h_2
import com.google.android.material.button.MaterialButton
import com.google.android.gms.internal.measurement.a1_2
import c2.TaskRunner
import services.ServiceLocator
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor
import app.ui.listeners.ActionClickListener
import app.ui.listeners.DialogDismissListener3 as DialogClickListener
import app.ui.listeners.SavingsFormActionListener
import app.clicks.ClickDispatcher as ActivityClickListener
import app.prefs.AppPreferences
import app.util.DateUtils
import app.util.UiUtils
import app.tags.CurrencyPickerDialog
import app.tags.ImageSourceDialog
import app.db.finance.AutoTag
import app.auth.ViewAnimations
import app.db.finance.FinanceEntry
import app.event.ReflectionCategoryHolder
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import app.journal2.ReflectionAdapter
import app.sync.ledger.SyncLedgerWriter as EntitySync
import app.finance.sync.IncomeExpenseSync
import app.billing.PurchaseTask
import app.dashboard.DashboardFragment
import app.dashboard.PremiumFragment
import app.credit.BudgetListFragment
import app.credit.CreditFragment
import app.credit.FinanceFragment
import app.credit.SavingsGoalListFragment
import app.credit.ScreenClickHandler
import app.planner.ui.CalendarFragment
import app.planner.ui.NotesFragment
import app.planner.ui.TaskListsFragment
import app.planner.ui.TasksFragment
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import org.quatevo.com.ui.views.finance.BorrowingFormActivity
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity.CurrencyChangeListener
import org.quatevo.com.ui.views.finance.BudgetFormActivity
import org.quatevo.com.ui.views.finance.ExpenseFormActivity
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LendingFormActivity
import org.quatevo.com.ui.views.finance.LendingReceiptActivity
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LoanReceiptActivity
import org.quatevo.com.ui.views.finance.SavingsFormActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.ui.views.habits.HabitFormActivity
import org.quatevo.com.ui.views.habits.HabitProgressCalendarActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.productivity.AddNoteActivity
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity
import org.quatevo.com.ui.views.register.SigninActivity

/**
 * Shared click listener: [caseId] selects which screen action runs on [target].
 */
class ClickDispatcher(
    val target: Any,
    val caseId: Int
) : View.OnClickListener {

    /**
     * The clicked view v is never read, so one instance can be attached to several views with the
     * same effect. Any caseId with no branch of its own, negative ones included, falls to the else
     * branch and is cast to SigninActivity.
     */
    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val holder = target as ExpandableFinanceAdapter.ExpandableFinanceViewHolder
                // Only GONE counts as hidden here, so a notes view that is INVISIBLE is treated as
                // shown and this click sets it to GONE.
                if (holder.notesView.visibility == View.GONE) {
                    holder.notesView.visibility = View.VISIBLE
                    // The rotation is absolute rather than relative, so repeated clicks alternate
                    // the icon between 180 and 0 degrees instead of turning it further each time.
                    holder.dropdownIcon.animate().rotation(180.0f)
                } else {
                    holder.notesView.visibility = View.GONE
                    holder.dropdownIcon.animate().rotation(0.0f)
                }
            }
            1 -> {
                val adapter = target as ReflectionAdapter
                // The event carries the adapter's category as read at click time. Only subscribers
                // registered on the default EventBus for ReflectionCategoryHolder receive it.
                EventBus.getDefault().post(ReflectionCategoryHolder(adapter.category))
            }
            2 -> {
                val activity = target as SMSMobileMoneySyncActivity
                // Both the application context and the returned executor are cast, so this branch
                // needs ApplicationContext as the application class and a ThreadPoolExecutor from
                // getExecutorService. The TaskRunner is submitted before the subscription check,
                // so it runs even when the user is sent to the plan screen.
                val executorService = (activity.applicationContext as ApplicationContext).getExecutorService()
                (executorService as ThreadPoolExecutor).execute(TaskRunner(activity.applicationContext, "Personal Finance"))
                // Any one of the three active flags lets the import go ahead. The redirect happens
                // only when all three are false.
                if (!AppPreferences.isMonthlySubscriptionActive(activity.applicationContext) &&
                    !AppPreferences.isPromoSubscriptionActive(activity.applicationContext) &&
                    !AppPreferences.isPurchaseActive(activity.applicationContext)
                ) {
                    activity.startActivity(Intent(activity, SubscriptionPlanActivity::class.java))
                    activity.finish()
                    // Returning here leaves the screen before any entry is copied or deleted.
                    return
                }
                Toast.makeText(activity.applicationContext,
                    activity.resources.getString(R.string.auto_sync_off_message), Toast.LENGTH_LONG).show()
                // The import loop below runs on the thread that delivered the click, so these view
                // changes take effect alongside the loop's work.
                activity.transactionListContainer.visibility = View.GONE
                activity.loadingDataView.visibility = View.VISIBLE
                // Move every SMS-imported entry into the finance ledger and sync it
                for (smsEntry in activity.mpesaTransactions) {
                    // A new FinanceEntry is built for each imported row, and its id is taken from
                    // financeEntryId. Because the ledger write uses insertOrReplace, an existing
                    // ledger row with that id is overwritten rather than duplicated. The imported
                    // row is deleted only after that write.
                    val financeEntry = FinanceEntry()
                    financeEntry.id = smsEntry.financeEntryId
                    financeEntry.year = smsEntry.year
                    financeEntry.title = smsEntry.title
                    financeEntry.amount = smsEntry.amount
                    financeEntry.date = smsEntry.date
                    financeEntry.notes = smsEntry.notes
                    financeEntry.type = smsEntry.type
                    financeEntry.categoryId = smsEntry.categoryId
                    financeEntry.month = smsEntry.month
                    financeEntry.ledgerId = smsEntry.ledgerId
                    financeEntry.entryDateText = smsEntry.entryDateText
                    financeEntry.imageDrawableId = smsEntry.imageDrawableId
                    financeEntry.imgDrawableResName = smsEntry.imgDrawableResName
                    financeEntry.dataImportReferenceId = smsEntry.dataImportReferenceId
                    financeEntry.isCustomLedgerEntry = smsEntry.isCustomLedgerEntry
                    financeEntry.repeatId = smsEntry.repeatId
                    (activity.applicationContext as ApplicationContext).getFinanceEntryDao().insertOrReplace(financeEntry)
                    (activity.applicationContext as ApplicationContext).getIntermediaryFinanceEntryDao().delete(smsEntry)
                    // A sync object is built for each entry, and each entry is recorded as a
                    // create under its id converted to Long.
                    val entrySync: EntitySync<FinanceEntry, IncomeExpenseResource> =
                        IncomeExpenseSync(ServiceLocator.getFinanceSync(activity.applicationContext))
                    entrySync.recordCreate(financeEntry.id.toLong(), activity.applicationContext)
                }
                // The flag is written as false in the private preferences file. apply() commits in
                // memory at once and writes to disk in the background.
                activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("show.mpesa.sync.available.pref", false).apply()
                Toast.makeText(activity.applicationContext,
                    activity.resources.getString(R.string.sync_completed), Toast.LENGTH_LONG).show()
                // Leaves the screen once every entry has been moved and the completion toast is
                // queued.
                activity.onBackPressed()
            }
            3 ->
                (target as BorrowingFormActivity).pickImageFromGallery()
            4 -> {
                val activity = target as BudgetExpensesActivity
                // The picker is given a CurrencyChangeListener built from the same activity, so
                // both the dialog and its listener refer to this screen.
                CurrencyPickerDialog(activity, CurrencyChangeListener(activity)).show()
            }
            5 ->
                (target as ExpenseFormActivity).showCreateCategoryDialog()
            6 ->
                (target as FinanceAmountsEntryForm).onBackPressed()
            7 -> {
                val activity = target as LendingAccountDetailedActivity
                val date = Calendar.getInstance().time
                // The category is rebuilt on each click from fixed arguments and the localized
                // repayment title. The drawable id passed is the salary icon, while the resource
                // name is looked up from its plain variant.
                val category = AutoTag(
                    2362L,
                    R.drawable.ic_action_salary,
                    ViewAnimations.getResourceName(activity.applicationContext, R.drawable.ic_action_salary_plain),
                    activity.applicationContext.resources.getString(R.string.lend_repayment_category_title),
                    1991,
                    "General_items"
                )
                // The time captured at the click, the category and the string tag are handed on
                // together.
                a1_2.A(activity, date, category, "lend_repayment_detailed_activity")
            }
            8 ->
                (target as LendingReceiptActivity).onBackPressed()

            9 -> {
                val activity = target as LoanAccountDetailedActivity

                // Inflating with a null parent drops the root layout parameters from the XML. The
                // AlertDialog supplies the container instead.
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_confirm_action, null)

                val builder = AlertDialog.Builder(activity)
                builder.setView(dialogView)

                val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title_text_view)
                val filterApplyView = dialogView.findViewById<TextView>(R.id.filter_done_text_view)
                val filterCancelView = dialogView.findViewById<TextView>(R.id.filter_cancel_text_view)
                // The shared confirm layout starts with the delete views of other dialogs; this
                // dialog shows its own title and buttons instead.
                for (id in intArrayOf(R.id.dialog_message, R.id.exit_message, R.id.cancel_message)) dialogView.findViewById<View>(id).visibility = View.GONE
                for (shown in arrayOf(dialogTitle, filterApplyView, filterCancelView)) shown.visibility = View.VISIBLE

                // create() builds the dialog without showing it, so its window can be adjusted
                // before show(). The window is nullable, hence the check.
                val dialog = builder.create()
                val window = dialog.window
                if (window != null) {
                    h_2.g(0, window)
                }

                dialogTitle.text = activity.getString(R.string.delete_confirmation_title)

                // The confirm view gets app.clicks.ClickDispatcher, imported under another name,
                // with case 12. That is a different class from this one, so it does not run case
                // 12 of this when.
                filterApplyView.setOnClickListener(ActivityClickListener(activity, 12))

                // Cancel gets a listener bound to the dialog itself, so it acts on this dialog and
                // not on the activity.
                filterCancelView.setOnClickListener(DialogClickListener(dialog, 2))

                // The dialog is shown only after its title and both listeners are set.
                dialog.show()
            }

            10 -> {
                val activity = target as LoanReceiptActivity
                // The progress bar is made visible on the click thread before the worker thread
                // starts.
                activity.progressBar.visibility = View.VISIBLE
                Thread(k_2(activity, 10)).start()
            }
            11 -> {
                val activity = target as SavingsFormActivity
                try {
                    // Fields are written in order. If parseTargetAmount throws, name and notes are
                    // already set on savingsGoal but no image source dialog is shown.
                    activity.savingsGoal.id = activity.savingsGoalId
                    activity.savingsGoal.name = activity.nameEditText.text.toString()
                    activity.savingsGoal.notes = activity.notesEditText.text.toString()
                    activity.savingsGoal.targetAmount =
                        if (activity.targetAmountEditText.text.toString().length > 0) activity.getTargetAmount() else 0.0
                    ImageSourceDialog(activity, SavingsFormActionListener(activity)).show()
                } catch (e: NumberFormatException) {
                    // The exception is only printed, so the user gets no message and the form
                    // stays open.
                    e.printStackTrace()
                }
            }
            12 ->
                (target as SavingsGoalDetailedActivity).openSavingsAmountForm("savings_deposit")
            13 -> {
                val fragment = target as BudgetListFragment
                // The host activity is finished right after the form is started, so leaving the
                // form does not return to this list.
                fragment.startActivity(Intent(fragment.requireContext(), BudgetFormActivity::class.java))
                fragment.requireActivity().finish()
            }
            14 -> {
                val fragment = target as CreditFragment
                val queryBuilder = (fragment.requireContext().applicationContext as ApplicationContext)
                    .getFinanceEntryDao().queryBuilder()
                // Only entries with this fixed category id are counted, and the branch chosen
                // depends on whether any exist.
                queryBuilder.where(FinanceEntryDao.Properties.CategoryId.eq(2167L))
                // No top-up entry yet: ask for one before lending
                if (queryBuilder.list().size < 1) {
                    val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_lend_top_up, null)
                    val amountEditText = dialogView.findViewById<EditText>(R.id.wallet_amount_edit_text)
                    val topUpButton = dialogView.findViewById<MaterialButton>(R.id.top_up_submit_button)
                    val closeImageView = dialogView.findViewById<ImageView>(R.id.close_pop_up_view)
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setView(dialogView)
                    // The dialog is stored on the fragment rather than in a local variable, so
                    // code holding the fragment can reach it after this method returns.
                    fragment.topUpDialog = builder.create()
                    val window = fragment.topUpDialog.window
                    if (window != null) {
                        h_2.g(0, window)
                    }
                    // Listeners are attached after show(). Clicks are delivered on the same
                    // thread, so none can arrive before this method returns.
                    fragment.topUpDialog.show()
                    // The submit listener receives the amount field itself, so it reads the text
                    // at its own click time rather than now.
                    topUpButton.setOnClickListener(ActionClickListener(amountEditText, fragment, 1))
                    closeImageView.setOnClickListener(ScreenClickHandler(fragment, 1))
                } else {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, LendingFormActivity::class.java)
                    // The extra tags the form with a fixed origin string before this activity is
                    // finished.
                    intent.putExtra("lending_form_origin_key", "origin_credit_main_fragment")
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            15 -> {
                val fragment = target as FinanceFragment
                val iconRes: Int
                // Visibility decides the direction. A shown card collapses over 300 ms and takes
                // the expand icon; otherwise it expands and takes the minimize icon. The icon
                // changes at once while the animation runs.
                if (fragment.summaryCardContainer.visibility == View.VISIBLE) {
                    UiUtils.collapse(fragment.summaryCardContainer, 300)
                    iconRes = R.drawable.expand
                } else {
                    UiUtils.expand(fragment.summaryCardContainer, 300)
                    iconRes = R.drawable.minimize
                }
                fragment.altGridButton.setImageResource(iconRes)
            }
            16 -> {
                val fragment = target as SavingsGoalListFragment
                // The intent is built with the application context, but it is launched through the
                // fragment, which starts it from its host activity.
                val intent = Intent(fragment.requireActivity().applicationContext, SavingsFormActivity::class.java)
                intent.putExtra("savings_goal_form_origin_key", "savings_goal_form_origin_list_fragment")
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            }
            17 -> {
                val activity = target as HabitProgressCalendarActivity
                // With no selected habit, the click does nothing and the screen stays open.
                val habit = activity.getSelectedHabit()
                if (habit != null) {
                    // The id is converted to Long, so the extra is stored as a long and must be
                    // read as one.
                    val habitId = habit.id.toLong()
                    val intent = Intent(activity.applicationContext, HabitFormActivity::class.java)
                    intent.putExtra("selected_habit_db_id_key", habitId)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            18 ->
                (target as HabitsMainActivity).onBackPressed()
            19 -> {
                val activity = target as HabitsProgressCalendarActivity
                // Scrolls to the header over 500 ms, then toggles the dates list.
                activity.scrollView.smoothScrollTo(0, activity.headerView.top, 500)
                val toggleIcon: Int
                // The datesExpanded flag, not the view's visibility, decides the direction, so the
                // flag must match the list's real state. Expanded leads to collapse and a downward
                // icon; otherwise the list expands with an upward icon.
                if (activity.datesExpanded) {
                    UiUtils.collapse(activity.calendarDatesRecyclerView, 500)
                    activity.datesExpanded = false
                    toggleIcon = R.drawable.ic_downward
                } else {
                    UiUtils.expand(activity.calendarDatesRecyclerView, 500)
                    activity.datesExpanded = true
                    toggleIcon = R.drawable.ic_upward
                }
                activity.toggleDatesImageView.setImageDrawable(
                    ContextCompat.getDrawable(activity.applicationContext, toggleIcon)
                )
            }
            20 -> {
                val fragment = target as DashboardFragment
                // The rotation here is the reverse of case 0: a shown list has its icon at 0
                // degrees, and hiding it turns the icon to 180.
                if (fragment.dashboardTasksRecyclerView.visibility == View.VISIBLE) {
                    fragment.dashboardTasksRecyclerView.visibility = View.GONE
                    fragment.tasksDropDownIcon.animate().rotation(180.0f)
                } else {
                    fragment.dashboardTasksRecyclerView.visibility = View.VISIBLE
                    fragment.tasksDropDownIcon.animate().rotation(0.0f)
                }
            }
            21 ->
                (target as PremiumFragment).requireActivity().onBackPressed()
            22 -> {
                val activity = target as SubscriptionPlanActivity
                // If no product is selected or there is no billing manager, the click does
                // nothing.
                if (activity.selectedProduct != null) {
                    val billingManager = activity.billingManager
                    if (billingManager != null) {
                        // The task holds the activity only through a WeakReference, so a task
                        // waiting in the queue does not keep the activity from being collected.
                        val reference = WeakReference(activity)
                        // The task is built once, and the branch below only decides whether it
                        // runs now or later.
                        val purchaseTask = PurchaseTask(activity.selectedProduct!!, reference, billingManager, 2)
                        // Run now if billing is connected, otherwise queue until it is
                        if (billingManager.ready) {
                            purchaseTask.run()
                        } else {
                            billingManager.executeWhenReady(purchaseTask)
                        }
                    }
                }
            }
            23 -> {
                val activity = target as ScribbleActivity
                try {
                    // The spinner dialog is created and shown before any saving, and it cannot be
                    // cancelled by the user.
                    activity.progressDialog = ProgressDialog(activity)
                    activity.progressDialog.setMessage(activity.resources.getString(R.string.please_wait))
                    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    activity.progressDialog.isIndeterminate = true
                    activity.progressDialog.setCancelable(false)
                    activity.progressDialog.show()
                    // An empty pad skips saveSignature, but the background thread is started
                    // either way.
                    if (!activity.signaturePad.isEmpty) {
                        activity.saveSignature()
                    }
                    Thread(u1_2(activity, 11)).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any exception the spinner is dismissed, so the screen is not left
                    // blocked.
                    activity.progressDialog.dismiss()
                }
            }
            24 ->
                (target as CalendarFragment).requireActivity().onBackPressed()
            25 -> {
                val fragment = target as NotesFragment
                // This is the same three-flag test as case 2, in a different order. Any one active
                // flag lets the note editor open.
                if (!AppPreferences.isPromoSubscriptionActive(fragment.requireContext()) &&
                    !AppPreferences.isPurchaseActive(fragment.requireContext()) &&
                    !AppPreferences.isMonthlySubscriptionActive(fragment.requireContext())
                ) {
                    fragment.startActivity(Intent(fragment.requireActivity(), SubscriptionPlanActivity::class.java))
                    fragment.requireActivity().finish()
                    return
                }
                fragment.startActivity(Intent(fragment.requireActivity(), AddNoteActivity::class.java))
                fragment.requireActivity().finish()
            }
            26 ->
                (target as TasksFragment).loadTasks(false, false, false, false, true)
            27 -> {
                val fragment = target as TaskListsFragment
                if (fragment.tasksView.visibility == View.VISIBLE) {
                    val calendar = Calendar.getInstance()
                    // Today's date goes through format, DateUtils.parseDate and format again with
                    // the same yyyy.MM.dd pattern. The extra therefore carries a string in that
                    // pattern, as far as parseDate reads it back.
                    val today = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(calendar.time)
                    val activity = fragment.requireActivity()
                    // With no selected list, the checklist extra is put as null.
                    val checklistId = fragment.selectedTaskList?.uuid
                    val taskDate = DateUtils.parseDate(today)
                    val intent = Intent(activity, AddTaskActivity::class.java)
                    intent.putExtra("task_checklist_key", checklistId)
                    val taskCalendar = Calendar.getInstance()
                    taskCalendar.time = taskDate
                    intent.putExtra(
                        "task_date_key",
                        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(taskCalendar.time)
                    )
                    // The origin tag is sent with the intent, and this activity is finished right
                    // after launch.
                    intent.putExtra("launcher_origin_activity", "task_list_origin")
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // When the task view is hidden, the lists show and the click opens the editor
                    // for a new list. A null callback makes it do nothing.
                    fragment.callback?.openTaskListEditor(false, null)
                }
            }
            28 -> {
                val fragment = target as TasksFragment
                // Same toggle as case 20, applied to the overdue list and its icon.
                if (fragment.overdueTasksRecyclerView.visibility == View.VISIBLE) {
                    fragment.overdueTasksRecyclerView.visibility = View.GONE
                    fragment.overdueDropDownIcon.animate().rotation(180.0f)
                } else {
                    fragment.overdueTasksRecyclerView.visibility = View.VISIBLE
                    fragment.overdueDropDownIcon.animate().rotation(0.0f)
                }
            }
            else -> {
                val activity = target as SigninActivity
                // Clear the e-mail field when the shown error is the invalid-e-mail message
                if (activity.emailErrorMessage.text.toString().equals(
                        activity.resources.getString(R.string.email_invalid_error),
                        true
                    )
                ) {
                    // Only the e-mail text is cleared. The error message view keeps its text.
                    activity.emailAddressEditText.setText("")
                }
            }
        }
    }
}
