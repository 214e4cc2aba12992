/*
 * Handles clicks on the finance amount entry form: transaction type 0 opens an avatar picker, and
 * any other type checks and saves the entered amount. When the form was opened from a lending or
 * borrowing repayment screen, the active account's remaining balance is worked out from its
 * principal, its interest and the finance entries linked to it through credit repayments. An
 * amount above that balance shows a non-cancelable warning dialog instead of saving. The account
 * id and the locale code come from the same shared preferences file, and the parsed amount is
 * stored on the form before either the dialog or the save runs.
 */
package app.ui.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import app.db.finance.CreditRepayment
import app.db.finance.FinanceEntry
import app.db.finance.LendingAccount
import app.db.finance.LoanAccount
import app.finance.ui.ActionClickListener
import app.prefs.AppPreferences
import app.tags.AvatarPickerDialog
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm
import java.util.Locale

/**
 * Only type 0 is treated differently from the rest, so every nonzero transactionType takes the
 * save path.
 */
class FinanceAmountsClickListener(val clickable: FinanceAmountsEntryForm, val transactionType: Int) : View.OnClickListener {

    override fun onClick (view: View) {
        when (transactionType) {
            0 -> AvatarPickerDialog(clickable, false, FinanceAmountsActionListener(clickable)).show()
            else -> {
                when {
                    // equals with ignoreCase on a nullable String returns false when the extra is
                    // missing, so a form started without origin_activity_name_key falls through to
                    // the plain save in the final else.
                    clickable.intent.getStringExtra ("origin_activity_name_key").equals ("lend_repayment_detailed_activity", ignoreCase = true) -> {
                        // The account id comes from the preference active.lending_account.id, and
                        // the same key is read again below to select repayments, so both lookups
                        // point at one account.
                        val lendingAccount: LendingAccount = (clickable.applicationContext as ApplicationContext).lendingAccountDao.load (clickable.applicationContext.getSharedPreferences ("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString ("active.lending_account.id", null))
                        val transactionIds: MutableList<Long?> = mutableListOf<Long?>()
                        // Each CreditRepayment whose ParentAccountId matches adds only the id of
                        // its linked FinanceEntry; the amounts are summed from those entries next.
                        for (repayment: CreditRepayment in (clickable.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder ().where (CreditRepaymentDao.Properties.ParentAccountId.eq (clickable.applicationContext.getSharedPreferences ("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString ("active.lending_account.id", null))).list ()) {
                            transactionIds.add (repayment.financeEntryId)
                        }
                        var totalRepayments: Double = 0.0 ;

                        // Absolute values are summed so repayments stored with either sign reduce
                        // the balance alike, e.g. entries of -200 and 100 count as 300.
                        for (transaction: FinanceEntry in (clickable.applicationContext as ApplicationContext).financeEntryDao.queryBuilder ().where (FinanceEntryDao.Properties.Id.`in` (transactionIds)).list ()) { totalRepayments += Math.abs (transaction.amount) }
                        // Remaining balance: principal plus interest minus what has already been repaid
                        totalRepayments = lendingAccount.interest + lendingAccount.amount - totalRepayments
                        // If the input can't be parsed the click does nothing: no dialog, no save,
                        // and the form's amount stays unchanged.
                        val amount: Double? = clickable.parseAmountInput ()
                        if (amount != null) {
                            // Stored on the form first because the warning text below reads
                            // clickable.amount rather than the local value.
                            clickable.amount = amount ;

                            // Worked case: principal 1000, interest 50 and repayments of 300 leave
                            // 750, so an entry of 800 opens the warning while 750 or less saves at
                            // once.
                            if (amount > totalRepayments) {
                            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder (clickable)
                            val customView: View = LayoutInflater.from (clickable).inflate (R.layout.fragment_dialog_customization, null)
                            val customMessageTv: TextView = customView.findViewById (R.id.message_component)
                            var marginUsedByRepayment = 0.0
                            // A negative balance means more was repaid than owed, so the surplus
                            // moves to marginUsedByRepayment and the balance is clamped to zero;
                            // repayments of 1200 against 1050 give a margin of 150 and a balance
                            // of 0.
                            if (totalRepayments < 0) {
                                marginUsedByRepayment = Math.abs (totalRepayments)
                                totalRepayments = 0.0
                            }

                                // The locale only shapes number formatting in the message, such as
                                // the grouping and decimal separators of %,.2f; with no stored
                                // code the device default is used.
                                val localeCode: String? = clickable.applicationContext.getSharedPreferences ("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString ("global.locale.code.pref", null)
                                val locale: Locale = if (localeCode == null) Locale.getDefault () else Locale (localeCode)
                                // The three figures are the entered amount, the margin plus the
                                // excess over the balance, and the clamped balance; with a margin
                                // of 150 and an entry of 100 they read 100.00, 250.00 and 0.00.
                                customMessageTv.text = "%s %s %,.2f, %s %s %,.2f %s %s %,.2f. %s".format (locale, clickable.getString (R.string.you_have_a_total_of_KEY), AppPreferences.getString (clickable.applicationContext, "currency_label_pref", ""), clickable.amount
                                , clickable.getString (R.string.free_from_associated_repayments_KEY), AppPreferences.getString (clickable.applicationContext, "currency_label_pref", ""), marginUsedByRepayment + (clickable.amount - totalRepayments)
                                , clickable.getString (R.string.yet_the_amount_you_are_including_is_KEY), AppPreferences.getString (clickable.applicationContext, "currency_label_pref", ""), totalRepayments
                                , clickable.getString (R.string.this_breaches_your_ALLOWANCE_KEY))
                                alertDialogBuilder.setView(customView)
                                try {
                                    val alertDialog: AlertDialog = alertDialogBuilder.create ()
                                    // Back presses and outside taps can't close the dialog, so
                                    // only its buttons do; the transparent window background
                                    // leaves only the inflated layout's own background visible.
                                    alertDialog.setCancelable (false)
                                    val window = alertDialog.window
                                    if (window != null) {
                                        window.setBackgroundDrawable (ColorDrawable (Color.TRANSPARENT))
                                    }
                                    alertDialog.show ()
                                    // The buttons are looked up on the inflated view, which
                                    // already holds them, so wiring them after show() still
                                    // reaches them.
                                    val yesBt: MaterialButton = customView.findViewById (R.id.yes)
                                    val noBt: MaterialButton = customView.findViewById (R.id.no)
                                    // Yes goes through LendingTopUpClickListener in mode 0, which
                                    // dismisses this dialog and saves the entry despite the amount
                                    // exceeding the balance.
                                    yesBt.setOnClickListener(LendingTopUpClickListener (alertDialog, clickable, 0))
                                    noBt.setOnClickListener (DialogDismissListener4 (alertDialog, 0))
                                } catch (exception: Exception) {
                                    // A failure while creating or showing the dialog is only
                                    // printed, and the entry stays unsaved.
                                    exception.printStackTrace()
                                }
                            } else {
                                clickable.saveFinanceEntry()
                            }
                        }
                    }
                    // The borrowing branch repeats the lending steps with the
                    // active.loan_account.id preference, a loan-specific layout and message
                    // strings, and different button listeners.
                    clickable.intent.getStringExtra ("origin_activity_name_key").equals ("borrow_repayment_detailed_activity", ignoreCase = true) -> {
                        val loanAccount: LoanAccount = (clickable.applicationContext as ApplicationContext).loansAccountDao.load (clickable.applicationContext.getSharedPreferences ("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString ("active.loan_account.id", null))
                        val transactionIds: MutableList<Long?> = mutableListOf<Long?>()
                        for (repayment: CreditRepayment in (clickable.applicationContext as ApplicationContext).creditRepaymentDao.queryBuilder ().where (CreditRepaymentDao.Properties.ParentAccountId.eq (clickable.applicationContext.getSharedPreferences ("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString ("active.loan_account.id", null))).list ()) {
                            transactionIds.add (repayment.financeEntryId)
                        }
                        var totalRepayments: Double = 0.0 ;
                        for (transaction: FinanceEntry in (clickable.applicationContext as ApplicationContext).financeEntryDao.queryBuilder ().where (FinanceEntryDao.Properties.Id.`in` (transactionIds)).list ()) { totalRepayments += Math.abs (transaction.amount) }

                            // Same remaining-balance rule as lending: principal plus interest
                            // minus the summed absolute repayments.
                            totalRepayments =  loanAccount.interest + loanAccount.amount - totalRepayments
                        val amount: Double? = clickable.parseAmountInput ()
                        if (amount != null) {
                            clickable.amount = amount ;
                            if (amount > totalRepayments) {
                                val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder (clickable)
                                val customView: View = LayoutInflater.from (clickable).inflate (R.layout.fragment_dialog_customization_loan, null)
                                val customMessageTv: TextView = customView.findViewById (R.id.message_component)
                                var marginUsedByRepayment = 0.0
                                if (totalRepayments < 0) {
                                    marginUsedByRepayment = Math.abs (totalRepayments)
                                    totalRepayments = 0.0
                                }

                                val localeCode: String? = clickable.applicationContext.getSharedPreferences ("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString ("global.locale.code.pref", null)
                                val locale: Locale = if (localeCode == null) Locale.getDefault () else Locale (localeCode)
                                customMessageTv.text = "%s %s %,.2f, %s %s %,.2f %s %s %,.2f. %s".format (locale, clickable.getString (R.string.you_have_a_total_of_KEY), AppPreferences.getString (clickable.applicationContext, "currency_label_pref", ""), clickable.amount
                                        , clickable.getString (R.string.left_for_repayment_KEY), AppPreferences.getString (clickable.applicationContext, "currency_label_pref", ""), marginUsedByRepayment + (clickable.amount - totalRepayments)
                                        , clickable.getString (R.string.yet_the_amount_you_are_including_is_KEY), AppPreferences.getString (clickable.applicationContext, "currency_label_pref", ""), totalRepayments
                                        , clickable.getString (R.string.this_breaches_your_allowance_KEY))
                                alertDialogBuilder.setView(customView)
                                try {
                                val alertDialog: AlertDialog = alertDialogBuilder.create ()
                                alertDialog.setCancelable (false)
                                    val window = alertDialog.window
                                    if (window != null) {
                                window.setBackgroundDrawable (ColorDrawable (Color.TRANSPARENT))
                                    }
                                alertDialog.show ()
                                val yesBt: MaterialButton = customView.findViewById (R.id.yes)
                                val noBt: MaterialButton = customView.findViewById (R.id.no)
                                // Unlike the lending branch, confirming is handed to
                                // ActionClickListener with code 2 instead of
                                // LendingTopUpClickListener.
                                yesBt.setOnClickListener (ActionClickListener (2, alertDialog, clickable))
                                noBt.setOnClickListener (DialogDismissListener (alertDialog, 0))  ;
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            } else {
                                clickable.saveFinanceEntry()
                            }
                        }
                    }
                    else -> {
                        // Forms opened from anywhere else save straight away, with no amount
                        // parsing or balance check in this listener.
                        clickable.saveFinanceEntry()
                    }
                }
            }
        }
    }
}
