/*
 * Routes every click to one screen-specific action chosen by an integer kind fixed at
 * construction. Each branch casts the shared target to the concrete screen, dialog or fragment it
 * expects and acts on it. The actions close screens, dismiss dialogs, open date, number, currency
 * or confirmation pickers, delete records through DAOs reached via ApplicationContext, and start
 * another activity while finishing the current one. Two branches check the stored subscription
 * flags before letting the user continue. Kinds 0 to 28 each have their own branch, and every
 * other value is handled as the calendar fragment's add-task action.
 */
package app.clicks

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.emoji2.text.h_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import app.dashboard.CommunityLeaderboardFragment
import app.credit.FinanceChartsFragment
import app.credit.FinanceFragment
import app.credit.LendingAccountsFragment
import app.credit.LoanOverviewFragment
import app.credit.YearBarChartListener
import app.finance.sync.BudgetSyncHandler
import app.finance.ui.ActionClickListener
import app.habits.ui.DialogClickListener
import app.planner.ui.CalendarFragment
import app.prefs.AppPreferences
import services.ServiceLocator
import app.tags.AvatarPickerDialog
import app.tags.CurrencyPickerDialog
import app.tags.NewLedgerDialog
import org.quatevo.com.views.dialog.NumberPickerDialog
import app.ui.listeners.BorrowingDateSetListener
import app.ui.listeners.DialogDismissClickListener
import app.ui.listeners.EntryDeleteClickListener
import app.ui.listeners.FinanceDatePickerListener
import dashboard.CurrencySelectListener
import event.ToggleDashboardProgressEvent
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.DataArchive
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao
import org.quatevo.com.database.greendao.entites.finance.CreditRepaymentDao
import org.quatevo.com.ui.views.community.LeaderboardActivity
import org.quatevo.com.ui.views.finance.BorrowingFormActivity
import org.quatevo.com.ui.views.finance.BudgetExpenseFormActivity
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
import org.quatevo.com.ui.views.finance.BudgetFormActivity
import org.quatevo.com.ui.views.finance.ExpenseFormActivity
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.finance.IncomeFormActivity
import org.quatevo.com.ui.views.finance.LendingReceiptActivity
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.finance.PayLoansActivity
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity
import org.quatevo.com.ui.views.finance.SavingsFormActivity
import org.quatevo.com.ui.views.habits.HabitFormActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity
import org.quatevo.com.ui.views.habits.MissedHabitsActivity
import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.onboarding.WalkThroughActivity
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
/**
 * Shared click listener: [kind] selects which screen's click handler runs against [target].
 */
