/*
 * Handles the confirm click for lending top-ups in two modes: mode 0 closes a warning dialog and
 * saves the pending entry on a FinanceAmountsEntryForm, while any other mode reads a typed amount
 * and records it as a new top-up finance entry. The view and owner fields are cast to different
 * types per mode, so callers must pair the mode with a matching dialog or EditText and activity.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import app.db.finance.FinanceEntry
import services.ServiceLocator
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.finance.sync.IncomeExpenseSync
import app.auth.ViewAnimations as ResourceUtils
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm
import org.quatevo.com.ui.views.finance.LendingFormActivity
import kotlin.random.Random

/**
 * view is typed as KeyEvent.Callback because both a Dialog and an EditText implement it, so one
 * field can carry whichever the mode needs.
 */
class LendingTopUpClickListener(val view: KeyEvent.Callback, val owner: ActivityHolder, val transactionType: Int) : View.OnClickListener {

    public override fun onClick (view: View) {
        when {
            transactionType == 0 -> {
                (this.view as AlertDialog).dismiss()
                (owner as FinanceAmountsEntryForm).saveFinanceEntry()
            }
            else -> {
                // this.view is needed because the click parameter shadows the field of the same
                // name.
                var text: String = (this.view as EditText).text.toString()
                text = text.trim()
                // Blank, whitespace-only or non-numeric input shows a toast and keeps the top-up
                // dialog open.
                val hasAmount: Boolean = (text.toDoubleOrNull() != null)
                if (hasAmount) {
                    (owner as LendingFormActivity).topUpDialog.dismiss()
                    val amount: Number = text.toDouble()
                    val dateExtra: Calendar = Calendar.getInstance()
                    val lendEntry: FinanceEntry = FinanceEntry()
                    // The random id is passed on to the sync call below, so both refer to the same
                    // stored row.
                    lendEntry.id = Random.nextLong()
                    lendEntry.title = (owner as LendingFormActivity).getString(R.string.topping_up_KEY)
                    lendEntry.description = (owner as LendingFormActivity).getString(R.string.topping_up_lending_account_KEY)
                    lendEntry.entryType = 1981
                    lendEntry.amount = amount.toDouble()
                    lendEntry.year = dateExtra.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so January is stored as 0.
                    lendEntry.month = dateExtra.get(Calendar.MONTH)
                    lendEntry.date = dateExtra.time
                    lendEntry.dateLabel = DateUtils.formatDateWithLocale((owner as LendingFormActivity).applicationContext, dateExtra.time)
                    lendEntry.iconName = ResourceUtils.getResourceName((owner as LendingFormActivity).applicationContext, R.drawable.lend_top_up_eyecandy)
                    lendEntry.categoryId = 2167L
                    ((owner as LendingFormActivity).applicationContext.applicationContext as ApplicationContext).financeEntryDao.insertOrReplace (lendEntry)
                    // Runs after the insert so the sync sees the stored entry; the activity is
                    // then recreated.
                    IncomeExpenseSync(ServiceLocator.getObjectGraph((owner as LendingFormActivity).applicationContext)).recordCreate(lendEntry.id, (owner as LendingFormActivity).applicationContext.applicationContext)
                    (owner as LendingFormActivity).recreate()
                } else { Toast.makeText((owner as LendingFormActivity).applicationContext, (owner as LendingFormActivity).getString(R.string.top_up_failed_KEY), Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
