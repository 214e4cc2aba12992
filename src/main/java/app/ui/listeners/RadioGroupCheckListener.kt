/*
 * One listener serves two radio groups, chosen by key. Key 0 shows the interest-rate input on the
 * borrowing form only while the apply-interest button is checked. Other keys switch the detailed
 * finance entry between expense (1981) and income (1991). They redraw the amount, colour, tag
 * background and label, then save the entry and record an update for sync.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.db.finance.FinanceEntry
import services.ServiceLocator
import app.api.FinanceSync as IFinanceSync
import app.finance.sync.IncomeExpenseSync
import app.sync.ledger.SyncLedgerWriter
import androidx.core.content.ContextCompat
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.ui.views.finance.BorrowingFormActivity
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity

class RadioGroupCheckListener(private val activity: ActivityHolder, private val key: Int) :
	RadioGroup.OnCheckedChangeListener {

	override fun onCheckedChanged(group : RadioGroup, checkedId: Int) {
		when(key){
			0 -> {
				val borrowingActivity = activity as BorrowingFormActivity
				// The group's current checked id is read here rather than the checkedId argument;
				// every id other than apply_interest hides the holder.
				val visibility = when(group.checkedRadioButtonId){
					R.id.apply_interest_radio_button->View.VISIBLE
					else-> View.GONE
				}
				borrowingActivity.interestRateHolder.visibility = visibility
			}
			else ->{
				val detailedActivity = activity as FinanceEntryDetailedActivity
				// Any other checked id keeps the entry's current type; a null entry makes the !!
				// throw NullPointerException.
				val entryType = when(checkedId){
					R.id.finance_entry_expense_radio->1981
					R.id.finance_entry_income_radio-> 1991
					else->detailedActivity.entry?.type!!
				}
				// Without a matching radio button the current entry type is used as the colour
				val color = when(checkedId){
					R.id.finance_entry_expense_radio->detailedActivity.resources.getColor(R.color.colorRed)
					R.id.finance_entry_income_radio->detailedActivity.resources.getColor(R.color.colorPrimaryDarkBlue)
					else->detailedActivity.entry?.type!!
				}

				// Only the income button gets the blue background; expense and any other id get
				// green.
				val backgroundResId = when(checkedId){
					R.id.finance_entry_income_radio-> R.drawable.round_slant_right_blue_8dp_background
					else->R.drawable.round_slant_right_green_8dp_background
				}

				detailedActivity.amountSymbolPrefix = when(entryType){
					1981->"-"
					else-> "+"
				}
				// Locale stored in the app preferences, falling back to the device locale
				val localeCode = detailedActivity.applicationContext
					.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
					.getString("global.locale.code.pref", null)
				val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
				// For example, prefix "-", currency "$" and amount 1234.5 give "-$ 1,234.50" in an
				// English locale and "-$ 1.234,50" in a German one.
				detailedActivity.amountTextView.text = String.format(
					locale,"%s%s %,.2f",
					detailedActivity.amountSymbolPrefix,
					detailedActivity.currency,
					detailedActivity.entry?.amount)
				detailedActivity.categoryTextView.setTextColor(color)
				detailedActivity.categoryTagLabel.background = ContextCompat.getDrawable(detailedActivity.applicationContext, backgroundResId)
				// The type is changed only after the text and colours are set, and before the
				// entry is saved below.
				detailedActivity.entry?.type = entryType
				detailedActivity.categoryTextView.text = detailedActivity.resources.getString(
					when(entryType){
						1981 -> R.string.label_expense
						else -> R.string.label_income
					}
				)

				(detailedActivity.applicationContext as ApplicationContext).financeEntryDao.insertOrReplace(detailedActivity.entry)
				// Sync.
				val financeSync : IFinanceSync = ServiceLocator.provideFinanceSync(detailedActivity.applicationContext)
				val syncLedger : SyncLedgerWriter<FinanceEntry, IncomeExpenseResource> = IncomeExpenseSync(financeSync)
				// The update is recorded after insertOrReplace has stored the changed type, using
				// the same entry id.
				syncLedger.recordUpdate(detailedActivity.entry?.id!!, detailedActivity.applicationContext)
			}
		}

	}

}
