/*
 * Saves the detail screen's entry name on every text change and records the update for sync. Only
 * afterTextChanged does work, and empty text is ignored, so clearing the field never stores a
 * blank name.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import app.finance.sync.IncomeExpenseSync
import services.ServiceLocator
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity

internal class NameAutoSaveWatcher(private val activity: FinanceEntryDetailedActivity)
    : TextWatcher {

  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(editable: Editable?) {
    if (activity.nameEditTextView.text.toString().isEmpty()) {
      return
    }
    // Every keystroke triggers a full insertOrReplace and a sync record, so typing a five-letter
    // name writes five times.
    activity.entry?.name = activity.nameEditTextView.text.toString()
    (activity.applicationContext as ApplicationContext).financeEntryDao.insertOrReplace(activity.entry)
    // Record the change so the entry gets synced.
    IncomeExpenseSync(ServiceLocator.financeSync(activity.applicationContext))
        .recordUpdate(objectId = activity.entry?.id!!, context = activity.applicationContext)
  }
}