class ClickDispatcher(
    val target: View.OnCreateContextMenuListener,
    val kind: Int
) : View.OnClickListener {

    /**
     * The clicked view is never read; only kind decides the action. Each branch casts target with
     * as, so a kind paired with the wrong target type throws ClassCastException when the click
     * happens, not at construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as LeaderboardActivity
                // Kind 0 leaves the leaderboard screen the same way the system back action would.
                activity.onBackPressed()
            }
            1 -> {
                val popup = target as NewLedgerDialog
                // Kind 1 closes the popup without reporting anything to a listener.
                popup.dismiss()
            }
            2 -> {
                val dialog = target as AvatarPickerDialog
                val selectedOption = 2230
                // Every click reports this same fixed option, no matter which view was tapped. The
                // listener is told before the dialog is cancelled, so it runs while the dialog
                // still exists.
                dialog.listener.onSelected(selectedOption)
                dialog.cancel()
            }
            3 -> {
                val dialog = target as NumberPickerDialog
                // The picker's value is read at click time and handed over before dismissal, so
                // the listener gets exactly the number that was showing.
                val number = dialog.numberPicker.value
                dialog.listener.onValueSelected(number)
                dialog.dismiss()
            }
            4 -> {
                val activity = target as BorrowingFormActivity
                val datePickerClickListener =
                    BorrowingDateSetListener(activity)
                // All four text fields of the borrowing form drop focus before the date dialog
                // appears, so none of them is left holding focus behind it.
                activity.amountEditText.clearFocus()
                activity.lenderNameEditText.clearFocus()
                activity.interestEditText.clearFocus()
                activity.additionalNotesEditText.clearFocus()
                val year = activity.dateCalendar.get(Calendar.YEAR)
                val month = activity.dateCalendar.get(Calendar.MONTH)
                // The picker opens on the stored date. Month comes straight from Calendar, which
                // is 0-based like DatePickerDialog's month argument.
                val initDay = (activity.dateCalendar.get(Calendar.DAY_OF_MONTH))
                // BorrowingDateSetListener is built around the same activity and receives the date
                // the user confirms. This branch only seeds and shows the picker; it never writes
                // dateCalendar itself.
                val datePickerDialog = DatePickerDialog(
                    activity,
                    datePickerClickListener,
                    year,
                    month,
                    initDay
                )
                datePickerDialog.show()
            }
            5 -> {
                val activity = target as BudgetExpenseFormActivity
                // Kinds 5, 7, 9 and 21 all simply back out of their form or calendar screen.
                activity.onBackPressed()
            }
            6 -> {
                val v = target as BudgetExpensesActivity
                val budget = v.budget
                // Kind 6 deletes the budget. With no budget loaded the click does nothing.
                if (budget != null) {
                    val applicationContext = v.applicationContext as ApplicationContext
                    // Steps run in a fixed order: remove the row, archive its id, show a toast,
                    // record the delete for sync, then move to the finance screen. budget.id is
                    // still readable on the in-memory object after the DAO delete, and every later
                    // step uses it.
                    applicationContext.budgetDao.delete(budget)
                    (v.applicationContext as ApplicationContext).dataArchiveDao.insertOrReplace(
                        DataArchive(
                            budget.id,
                            1 // Mark budget in local cache as being archived
                        )
                    )
                    val msgDelete =
                        v.resources.getString(R.string.creator_budget_delete_text)
                    Toast.makeText(v.applicationContext, msgDelete, Toast.LENGTH_LONG).show()
                    // The sync handler is built around the finance sync object from
                    // ServiceLocator. Only the deleted id is passed to recordDelete, not the
                    // budget itself.
                    BudgetSyncHandler(ServiceLocator.getFinanceSync(v.applicationContext))
                        .recordDelete(budget.id, v.applicationContext)
                    // Opens the finance main screen with index 1 under fragment_index_key.
                    v.startActivity(
                        Intent(v.applicationContext, FinanceMainActivity::class.java)
                            .putExtra(
                                "fragment_index_key",
                                1
                            )
                    )
                    // Finishing keeps the screen of the now-deleted budget off the back stack
                    // behind the finance screen.
                    v.finish()
                }
            }
            7 -> {
                val activity = target as BudgetFormActivity
                activity.onBackPressed()
            }
            8 -> {
                val activity = target as FinanceEntryDetailedActivity
                val entry = activity.entry
                // Kind 8 only asks for confirmation. The entry is deleted later, by
                // EntryDeleteClickListener, if OK is tapped. With no entry loaded nothing is
                // shown.
                if (entry != null) {
                    val dialogView: View
                    dialogView =
                        activity.layoutInflater.inflate(R.layout.alert_dialog_message_layout, null)
                    val alertDialogBuilder = AlertDialog.Builder(activity)
                    alertDialogBuilder.setView(dialogView)
                    val dialogBoxTitle =
                        dialogView.findViewById<TextView>(R.id.alert_dialog_title)
                    val ok = dialogView.findViewById<View>(R.id.ok_alert_dialog_option)
                    val cancel =
                        dialogView.findViewById<View>(R.id.cancel_alert_dialog_option)
                    // The dialog is created before the buttons are wired, because the cancel
                    // listener needs a reference to it.
                    val alertDialog = alertDialogBuilder.create()
                    if (alertDialog.window != null) {
                        // h_2.g is only called when the dialog has a window.
                        h_2.g(Color.TRANSPARENT, alertDialog.window!!)
                    }
                    dialogBoxTitle.text =
                        activity.resources.getString(R.string.finance_entry_delete_dialog_box_title_text)
                    // OK gets the activity and the captured entry. Cancel gets a dismiss listener
                    // with mode 0 bound to this dialog.
                    ok.setOnClickListener(EntryDeleteClickListener(activity, entry))
                    cancel.setOnClickListener(DialogDismissClickListener(alertDialog, 0))
                    alertDialog.show()
                }
            }
            9 -> {
                val activity = target as IncomeFormActivity
                activity.onBackPressed()
            }
            10 -> {
                // Kind 10: despite its name, datePickerDialog is the LendingReceiptActivity. Its
                // calendar seeds the picker, and FinanceDatePickerListener, built with mode 0,
                // receives the chosen date.
                val datePickerDialog = target as LendingReceiptActivity
                val clickListener = FinanceDatePickerListener(datePickerDialog, 0)
                val year = datePickerDialog.calendar.get(Calendar.YEAR)
                val month = datePickerDialog.calendar.get(Calendar.MONTH)
                // As in the borrowing form, the picker starts on the stored date.
                val initDay = (datePickerDialog.calendar.get(Calendar.DAY_OF_MONTH))
                val datePickerD = DatePickerDialog(
                    datePickerDialog,
                    clickListener,
                    year,
                    month,
                    initDay
                )
                datePickerD.show()
            }
            11 -> {
                val dialog = target as AlertDialog
                // Kind 11 dismisses a plain AlertDialog target.
                dialog.dismiss()
            }
            12 -> {
                val activity = target as LoanAccountDetailedActivity
                val loanAccount = activity.loanAccount
                // Kind 12 deletes a loan account and every row tied to it, in this order: each
                // repayment's finance entry, the repayments, the images, the account's own finance
                // entry, and finally the account. With no account loaded the click does nothing.
                if (loanAccount != null) {
                    val applicationContext = activity.applicationContext as ApplicationContext
                    val creditRepaymentDao = applicationContext.creditRepaymentDao
                    val financeEntryDao = applicationContext.financeEntryDao
                    val creditImageDao = applicationContext.creditImageDao
                    val loanAccountDao = applicationContext.loansAccountDao
                    val financeEntry =
                        financeEntryDao.load(loanAccount.financeEntryId)
                    val repayments =
                        creditRepaymentDao.queryBuilder()
                            .where(CreditRepaymentDao.Properties.ParentAccountId.eq(loanAccount.id))
                            .list()
                    // Repayment entries must go before the repayments themselves, because their
                    // ids are read from the repayment rows. Ids with no matching entry are
                    // skipped.
                    for (repayment in repayments) {
                        val entry = financeEntryDao.load(repayment.financeEntryId)
                        if (null != entry) {
                            financeEntryDao.delete(entry)
                        }
                    }

                    // Delete repayments
                    val repaymentsToDelete = creditRepaymentDao.queryBuilder().where(
                        CreditRepaymentDao.Properties.ParentAccountId.eq(loanAccount.id)
                    ).build().list()
                    // The repayment rows are queried again with the same ParentAccountId filter
                    // and removed one by one.
                    for (repayment in repaymentsToDelete) {
                        creditRepaymentDao.delete(repayment)
                    }
                    // Delete images
                    val creditImages =
                        creditImageDao.queryBuilder().where(
                            CreditImageDao.Properties.AccountId.eq(loanAccount.id)
                        ).build().list()
                    // Images are matched on AccountId, not on ParentAccountId.
                    for (creditImage in creditImages) {
                        creditImageDao.delete(creditImage)
                    }
                    // Delete finance entry and loan account
                    if (null != financeEntry) {
                        financeEntryDao.delete(financeEntry)
                    }
                    // The account row is removed last, after everything that references its id,
                    // and then the screen backs out.
                    loanAccountDao.delete(loanAccount)
                    activity.onBackPressed()
                }
            }
            13 -> {
                val view = target as PayLoansActivity
                // Kind 13 toggles the list. The collapsed state rotates the icon to 180 degrees
                // and the expanded state back to 0. animate().rotation sets an absolute angle, so
                // repeated clicks keep alternating between the two poses.
                val visible = view.recyclerView.visibility == View.VISIBLE
                if (visible) {
                    view.recyclerView.visibility = View.GONE
                    view.dropDownIcon.animate().rotation(180f)
                } else {
                    view.recyclerView.visibility = View.VISIBLE
                    view.dropDownIcon.animate().rotation(0f)
                }
            }
            14 -> {
                val activity = target as SavingsAmountFormActivity
                val sheetBehavior = activity.bottomSheetBehavior
                // Kind 14: only the expanded state hides the sheet. Any other state, including
                // collapsed or hidden, expands it.
                if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    val tranBtnText =
                        activity.resources.getString(R.string.general_add_notes)
                    // The preview text is copied into the notes field only when it differs from
                    // the add-notes label, ignoring case. This keeps the label itself out of the
                    // note being edited.
                    if (!activity.notesPreviewTextView.text.toString().equals(
                            tranBtnText,
                            true
                        )
                    ) {
                        activity.expenseNotesEditText.setText(activity.notesPreviewTextView.text.toString())
                    }
                }
            }
            15 -> {
                val activity = target as SavingsFormActivity
                // Kind 15 asks the savings form to open the gallery image picker.
                activity.pickImageFromGallery()
            }
            16 -> {
                val fragment = target as LoanOverviewFragment
                // Kind 16: any one of the three stored flags being true is enough to reach the
                // loan payment screen. Otherwise the subscription plan screen opens. Both paths
                // finish the host activity.
                if (AppPreferences.isPromoSubscriptionActive(fragment.requireContext()) ||
                    AppPreferences.isPurchaseActive(fragment.requireContext()) ||
                    AppPreferences.isMonthlySubscriptionActive(fragment.requireContext())
                ) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            PayLoansActivity::class.java
                        )
                    )
                    fragment.requireActivity().finish()
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            SubscriptionPlanActivity::class.java
                        )
                    )
                    fragment.requireActivity().finish()
                }
            }
            17 -> {
                val view = target as FinanceChartsFragment
                // Kind 17 opens a number picker seeded with the fragment's selectedYear.
                // YearBarChartListener, built around the same fragment, receives the value the
                // user picks.
                val numberPickerDialog = NumberPickerDialog(
                    view.requireActivity(),
                    1,
                    view.selectedYear,
                    YearBarChartListener(view)
                )
                numberPickerDialog.show()
            }
            18 -> {
                val f = target as FinanceFragment
                // Kind 18 hands off to the finance fragment's own month picker.
                f.showMonthPicker()
            }
            19 -> {
                val f = target as LendingAccountsFragment
                // Kind 19 uses the same three-flag check as kind 16. When none is set, the user is
                // sent to the subscription plans and the host activity finishes.
                if (AppPreferences.isPromoSubscriptionActive(f.requireContext()) ||
                    AppPreferences.isPurchaseActive(f.requireContext()) ||
                    AppPreferences.isMonthlySubscriptionActive(f.requireContext())
                ) {
                    val view = f.layoutInflater.inflate(R.layout.fragment_set_amount_item, null)
                    val amountEditText = view.findViewById<EditText>(R.id.amount_edit_text)
                    val proceedButton =
                        view.findViewById<MaterialButton>(R.id.proceed_button)
                    val cancelDialogActionIcon =
                        view.findViewById<ImageView>(R.id.cancel_dialog_action_icon)
                    // The dialog is stored in the fragment's topUpDialog field, so code holding
                    // the fragment, such as the close listener, can reach this instance.
                    f.topUpDialog = AlertDialog.Builder(f.requireActivity())
                        .setView(view).create()
                    if (f.topUpDialog.window != null) {
                        h_2.g(Color.TRANSPARENT, f.topUpDialog.window!!)
                    }
                    f.topUpDialog.show()
                    // The listeners are attached after show(); the views already exist, so this
                    // works. Proceed passes mode 3, the amount field and the fragment to
                    // ActionClickListener. The close icon routes through ClickRouter with kind 17.
                    proceedButton.setOnClickListener(ActionClickListener(3, amountEditText, f))
                    cancelDialogActionIcon.setOnClickListener(
                        com.akexorcist.roundcornerprogressbar.ClickRouter(f, 17)
                    )
                } else {
                    f.startActivity(
                        Intent(
                            f.requireActivity(),
                            SubscriptionPlanActivity::class.java
                        )
                    )
                    f.requireActivity().finish()
                }
            }
            20 -> {
                val context = target as HabitsMainActivity
                // Kind 20 replaces the habits list with the habit form and finishes the list
                // screen.
                context.startActivity(
                    Intent(
                        context.applicationContext,
                        HabitFormActivity::class.java
                    )
                )
                context.finish()
            }
            21 -> {
                val activity = target as HabitsProgressCalendarActivity
                activity.onBackPressed()
            }
            22 -> {
                val activity = target as MissedHabitsActivity
                // Kind 22 flips editMode, swaps the icon to match, copies the new flag into the
                // adapter's compact field, and then refreshes the adapter so rows redraw under the
                // new value.
                activity.editMode = !activity.editMode // toggle flag
                if (activity.editMode) {
                    activity.editIcon.setImageResource(R.drawable.play_icon_)
                } else {
                    activity.editIcon.setImageResource(R.drawable.ic_done_real)
                }
                activity.missedHabitsAdapter.compact = activity.editMode
                activity.missedHabitsAdapter.refresh()
            }
            23 -> {
                val f = target as HabitIconsCollectionActivity
                // Kind 23 always opens detail for the fixed index 5.
                f.openIconDetail(5)
            }
            24 -> {
                val eventContext = target as DashboardActivity
                val calendarMonths =
                    eventContext.resources.getStringArray(R.array.global_calendar_months_array)
                // Kind 24 counts a currency as chosen when the stored label is anything but the
                // default. A missing key reads back as that default, so it counts as not chosen.
                // Mode 0 is MODE_PRIVATE.
                val isDefaultCurrencyChosen =
                    eventContext.applicationContext.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        0
                    )
                        .getString("currency_label_pref", "") != ""
                if (isDefaultCurrencyChosen) {
                    // Update ui everywhere
                    EventBus.getDefault().post(ToggleDashboardProgressEvent(false))
                    val sharedPreferences = eventContext.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )
                    // A stored language code overrides the device locale for formatting the label.
                    // Without one, the device default is used.
                    val languageCode =
                        sharedPreferences.getString("global.locale.code.pref", null)
                    val locale = if (null == languageCode) Locale.getDefault() else Locale(
                        languageCode
                    )
                    // The month name comes from the string array indexed by the 0-based
                    // Calendar.MONTH, so index 2 picks the third name. The result is that name, a
                    // space and the current year. The array needs at least twelve entries.
                    val dateForEntry = String.format(
                        locale,
                        "%s %d",
                        calendarMonths[Calendar.getInstance()
                            .get(Calendar.MONTH)],
                        Calendar.getInstance().get(Calendar.YEAR)
                    )
                    val entryCalendar = Calendar.getInstance()
                    // The date sent to the expense form uses the yyyy.MM.dd pattern with the
                    // device locale, not the locale chosen above.
                    val simpleDate =
                        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                    val calendarDateForServer = simpleDate.format(entryCalendar.time)
                    eventContext.startActivity(
                        Intent(
                            eventContext,
                            ExpenseFormActivity::class.java
                        )
                            .putExtra("date_for_entry_key", dateForEntry)
                            .putExtra("finance_entry_date_key", calendarDateForServer)
                    )
                    eventContext.finish()
                } else {
                    // With no currency stored, the user picks one first. The listener receives the
                    // activity and the month names array.
                    val currencyListener = CurrencySelectListener(eventContext, calendarMonths)
                    val currencyPickerDialog = CurrencyPickerDialog(
                        eventContext,
                        currencyListener
                    )
                    currencyPickerDialog.show()
                }
            }
            25 -> {
                val fragment = target as CommunityLeaderboardFragment
                // Kind 25 opens the leaderboard screen with the journaling type and finishes the
                // host activity.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        LeaderboardActivity::class.java
                    )
                        .putExtra("intent.activity.type.key", "leaderboard.journaling")
                )
                fragment.requireActivity().finish()
            }
            26 -> {
                val activity = target as SubscriptionPlanActivity
                val alertDialog: AlertDialog
                // Kind 26 asks before discarding, using the light AppCompat dialog theme. Only a
                // positive button is set; it reports to DialogClickListener with mode 1.
                val alertDialogBuilder = AlertDialog.Builder(
                    ContextThemeWrapper(
                        activity, R.style.Theme_AppCompat_Light_Dialog
                    )
                )
                alertDialogBuilder
                    .setTitle(R.string.discard_changes_title)
                    .setMessage(R.string.discard_changes_message)
                    .setPositiveButton(
                        R.string.discard_action,
                        DialogClickListener(
                            activity,
                            1
                        )
                    )
                alertDialog = alertDialogBuilder.create()
                alertDialog.show()
            }
            27 -> {
                val activity = target as WalkThroughActivity
                // Kind 27 moves from the walkthrough to the policy disclaimer and finishes the
                // walkthrough.
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        PolicyDisclaimerActivity::class.java
                    )
                )
                activity.finish()
            }
            28 -> {
                val activity = target as ScribbleActivity
                // Kind 28 leaves the scribble screen only when something has been drawn. On an
                // empty pad the click does nothing.
                if (!activity.signaturePad.isEmpty) {
                    activity.onBackPressed()
                }
            }
            else -> {
                // Any kind outside 0 to 28, negatives included, lands here. If the fragment has a
                // selectedDate, that same Calendar object is used, so setting the day below
                // changes the fragment's own selectedDate as well.
                val fragment = target as CalendarFragment
                val calendar = fragment.selectedDate ?: Calendar.getInstance()
                // A selectedDay of -1 keeps the calendar's day. Any other value replaces the day
                // of the month.
                if (fragment.selectedDay != -1) {
                    calendar[Calendar.DAY_OF_MONTH] = fragment.selectedDay
                }
                // The task date is sent as yyyy-MM-dd HH:mm:ss, together with an origin tag naming
                // the dashboard calendar.
                fragment.requireActivity().startActivity(
                    Intent(fragment.requireActivity(), AddTaskActivity::class.java)
                        .putExtra("launcher_origin_activity", "dashboard_calendar_origin")
                        .putExtra(
                            "task_date_key",
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                .format(calendar.time)
                        )
                )
                // The host activity finishes once the add-task screen has been started.
                fragment.requireActivity().finish()
            }
        }
    }
}
