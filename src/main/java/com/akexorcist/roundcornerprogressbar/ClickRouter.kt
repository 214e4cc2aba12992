/*
 * Routes every click from many unrelated screens and dialogs through one listener class, where the
 * route number chosen at construction decides what a click does. Each instance holds one target
 * and one route, and onClick casts the target to the type that route expects, then reads or
 * changes that object's fields and views. Most routes either start another activity and finish the
 * host, dismiss a dialog, or toggle a list section and rotate its arrow icon. Route 5 is the
 * longest: it validates a borrowing form, saves the account and an income entry, then opens the
 * account's detail screen.
 */
package com.akexorcist.roundcornerprogressbar

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.j_2
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.credit.CreditFragment
import app.credit.LendingAccountsFragment
import app.dashboard.CommunityLeaderboardFragment
import app.dashboard.DashboardFragment
import app.dashboard.PremiumFragment
import app.tags.AvatarPickerDialog
import app.tags.SessionTimerDialog
import app.event.TasksSortEvent
import app.db.finance.AutoTag
import app.ui.listeners2.ActivityClickListener
import app.ui.listeners.LendingDatePickerListener
import app.planner.ui.CalendarFragment
import app.planner.ui.ProjectTabsFragment
import app.planner.ui.TaskListsFragment
import app.planner.ui.TasksFragment
import app.resources.StringFormatter as SharedPreferenceStore
import c2.TaskRunner
import app.auth.ViewAnimations
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.apps.RentaNorActivity
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import org.quatevo.com.ui.views.community.LeaderboardActivity
import org.quatevo.com.ui.views.finance.BorrowingFormActivity
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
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
import org.quatevo.com.ui.views.habits.HabitProgressCalendarActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity
import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity
import org.quatevo.com.ui.views.productivity.TaskTimerActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor

