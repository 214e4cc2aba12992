/*
 * Routes clicks from many screens through one listener. The action code picks a branch, casts the
 * stored target to the screen type that branch expects, and then works on that screen's views,
 * preferences, database or navigation. The branches re-sort notes, fold the completed-tasks list,
 * validate and submit registration, store imported finance entries, confirm sign-out, switch the
 * wellness tab, or open another screen. Nothing is kept between clicks beyond the two constructor
 * values.
 */
package app.planner.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.auth.ui.RegisterFormController
import kotlin.collections.first as toFinanceEntry
import app.prefs.AppPreferences
import c2.TaskRunner
import app.ui.listeners.ConfirmDismissListener
import app.ui.listeners2.ActivityClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.register.RegisterActivity
import org.quatevo.com.ui.views.register.ResetPasswordActivity
import org.quatevo.com.ui.views.register.SigninActivity
import org.quatevo.com.ui.views.settings.CSVImportDataActivity
import org.quatevo.com.ui.views.settings.SettingsActivity
import org.quatevo.com.ui.views.wellness.WellnessMainActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import org.quatevo.com.ui.views.wellness.journal.ReflectionsMomentsActivity

/**
 * The action code must match the target's type. Each branch casts with as, so a mismatched pair
 * throws ClassCastException on click.
 */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            // Dismisses the notes dialog first, then sorts the fragment's notes list in place with
            // TitleComparator. The whole adapter is redrawn even when zero or one note skips the
            // sort.
            0 -> {
                val source = (target as NotesFragment)
                source.dialog.dismiss()
                val items = source.notes
                if (items.size > 1) {
                    items.sortWith(TitleComparator<Any>())
                }
                source.notesAdapter.notifyDataSetChanged()

            }
            // Toggles the completed-tasks list. The dropdown icon animates to 180 degrees when the
            // list hides and back to 0 when it shows.
            1 -> {
                val source = (target as TaskListsFragment)
                if (source.completedTasksRecyclerView.visibility == View.VISIBLE) {
                    source.completedTasksRecyclerView.visibility = View.GONE
                    source.completedDropDownIcon.animate().rotation(180F)
                }else{
                    source.completedTasksRecyclerView.visibility = View.VISIBLE
                    source.completedDropDownIcon.animate().rotation(0F)
                }
            }
            // Checks email, then password, then names, and stops at the first failing field. Only
            // that field gets its error text, a red box stroke and focus.
            2 -> {
                val source = (target as RegisterActivity)
                // Only the general error line is cleared here. The per-field error texts set below
                // are left unchanged.
                source.errorMessageTextView.text = ""
                // an address made of one repeated character is rejected as well
                if (source.emailAddressEditText.text.toString().let { it.isNotEmpty() && it.all { c -> c == it[0] } } || !(source.emailAddressEditText.text.toString().contains("@", false) && source.emailAddressEditText.text.toString().contains(".", false))) {
                    source.emailErrorMessage.text = source.resources.getString(R.string.invalid_email_message)
                    source.emailField.setBoxStrokeColor(ContextCompat.getColor(source.applicationContext, R.color.colorError))
                    source.emailErrorMessage.visibility = View.VISIBLE
                    source.emailAddressEditText.requestFocus()
                }else{
                    if (source.emailAddressEditText.text.toString().isEmpty()) {
                        source.emailErrorMessage.text = source.resources.getString(R.string.invalid_email_message)
                        source.emailField.setBoxStrokeColor(ContextCompat.getColor(source.applicationContext, R.color.colorError))
                        source.emailAddressEditText.requestFocus()
                        source.emailErrorMessage.visibility = View.VISIBLE
                    }else{
                        if (source.passwordEditText.text.toString().isEmpty()) {
                            source.passwordErrorMessage.text = source.resources.getString(R.string.error_password_empty)
                            source.passwordField.setBoxStrokeColor(ContextCompat.getColor(source.applicationContext, R.color.colorError))
                            source.passwordEditText.requestFocus()
                            source.passwordErrorMessage.visibility = View.VISIBLE
                        }else{
                            if (source.namesEditText.text.toString().isEmpty()) {
                                source.nameErrorMessage.text = source.resources.getString(R.string.invalid_names_message)
                                source.nameField.setBoxStrokeColor(ContextCompat.getColor(source.applicationContext, R.color.colorError))
                                source.namesEditText.requestFocus()
                                source.nameErrorMessage.visibility = View.VISIBLE
                            }else{
                                // With every field filled, submission is still refused while any
                                // per-field error text equals its error string. An error shown on
                                // an earlier click therefore keeps blocking until that text
                                // changes.
                                val onNotVisibleError = source.passwordErrorMessage.text.toString().equals(source.resources.getString(R.string.error_password_empty), true)
                                val onNotVisibleErrorNames = source.nameErrorMessage.text.toString().equals(source.resources.getString(R.string.invalid_names_message), true)
                                val onNotVisibileError = source.emailErrorMessage.text.toString().equals(source.resources.getString(R.string.invalid_email_message), true)
                                if (onNotVisibleError || onNotVisibileError || onNotVisibleErrorNames || onNotVisibileError) {
                                    return
                                }else{
                                    // Locks the inputs and swaps the submit button for the
                                    // progress bar before handing off, so the form can't be edited
                                    // or sent again from here.
                                    source.progressBar.requestFocus()
                                    source.emailAddressEditText.isEnabled = false
                                    source.namesEditText.isEnabled = false
                                    source.passwordEditText.isEnabled = false
                                    source.submitButton.visibility = View.GONE
                                    source.progressBar.visibility = View.VISIBLE
                                    // The flag is true only when an active network exists and
                                    // reports itself connected. A null network info gives false.
                                    RegisterFormController(source).submitRegistration((source.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo.let { it != null && it.isConnected })
                                }
                            }
                        }
                    }
                }
            }
            // Opens the policy disclaimer and finishes this screen, so back does not return to it.
            // The sign-in branch below does the same.
            3 -> {
                val source = (target as ResetPasswordActivity)
                val intent = Intent(source.applicationContext, PolicyDisclaimerActivity::class.java)
                source.startActivity(intent)
                source.finish()
            }
            4 -> {
                val source = (target as SigninActivity)
                val intent = Intent(source.applicationContext, PolicyDisclaimerActivity::class.java)
                source.startActivity(intent)
                source.finish()
            }
            // Any one of the monthly, promo or purchase flags allows the import. Otherwise the
            // subscription plans screen opens and nothing is saved.
            5 -> {
                val source = (target as CSVImportDataActivity)
                val intent: Intent
                if (AppPreferences.isMonthlySubscriptionActive(source.applicationContext) || AppPreferences.isPromoSubscriptionActive(source.applicationContext) || AppPreferences.isPurchaseActive(source.applicationContext)) {
                    Toast.makeText(source.applicationContext, source.resources.getString(R.string.persisting_financial_entries), Toast.LENGTH_LONG).show()
                    source.bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    source.progressBar.visibility = View.VISIBLE
                    // Each entry stores only the first element of its items list, through the
                    // renamed first import; an empty list throws NoSuchElementException. All
                    // inserts run inside this click handler before navigation, and insertOrReplace
                    // overwrites a row with the same key.
                    for (entry in source.entries) {
                        (source.applicationContext as ApplicationContext).getFinanceEntryDao()
                            .insertOrReplace(
                                entry.items.toFinanceEntry()
                            )
                    }
                    Toast.makeText(source.applicationContext, source.getString(R.string.proceeding_to_view_data), Toast.LENGTH_LONG).show()
                    intent = Intent(source, FinanceMainActivity::class.java)
                    source.startActivity(intent)
                    source.finish()
                }else{
                    intent = Intent(source, SubscriptionPlanActivity::class.java)
                    source.startActivity(intent)
                    source.finish()
                }
            }
            // Confirms before signing out. The positive button goes to ActivityClickListener with
            // action 1 on the same target, the negative to ConfirmDismissListener with code 2, and
            // back can dismiss the dialog.
            6 -> {
                val source = (target as SettingsActivity)
                val dialog = AlertDialog.Builder(source)
                dialog.setMessage(source.resources.getString(R.string.sign_out_confirmation_message))
                dialog.setPositiveButton(source.resources.getString(R.string.sign_out_action_label),
                    ActivityClickListener(target, 1)
                )
                dialog.setNegativeButton(source.resources.getString(R.string.feedback_cancel_action)
                    , ConfirmDismissListener(2)
                )
                dialog.setCancelable(true)
                dialog.create().show()
            }
            // Selects the journal tab and shows the first pager page.
            7 -> {
                val source = (target as WellnessMainActivity)
                source.bottomNavigationView.selectedItemId = R.id.action_journal
                source.viewPager.setCurrentItem(0)
            }
            else -> {
                // Handles every action value not matched above. The app's executor must be a
                // ThreadPoolExecutor or the cast throws. The journal form opens without waiting
                // for the Journaling task.
                val source = (target as ReflectionsMomentsActivity)
                source.progressBar.visibility = View.VISIBLE
                ((source.applicationContext as ApplicationContext).getExecutorService() as ThreadPoolExecutor).execute(
                    TaskRunner(source.applicationContext, "Journaling")
                )
                // proceed to the journal form
                val intent = Intent(source.applicationContext, JournalFormActivity::class.java)
                source.startActivity(intent)
                source.finish()
            }
        }
    }
}
