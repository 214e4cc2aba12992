/*
 * Runs one of four click actions picked by kind, casting target and extra to the types that action
 * uses, so a kind paired with the wrong objects throws ClassCastException only when clicked. Kinds
 * 0 to 2 forward a Snackbar action, drop a sort option or save a finance form. Any other kind
 * turns an amount typed in an EditText into a new FinanceEntry, stores it, records a create op for
 * finance sync and closes the fragment's top-up dialog.
 */
package app.finance.ui

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.auth.ViewAnimations
import app.credit.LendingAccountsFragment
import app.db.finance.FinanceEntry
import services.ServiceLocator
import app.finance.sync.IncomeExpenseSync
import app.tasks.list.SortOptionsAdapter
import app.util.DateUtils
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import kotlin.random.Random
import model2.SortOption
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm

/**
 * Click listener shared by several simple view actions; [kind] selects the action.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {

    companion object {
        private const val KIND_SNACKBAR_ACTION = 0
        private const val KIND_REMOVE_SORT = 1
        private const val KIND_ADD_TRANSACTION = 2
    }

    override fun onClick(v: View?) {
        // Every kind other than 0, 1 and 2, negative ones included, falls to the else branch.
        when (kind) {
            KIND_SNACKBAR_ACTION -> {
                val snackbar = target as Snackbar
                val listener = extra as View.OnClickListener
                listener.onClick(v)
                // Closed as after an action click
                snackbar.dismiss()
            }
            KIND_REMOVE_SORT -> {
                val adapter = target as SortOptionsAdapter
                val option = extra as SortOption
                // remove matches by equals, so an option not in the list removes nothing, yet the
                // whole list is still redrawn.
                adapter.sortOptions.remove(option)

                adapter.notifyDataSetChanged()
            }
            KIND_ADD_TRANSACTION -> {
                val dialog = target as AlertDialog
                val form = extra as FinanceAmountsEntryForm
                // The dialog closes before the save, so it stays closed even if saveFinanceEntry
                // throws.
                dialog.dismiss()
                form.saveFinanceEntry()
            }
            else -> {
                val amountInput = target as EditText
                val fragment = extra as LendingAccountsFragment
                val amountText = amountInput.text.toString().trim()
                // After trim, " 12.5 " parses as 12.5, while empty text gives null and leads to
                // the toast.
                val amount = amountText.toDoubleOrNull()
                if (amount != null) {
                    // Text that is not a plain number, such as "12,5", is handled like
                    // blank input.
                    val calendar: Calendar = Calendar.getInstance()

                    val entry = FinanceEntry()
                    entry.id = Random.nextLong()
                    entry.title = fragment.getString(R.string.payment_from_borrower)
                    entry.description = fragment.getString(R.string.payment_made_by_borrower)
                    entry.typeId = 1981
                    entry.amount = amount
                    // Calendar.MONTH is zero-based, so an entry made in March stores month 2.
                    entry.setYear(calendar.get(Calendar.YEAR))
                    entry.setMonth(calendar.get(Calendar.MONTH))
                    entry.date = calendar.time
                    entry.dateText = DateUtils.formatDateWithLocale(
                        fragment.requireContext(),
                        calendar.time
                    )

                    entry.iconName = ViewAnimations.getResourceName(
                        fragment.requireContext(),
                        R.drawable.ic_credit_transaction
                    )

                    entry.categoryId = 2167L
                    val aerialApplication =
                        fragment.requireContext().applicationContext as ApplicationContext
                    // The row is stored before the sync op is recorded, and the op gets the same
                    // random id, so it points at this row.
                    aerialApplication.getFinanceEntryDao().insertOrReplace(entry)
                    val entrySync = IncomeExpenseSync(
                        ServiceLocator
                            .getFinanceSync(fragment.requireContext())
                    )
                    entrySync.recordCreate(entry.id, fragment.requireContext().applicationContext)


                    // Only a parsed amount closes the top-up dialog; otherwise the dialog stays
                    // open behind the toast so the amount can be retyped.
                    fragment.topUpDialog.dismiss()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.enter_valid_amount),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
