/*
 * Deletes the shown finance entry and records the deletion in the income/expense sync ledger by
 * its id. It then leaves the detail screen. It goes to the budget expenses list when the activity
 * has a budget id, or to the finance main screen otherwise.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.db.finance.FinanceEntry
import services.ServiceLocator
import app.api.FinanceSync as IFinanceSync
import app.finance.sync.IncomeExpenseSync
import app.sync.ledger.SyncLedgerWriter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity
import org.quatevo.com.ui.views.finance.FinanceMainActivity

class EntryDeleteClickListener(
	private val activity: FinanceEntryDetailedActivity,
	private val entry: FinanceEntry
) : View.OnClickListener {
	override fun onClick(v: View) {
		with(activity) {
			(applicationContext as ApplicationContext).financeEntryDao.delete(entry)

			// Sync.
			val financeSync : IFinanceSync = ServiceLocator.provideFinanceSync(applicationContext)
			val syncLedger : SyncLedgerWriter<FinanceEntry, IncomeExpenseResource> = IncomeExpenseSync(financeSync)
			// The qualified receiver picks the listener's constructor entry, not a member of the
			// activity, which is the receiver inside with.
			syncLedger.recordDelete(
				this@EntryDeleteClickListener.entry.id, applicationContext
			)

			val intent: Intent
			// A budgetId of -1L means no budget. The id forwarded to the budget screen is read
			// again from the launching intent's extra, with the same -1L default.
			intent = if (budgetId != -1L) {
				Intent(applicationContext, BudgetExpensesActivity::class.java)
					.also {
						it.putExtra(
							"budget_id_if_any_key",
							getIntent().getLongExtra("budget_id_if_any_key", -1L)
						)
					}
			} else {
				Intent(applicationContext, FinanceMainActivity::class.java)
			}
			startActivity(intent)
			finish()
		}
	}
}
