/*
 * Routes one click handler to three actions chosen by the integer key. Key 0 adds a typed amount
 * to a lending account's principal. Key 1 saves a borrowing entry from a typed amount and records
 * it for sync. Any other key reopens a task in the task editor. The untyped view and context are
 * cast inside each branch, so the caller must pair each key with the right types, or the click
 * throws ClassCastException.
 */
package app.ui.listeners

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.auth.ViewAnimations
import app.credit.CreditFragment
import app.db.finance.FinanceEntry
import app.db.task.Task
import services.ServiceLocator
import app.event.ReadyEvent
import org.greenrobot.eventbus.EventBus
import app.api.FinanceSync as IFinanceSync
import app.finance.sync.IncomeExpenseSync
import app.sync.ledger.SyncLedgerWriter
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LendingFormActivity
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity

/**
 * view is typed as KeyEvent.Callback so that it can hold either an EditText (keys 0 and 1) or the
 * dashboard activity (other keys), since both implement that interface.
 */
class ActionClickListener(private val view: KeyEvent.Callback, private val context: Any, val key: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(key){
            0->{
                onLendingClick(context, view as EditText)
            }
            1->{
                onCreditClick(context, view as EditText)
            }
            else->{
               onTaskActionClick(view as MainProductivityDashboardActivity, context as Task)
            }
        }
    }

    private fun onLendingClick(context: Any, v: EditText){
        val detailedActivity = context as LendingAccountDetailedActivity
        val additionalAmount =
            v.text.toString().trim()
        // Blank or non-numeric text gives null and leads to the toast below; for example " 250 "
        // becomes 250.0, but "12,5" becomes null.
        val extraPrincipal = additionalAmount.toDoubleOrNull()
        if (extraPrincipal != null) {
			// If the account or its principal is null, the sum is null and nothing changes.
			// Otherwise a principal of 1000.0 plus 250.0 is stored as 1250.0.
			detailedActivity.lendingAccount?.principal?.plus(extraPrincipal).also { detailedActivity.lendingAccount?.principal = it }
            val applicationContext =
                detailedActivity.applicationContext.applicationContext as ApplicationContext
            // The whole account row is written back, so the stored principal takes the new sum.
            applicationContext.lendingAccountDao.insertOrReplace(
                detailedActivity.lendingAccount
            )
            detailedActivity.lateFeesDialog.dismiss()
            // The dialog is closed first, then the activity is rebuilt so its views are redrawn
            // from the updated account.
            detailedActivity.recreate()
        } else {
            Toast.makeText(
                detailedActivity.applicationContext,
                detailedActivity.getString(R.string.label_invalid_input),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Parses the amount, opens the lending form and closes the host activity, then builds a
     * borrowing FinanceEntry. It saves the entry and records its creation in the income/expense
     * sync ledger under the same id.
     */
    private fun onCreditClick(context: Any, v: EditText){
        val creditFragment = context as CreditFragment
        val borrowedAmount =
            v.text.toString().trim()
        val parsedAmount = borrowedAmount.toDoubleOrNull()
        if (parsedAmount != null) {
            val fragmentActivity = creditFragment.requireActivity()
            // Launch lending form activity
            val intent = Intent(fragmentActivity, LendingFormActivity::class.java)
            intent.putExtra(
                "lending_form_origin_key",
                "origin_credit_main_fragment"
            )
            // The form is started and this activity finished before the entry is built.
            fragmentActivity.startActivity(intent)
            fragmentActivity.finish()
            val borrowedAmount = parsedAmount
            val calendar = Calendar.getInstance()
            val financeEntry = FinanceEntry()
            financeEntry.id = Random.nextLong()
            financeEntry.title = creditFragment.getString(R.string.label_borrowing)
            financeEntry.description = creditFragment.getString(R.string.label_borrowing_description)
            // 1981 is the same type value that RadioGroupCheckListener assigns for the expense
            // radio button, and it gives the "-" prefix there.
            financeEntry.type = 1981
            financeEntry.amount = borrowedAmount
            financeEntry.year =
                calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so March is stored as 2 while year holds the full
            // year.
            financeEntry.month = calendar[Calendar.MONTH]
            financeEntry.date = calendar.time
            financeEntry.formattedDate = DateUtils.formatDateWithLocale(
                creditFragment.requireContext(),
                calendar.time
            )
            financeEntry.iconName = ViewAnimations.getResourceName(
                creditFragment.requireContext(),
                R.drawable.ic_account_balance_finance
            )
            financeEntry.categoryId = 2167L
            val applicationContext = creditFragment.requireContext().applicationContext as ApplicationContext
            // The row is saved before recordCreate is called with the same financeEntry.id, so the
            // ledger entry and the stored row share one key.
            applicationContext.financeEntryDao.insertOrReplace(
                financeEntry
            )

            // Sync.
            val financeSync : IFinanceSync = ServiceLocator.provideFinanceSync(creditFragment.requireContext())
            // IncomeExpenseSync is used through the SyncLedgerWriter interface, typed to
            // FinanceEntry rows and IncomeExpenseResource.
            val syncLedger : SyncLedgerWriter<FinanceEntry, IncomeExpenseResource>
            = IncomeExpenseSync(financeSync)
            syncLedger.recordCreate(
                financeEntry.id, creditFragment.requireContext().applicationContext
            )

        } else {
            Toast.makeText(
                creditFragment.requireContext(), creditFragment.getString(
                    R.string.label_invalid_input
                ), Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Hides both task bottom sheets and posts ReadyEvent(true) on the default EventBus. It then
     * opens AddTaskActivity with the task's checklist uuid, its date, its uuid and a dashboard
     * origin marker, and finishes the dashboard.
     */
    private fun onTaskActionClick(activity: MainProductivityDashboardActivity, task: Task){
        // Hide the task bottom sheets
        activity.tasksBottomSheetView.visibility = View.GONE
        activity.taskActionsBottomSheetCoverView.visibility = View.GONE
        EventBus.getDefault().post(ReadyEvent(true))
        // A task without a date is opened with the current date and time.
        val taskDate = task.taskDate ?: Date()
        val intent = Intent(activity, AddTaskActivity::class.java)
        intent.putExtra("task_checklist_key", task.checklistUuid)
        val calendar = Calendar.getInstance()
        calendar.time = taskDate
        // The pattern writes a four-digit year, then a two-digit month and day, separated by dots;
        // month 3, day 5 gives ".03.05" after the year.
        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        intent.putExtra(
            "task_date_key",
            simpleDateFormat.format(calendar.time)
        )
        intent.putExtra("task_uuid_key", task.uuid)
        intent.putExtra(
            "launcher_origin_activity",
            "dashboard_origin"
        )
        activity.startActivity(intent)
        // The dashboard is finished after the editor starts, so it is not left on the back stack.
        activity.finish()

    }


}
