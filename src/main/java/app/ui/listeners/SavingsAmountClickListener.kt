/*
 * Handles clicks on the savings amount form: mode 0 opens an avatar picker, and any other mode
 * writes the form's values into its pending savings transaction, stores it, records a create or
 * update for sync and leaves the screen. Nothing happens when the amount text is empty or the form
 * has no transaction.
 */
package app.ui.listeners

import android.view.View
import services.ServiceLocator
import app.finance.sync.SavingsTransactionSync
import app.tags.AvatarPickerDialog
import c2.TaskRunner
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity
import java.util.regex.Pattern

class SavingsAmountClickListener(val activity: SavingsAmountFormActivity, val mode: Int) : View.OnClickListener {

    override fun onClick (view: View) {
        when (mode) {
            0 -> {
                AvatarPickerDialog(activity, false, CameraPermissionListener(activity)).show()
                return
            }
        }
        if (activity.amountText.isNotEmpty()) {
            // Drop thousands separators and spaces before parsing
            val value = Pattern.compile(",").matcher (activity.amountText).replaceAll("")
            val amount = Pattern.compile(" ").matcher (value).replaceAll("").toDouble()
            val transaction = activity.transaction
            if (transaction != null) {
                transaction.id = activity.transactionId
                transaction.amount = amount
                transaction.notes = activity.notesPreviewTextView.text.toString ()
                transaction.type = activity.transactionType
                transaction.date = activity.selectedDate.time
                transaction.goalId = activity.savingsGoalId
                (activity.applicationContext as ApplicationContext).savingsGoalTransactionDao.insertOrReplace(activity.transaction)
                // The edit_mode_launch_key extra decides between update and create; only new
                // transactions also queue a TaskRunner on the executor before being recorded.
                if (activity.intent.getBooleanExtra("edit_mode_launch_key", false)) { SavingsTransactionSync(ServiceLocator.getObjectGraph(activity.applicationContext)).recordUpdate(transaction.id, activity.applicationContext) }
                else {
                    (activity.applicationContext as ApplicationContext).executorService.execute(TaskRunner(activity.applicationContext, "Personal Finance"))
                    SavingsTransactionSync(ServiceLocator.getObjectGraph(activity.applicationContext)).recordCreate(transaction.id, activity.applicationContext)
                } ;
                // The screen is left only after a transaction was stored.
                activity.onBackPressed()
            }
        }
    }
}