// Shared click listener: [route] selects the handler, [target] is the screen or dialog it acts on.
class ClickRouter(
    val target: Any,
    val route: Int
) : View.OnClickListener {

    /**
     * Holds no state between clicks; every value comes from the target at the time of the click,
     * so repeated clicks act on whatever the views show then.
     */
    override fun onClick(v: View) {
        // Routes run 2 to 28. Any other value, including 0 and 1, falls to the else branch, which
        // casts target to TasksFragment. A target that does not match its route throws
        // ClassCastException on the first click. (Route 0 was the progress bar library's own icon
        // click; round-corner-progress-bar 2.1.1 handles that click itself.)
        when (route) {
            // The create-ledger dialog itself lives in the activity; this route only triggers it.
            2  -> (target as SMSMobileMoneySyncActivity).showCreateLedgerDialog()
            // All three picker values are read before dismiss, so the listener gets hours, minutes
            // and seconds exactly as shown when the button was tapped.
            3  -> { target as SessionTimerDialog; val h = target.hourNumberPicker.value; val m = target.minuteNumberPicker.value; val s = target.secondsNumberPicker.value; target.listener.onTimeSet(h, m, s); target.dismiss() }
            // Passes a fixed value to the listener, then uses cancel rather than dismiss, so any
            // cancel listener on the dialog also runs.
            4  -> { target as AvatarPickerDialog; target.listener.onSelected(2232); target.cancel() }
            // Focus is cleared from all four fields first, so the text read below is what the user
            // last typed.
            5  -> { target as BorrowingFormActivity
                        target.amountEditText.clearFocus(); target.lenderNameEditText.clearFocus()
                        target.interestEditText.clearFocus(); target.additionalNotesEditText.clearFocus()
                        val name = target.lenderNameEditText.text.toString().trim().toString()
                        // The name is trimmed, so a name of only spaces counts as empty and stops
                        // the save with a toast.
                        if (name.isEmpty()) { Toast.makeText(target.applicationContext, target.getString(R.string.borrowing_lender_name_invalid_toast_message), Toast.LENGTH_LONG).show(); return }
                        val amtStr = target.amountEditText.text.trim().toString()
                        if (amtStr.isEmpty() || amtStr.toDoubleOrNull() == null) { Toast.makeText(target.applicationContext, target.getString(R.string.expense_form_amount_invalid_toast_message), Toast.LENGTH_LONG).show(); return }
                        // The check above rules out blank text and text that is not a number,
                        // such as ".". The amount is parsed again for the account and for the
                        // income entry, so every read must keep agreeing.
                        val amt = target.amountEditText.text.trim().toString().toDouble()
                        // Zero is refused after parsing, so text such as "0" or "0.00" is rejected
                        // here rather than by the numeric check above.
                        if (amt == 0.0) { Toast.makeText(target.applicationContext, target.getString(R.string.expense_amount_invalid_color_toast_message), Toast.LENGTH_LONG).show(); return }
                        // Fills the activity's existing account object in place and gives it the
                        // activity's accountId, the same id later written to preferences.
                        val acc = target.loanAccount; acc.accountId = target.accountId
                        acc.name = target.lenderNameEditText.text.toString().trim().toString()
                        acc.amount = target.amountEditText.text.toString().trim().toString().toDouble()
                        // Notes are stored untrimmed when present; an empty field stores an empty
                        // string.
                        acc.notes = if (target.additionalNotesEditText.text.toString().isNotEmpty()) target.additionalNotesEditText.text.toString() else ""
                        acc.date = target.selectedDate
                        // The interest field is parsed only when the apply-interest radio is
                        // checked. With that option checked, an empty or non-numeric field is
                        // stored as 0.0, the same as no interest.
                        acc.interestRate = if (target.interestRadioGroup.checkedRadioButtonId == target.applyInterestRadio.id) (target.interestEditText.text.toString().trim().toString().toDoubleOrNull() ?: 0.0) else 0.0
                        // Weekly stores 0; any other state of the group, including no selection,
                        // stores 1.
                        acc.paymentType = if (target.borrowPaymentType.checkedRadioButtonId == target.weeklyRadio.id) 0 else 1
                        // Copies the income entry ids so the account points to the entry saved
                        // below.
                        acc.entryId = target.incomeEntryId; acc.iosEntryId = target.incomeIosEntryId
                        // The account is written before the executor task is queued, so that task
                        // runs after the insert call has returned.
                        val app1 = target.applicationContext.applicationContext as ApplicationContext; app1.loansAccountDao.insertOrReplace(acc)
                        ((target.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor).execute(TaskRunner(target.applicationContext, "Personal Finance"))
                        // A missing origin extra gives null, and Kotlin's nullable equals then
                        // returns false, so the else branch runs.
                        if ((target.intent.getStringExtra("loan_form_origin_key")).equals("loan_form_origin_detailed_view", true)) {
                            // From the detailed view only the amount of the existing income entry
                            // changes; its title, date and tag stay as they were.
                            val e = target.incomeEntry; e.amount = target.amountEditText.text.toString().trim().toString().toDouble(); target.saveIncomeEntry(e)
                        } else {
                            // Otherwise a complete income entry is built: title as "name - text",
                            // description as "text name", and year, month and dates all from the
                            // same calendar.
                            target.incomeEntry.id = target.incomeEntryId
                            target.incomeEntry.title = String.format(y_2.n(target.applicationContext), "%s - %s", target.lenderNameEditText.text.toString().trim().toString(), target.getString(R.string.finance_dashboard_lending_text))
                            target.incomeEntry.description = String.format(y_2.n(target.applicationContext), "%s %s", target.getString(R.string.borrowing_income_entry_reference), target.lenderNameEditText.text.toString().trim().toString())
                            target.incomeEntry.entryType = 1991; target.incomeEntry.amount = target.amountEditText.text.toString().trim().toString().toDouble()
                            // Calendar.MONTH is zero-based, so the stored month for the first
                            // month of the year is 0.
                            val cal0 = target.calendar
                            target.incomeEntry.year = cal0.get(Calendar.YEAR); target.incomeEntry.month = cal0.get(Calendar.MONTH)
                            target.incomeEntry.date = cal0.time; target.incomeEntry.formattedDate = DateUtils.formatDateWithLocale(target.applicationContext, cal0.time)
                            target.incomeEntry.iconName = ViewAnimations.getResourceName(target.applicationContext, R.drawable.ic_currency_rubber_dollar); target.incomeEntry.tagId = 2394L
                            target.saveIncomeEntry(target.incomeEntry)
                        }
                        // The account id is saved to preferences before the detail screen starts;
                        // the extra flags that this launch comes from the borrowing form.
                        val i1 = Intent(target.applicationContext, LoanAccountDetailedActivity::class.java)
                        SharedPreferenceStore.savePreference(target.applicationContext, "org.aplus.planner.prefs", Context.MODE_PRIVATE, "active.loan_account.id", target.accountId)
                        // Finishing removes the form, so Back from the detail screen does not
                        // return to it.
                        i1.putExtra("borrowing.dialog.view", true); target.startActivity(i1); target.finish()
                    }
            // Sends the budget id under the edit key so the form opens that budget, then closes
            // the expenses screen.
            6  -> { target as BudgetExpensesActivity; val i1 = Intent(target.applicationContext, BudgetFormActivity::class.java); i1.putExtra("edit_budget_key", target.budgetId); target.startActivity(i1); target.finish() }
            7  -> (target as ExpenseFormActivity).showCreateCategoryDialog()
            // Toggles the bottom sheet: only the expanded state hides it; collapsed, hidden or any
            // other state expands it.
            8  -> { target as FinanceAmountsEntryForm
                        val b = target.bottomSheetBehavior
                        if (b.state == BottomSheetBehavior.STATE_EXPANDED) { b.setState(BottomSheetBehavior.STATE_HIDDEN) } else {
                            b.setState(BottomSheetBehavior.STATE_EXPANDED)
                            val notes = target.notesPreviewTextView.text.toString()
                            // On expand, the preview text is copied into the editor unless it
                            // equals that resource string, compared ignoring case.
                            if (!notes.equals(target.resources.getString(R.string.image_optimizer_camera_option_text), true)) target.notesEditText.setText(notes)
                        }
                    }
            // If either the list or the empty view is showing, both are hidden; when opening, the
            // empty view appears only when there are no transactions.
            9  -> { target as LendingAccountDetailedActivity
                        val rv = target.recyclerView
                        // Rotation is animated to a fixed angle, 180 when closed and 0 when open,
                        // so repeated taps never pile up the angle.
                        if (rv.visibility == View.VISIBLE || target.noDataView.visibility == View.VISIBLE) { rv.visibility = View.GONE; target.noDataView.visibility = View.GONE; target.dropDownIcon.animate().rotation(180f) }
                        else { rv.visibility = View.VISIBLE; if (target.viewModel.transactions.isEmpty()) target.noDataView.visibility = View.VISIBLE; target.dropDownIcon.animate().rotation(0f) }
                    }
            10 -> (target as LendingFormActivity).onBackPressed()
            // The progress bar is shown first, then the work passed to the new thread runs off the
            // click, so the UI thread is not blocked.
            11 -> { target as LendingReceiptActivity; target.progressBar.visibility = View.VISIBLE; Thread(j_2(target, 9)).start() }
            // Passes the activity, the current time, a tag built here and an origin string; every
            // call builds a new tag object.
            12 -> { target as LoanAccountDetailedActivity; a1_2.A(target, Calendar.getInstance().time, AutoTag(3279L, R.drawable.ic_analytics, ViewAnimations.getResourceName(target.applicationContext, R.drawable.ic_action_salary_plain), target.applicationContext.resources.getString(R.string.finance_item_category_text_general), 1981, "General_items"), "borrow_repayment_detailed_activity") }
            13 -> { target as LoanReceiptActivity
                        val l = LendingDatePickerListener(target, 1)
                        // The picker opens on the stored date. The month stays
                        // zero-based, which is what DatePickerDialog expects.
                        val y = target.calendar.get(Calendar.YEAR); val m = target.calendar.get(Calendar.MONTH); val d = target.calendar.get(Calendar.DAY_OF_MONTH)
                        // The chosen date is delivered to the listener built above, not back to
                        // this router.
                        DatePickerDialog(target, l, y, m, d).show()
                    }
            14 -> (target as SavingsFormActivity).onBackPressed()
            // Same toggle as route 9, with the empty view driven by the loader's transactions.
            15 -> { target as SavingsGoalDetailedActivity
                        val rv = target.progressRecyclerView
                        if (rv.visibility == View.VISIBLE || target.noDataView.visibility == View.VISIBLE) { rv.visibility = View.GONE; target.noDataView.visibility = View.GONE; target.dropDownIcon.animate().rotation(180f) }
                        else { rv.visibility = View.VISIBLE; if (target.progressLoader.transactions.isEmpty()) target.noDataView.visibility = View.VISIBLE; target.dropDownIcon.animate().rotation(0f) }
                    }
            // Opens the subscription screen with the application context and finishes the
            // fragment's host activity.
            16 -> { target as CreditFragment; val ctx2 = target.requireContext().applicationContext; target.startActivity(Intent(ctx2, SubscriptionPlanActivity::class.java)); target.requireActivity().finish() }
            // Only dismisses the top-up dialog; nothing else on the fragment changes.
            17 -> (target as LendingAccountsFragment).topUpDialog.dismiss()
            18 -> (target as HabitProgressCalendarActivity).onBackPressed()
            // The button is disabled and the progress bar shown before the launch, so a second tap
            // cannot start the calendar again while this screen closes.
            19 -> { target as HabitsMainActivity; target.openMonthViewButton.isEnabled = false; target.loadMonthlyViewProgressBar.visibility = View.VISIBLE; val ctx2 = target.applicationContext; target.startActivity(Intent(ctx2, HabitsProgressCalendarActivity::class.java)); target.finish() }
            // The type extra tells the leaderboard which board to show; the host activity is then
            // finished.
            20 -> { target as CommunityLeaderboardFragment; val i = Intent(target.requireContext(), LeaderboardActivity::class.java); i.putExtra("intent.activity.type.key", "leaderboard.trivia"); target.startActivity(i); target.requireActivity().finish() }
            // Starts the new activity from the fragment, then finishes the host activity.
            21 -> { target as DashboardFragment; target.startActivity(Intent(target.requireContext(), RentaNorActivity::class.java)); target.requireActivity().finish() }
            // Unlike route 16, the activity itself starts the intent; both close the host
            // afterwards.
            22 -> { target as PremiumFragment; val intent = Intent(target.requireActivity().applicationContext, SubscriptionPlanActivity::class.java); target.requireActivity().startActivity(intent); target.requireActivity().finish() }
            // Shows the notice and also writes false to the acceptance preference; apply saves in
            // the background, so the dialog does not wait on the write.
            23 -> { target as PolicyDisclaimerActivity; AlertDialog.Builder(target).setPositiveButton(R.string.calendar_settings_produtivity_mode_off_dialog_cancel_button_text, ActivityClickListener(target, 0)).setMessage("You must agree to our Privacy Policy & Terms and conditions before you can use Life Planner app").create().show(); target.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putBoolean("accept_terms_and_conditions_pref", false).apply() }
            24 -> (target as ScribbleActivity).onBackPressed()
            // Triggers the exit button's own click handler, so exiting the timer runs one code
            // path whichever control is used.
            25 -> (target as TaskTimerActivity).exitTimerButton.callOnClick()
            // Formats today as "yyyy.MM.dd", parses it back, then formats the parsed time again,
            // so the task date extra is today's date in that pattern and time of day is dropped.
            26 -> { target as CalendarFragment; val date = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Calendar.getInstance().time); val activity = target.requireActivity(); val parsed = DateUtils.parseDateTimeFallback(date); val i = Intent(activity, AddTaskActivity::class.java); val c = Calendar.getInstance(); c.time = parsed; i.putExtra("task_date_key", SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(c.time)); i.putExtra("launcher_origin_activity", "dashboard_calendar_origin"); activity.startActivity(i); activity.finish() }
            // Toggles only the overdue list; there is no empty view, so an empty list opens to
            // blank space.
            27 -> { target as TaskListsFragment; if (target.overdueTasksRecyclerView.visibility == View.VISIBLE) { target.overdueTasksRecyclerView.visibility = View.GONE; target.overdueDropDownIcon.animate().rotation(180f) } else { target.overdueTasksRecyclerView.visibility = View.VISIBLE; target.overdueDropDownIcon.animate().rotation(0f) } }
            // The dialog is dismissed before the event is posted; any subscriber registered on the
            // default EventBus receives the sort request with only the second flag set.
            28 -> { target as ProjectTabsFragment; target.taskSortDialog.dismiss(); EventBus.getDefault().post(TasksSortEvent(false, true, false, false, false)) }
            else -> { target as TasksFragment; if (target.completedTasksRecyclerView.visibility == View.VISIBLE) { target.completedTasksRecyclerView.visibility = View.GONE; target.completedTasksDropDownIcon.animate().rotation(180f) } else { target.completedTasksRecyclerView.visibility = View.VISIBLE; target.completedTasksDropDownIcon.animate().rotation(0f) } }
        }
    }
}
