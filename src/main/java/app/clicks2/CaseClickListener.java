/*
 * Routes a click to one of twenty-nine fixed behaviours, picked by the integer caseId given at
 * construction. Ids 1 through 28 each have a branch, and every other id falls into the default
 * branch. Each branch casts the stored target to the single screen, adapter, dialog or view-holder
 * type it works on and checks it with Kotlin's Intrinsics null helpers. It then toggles views,
 * opens a dialog or picker, starts another activity (often finishing the current one), or calls a
 * method on that target. The listener keeps only the id and the target, both fixed at
 * construction, so the two must match or the click fails when the target is cast.
 */
package app.clicks2;

import org.quatevo.com.R;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.credit.BudgetListFragment;
import app.credit.CreditFragment;
import app.credit.MonthPickerListener;
import app.dashboard.CommunityLeaderboardFragment;
import app.tasks.list.TaskListAdapter;
import app.db.finance.Budget;
import app.db.finance.FinanceEntry;
import app.db.finance.LoanAccount;
import app.habit.YearMonth;
import app.habits.HabitHelper;
import app.ui.listeners.AmountsEntryDateSetListener;
import app.ui.listeners.ConfirmDialogClickListener;
import app.ui.listeners.DialogDismissListener2;
import app.database.media.Habit;
import app.mpesa.listeners.ActivityClickListener;
import app.planner.ui.CalendarFragment;
import app.planner.ui.DashboardFragment;
import app.planner.ui.MonthChangeListener;
import app.planner.ui.NotesFragment;
import app.resources.StringFormatter;
import app.tags.ChecklistSelectDialog;
import app.tags.ImageSourceDialog;
import app.finance.ui3.TransactionAdapter2;
import app.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;
import org.quatevo.com.ui.views.community.LeaderboardActivity;
import org.quatevo.com.ui.views.finance.BorrowingFormActivity;
import org.quatevo.com.ui.views.finance.BudgetExpenseFormActivity;
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity;
import org.quatevo.com.ui.views.finance.ExpenseFormActivity;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;
import org.quatevo.com.ui.views.finance.IncomeFormActivity;
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity;
import org.quatevo.com.ui.views.finance.LoanReceiptActivity;
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity;
import org.quatevo.com.ui.views.finance.SavingsFormActivity;
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;
import org.quatevo.com.ui.views.habits.HabitActionListActivity;
import org.quatevo.com.ui.views.habits.HabitFormActivity;
import org.quatevo.com.ui.views.habits.HabitProgressCalendarActivity;
import org.quatevo.com.ui.views.habits.HabitsMainActivity;
import org.quatevo.com.ui.views.habits.HabitsProgressCalendarActivity;
import org.quatevo.com.ui.views.habits.MissedHabitsActivity;
import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity;
import org.quatevo.com.ui.views.notifications.NotificationsActivity;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import androidx.appcompat.app.AlertDialog;
import com.whiteelephant.monthpicker.MonthPickerDialog;

/**
 * Callers must pair each caseId with a target of the exact type its branch casts to; a mismatch
 * shows up only on click, as a ClassCastException.
 */
public final class CaseClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch; it is final, so one instance always runs the same branch on every
     * click.
     */
    public final int caseId;
    /**
     * Held as Object and cast again on each click; the branch acts on the very object passed to
     * the constructor, not on a copy.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids outside 1 to 28, including 0 and negatives, all reach the default branch, which
        // expects a DashboardFragment.
        switch (this.caseId) {
            case 1:
                TransactionAdapter2.TransactionViewHolder transactionViewHolder = (TransactionAdapter2.TransactionViewHolder) this.target;
                // Casting null succeeds, so this check is what stops a null target: it throws a
                // NullPointerException naming the captured parameter before any field is read.
                Intrinsics.checkNotNullParameter(transactionViewHolder, "$holder");
                // The panel and the arrow move together: collapsing hides the panel and turns the
                // arrow to 180 degrees, and expanding shows it and returns the arrow to 0, so 0
                // marks the expanded state.
                if (transactionViewHolder.metadataContainer.getVisibility() == View.VISIBLE) {
                    transactionViewHolder.metadataContainer.setVisibility(View.GONE);
                    transactionViewHolder.expandToggle.animate().rotation(180.0f);
                    break;
                } else {
                    transactionViewHolder.metadataContainer.setVisibility(View.VISIBLE);
                    transactionViewHolder.expandToggle.animate().rotation(0.0f);
                    break;
                }
            case 2:
                TaskListAdapter taskListAdapter = (TaskListAdapter) this.target;
                Intrinsics.checkNotNullParameter(taskListAdapter, "this$0");
                // The adapter's own activity both launches the dashboard and is the screen that
                // gets closed.
                Activity activity = taskListAdapter.activity;
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intent dashboardIntent = new Intent(activity, MainProductivityDashboardActivity.class);
                // Index 0 goes under the dashboard fragment index key, for the dashboard screen to
                // read when it starts.
                dashboardIntent.putExtra("dashboard_fragment_index_key", 0);
                activity.startActivity(dashboardIntent);
                // Finishing after the start takes this screen off the back stack, so Back from the
                // dashboard does not return here.
                activity.finish();
                break;
            case 3:
                SMSMobileMoneySyncActivity smsSyncActivity = (SMSMobileMoneySyncActivity) this.target;
                int smsZero = SMSMobileMoneySyncActivity.ZERO;
                Intrinsics.checkNotNullParameter(smsSyncActivity, "this$0");
                View noDataProgressBar = smsSyncActivity.noDataProgressBar;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached; it only tells Java that this path ends here.
                if (noDataProgressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noDataProgressBar");
                    throw null;
                }
                // The progress bar is shown before the reload starts.
                noDataProgressBar.setVisibility(View.VISIBLE);
                TextView retryButton = smsSyncActivity.retrySmsLoadButton;
                if (retryButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrySmsLoadButton");
                    throw null;
                }
                // The button is relabelled with the retry text and then read from the field again
                // for the next step.
                retryButton.setText(smsSyncActivity.getResources().getString(R.string.retry_action));
                View retryButtonView = smsSyncActivity.retrySmsLoadButton;
                if (retryButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrySmsLoadButton");
                    throw null;
                }
                // Replaces the retry button's click handler with ActivityClickListener case 1 on
                // the same activity, so later taps on that button run that handler.
                retryButtonView.setOnClickListener(new ActivityClickListener(smsSyncActivity, 1));
                // Loading starts only after the progress bar and the new handler are in place.
                smsSyncActivity.loadSmsTransactions();
                break;
            case 4:
                ChecklistSelectDialog checklistSelectDialog = (ChecklistSelectDialog) this.target;
                int initialIndex = ChecklistSelectDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(checklistSelectDialog, "this$0");
                // This branch does nothing except dismiss the dialog.
                checklistSelectDialog.dismiss();
                break;
            case 5:
                ImageSourceDialog imageSourceDialog = (ImageSourceDialog) this.target;
                int imageSourceDefault = ImageSourceDialog.defaultValue;
                Intrinsics.checkNotNullParameter(imageSourceDialog, "this$0");
                // The listener gets the fixed value 2230 before cancel is called, so it runs while
                // the dialog is still showing.
                imageSourceDialog.listener.onSelected(2230);
                imageSourceDialog.cancel();
                break;
            case 6:
                BorrowingFormActivity borrowingFormActivity = (BorrowingFormActivity) this.target;
                int borrowingDefaultFlag = BorrowingFormActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(borrowingFormActivity, "this$0");
                // Goes through onBackPressed, so any back handling the activity overrides also
                // applies to this button.
                borrowingFormActivity.onBackPressed();
                break;
            case 7:
                BudgetExpenseFormActivity budgetExpenseFormActivity = (BudgetExpenseFormActivity) this.target;
                int budgetExpenseDefault = BudgetExpenseFormActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(budgetExpenseFormActivity, "this$0");
                // The click only opens the activity's new-ledger dialog; nothing is saved here.
                budgetExpenseFormActivity.showNewLedgerDialog();
                break;
            case 8:
                BudgetExpensesActivity budgetExpensesActivity = (BudgetExpensesActivity) this.target;
                int budgetExpensesDefault = BudgetExpensesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(budgetExpensesActivity, "this$0");
                // With no budget loaded, budgetExceeded stays false and the branch goes on to open
                // the form.
                Budget budget = budgetExpensesActivity.budget;
                boolean budgetExceeded = false;
                if (budget != null) {
                    double budgetAmount = budget.getAmount();
                    double totalSpent = 0.0d;
                    // The cast assumes budgetEntries holds an ArrayList of FinanceEntry; amounts
                    // are added as absolute values, so entries stored as negative numbers still
                    // count toward the limit.
                    for (FinanceEntry entry : (ArrayList<FinanceEntry>) budgetExpensesActivity.budgetEntries) {
                        totalSpent += Math.abs(entry.amount);
                    }
                    // The test is >=, so spending exactly the budget amount already counts as
                    // exceeded: amount 500 with entries -200 and -300 gives 500 and blocks the
                    // form, while a total of 499.5 does not.
                    if (totalSpent >= budgetAmount) {
                        budgetExceeded = true;
                    }
                }
                Budget budget2 = budgetExpensesActivity.budget;
                // A missing budget counts as not open.
                boolean budgetOpen = budget2 != null && budget2.isOpen;
                // The form is blocked only when the budget is both open and exceeded; a closed
                // budget, a missing budget or one with room left all open the form.
                if (!budgetOpen || !budgetExceeded) {
                    // The remaining amount is passed as the maximum_allowed_amount extra for the
                    // new expense.
                    double remainingAmount = budgetExpensesActivity.calculateRemainingAmount();
                    long budgetId = budgetExpensesActivity.budgetId;
                    // One Date is formatted for both date extras, so they always carry the same
                    // day.
                    Date date = new Date();
                    Intent expenseFormIntent = new Intent(budgetExpensesActivity, (Class<?>) BudgetExpenseFormActivity.class);
                    expenseFormIntent.putExtra("budget_db_id_key", budgetId);
                    expenseFormIntent.putExtra("finance_entry_date_key", DateUtils.formatDateDotsFromDate(date));
                    expenseFormIntent.putExtra("selected_date_text", DateUtils.formatDateDotsFromDate(date));
                    expenseFormIntent.putExtra("maximum_allowed_amount", remainingAmount);
                    budgetExpensesActivity.startActivity(expenseFormIntent);
                    // The list screen finishes, so it is not left beneath the form.
                    budgetExpensesActivity.finish();
                    break;
                } else {
                    // This path starts no screen: it shows the limit dialog, whose positive button
                    // gets a DialogDismissListener2 built with 1, and which Back can also close
                    // because it is cancelable.
                    AlertDialog.Builder limitDialogBuilder = new AlertDialog.Builder(budgetExpensesActivity);
                    AlertDialog.Builder limitDialogParams = limitDialogBuilder;
                    limitDialogParams.setTitle(budgetExpensesActivity.getResources().getString(R.string.budget_limit_title));
                    limitDialogParams.setMessage(budgetExpensesActivity.getResources().getString(R.string.budget_limit_message));
                    limitDialogBuilder.setPositiveButton(budgetExpensesActivity.getResources().getString(R.string.budget_limit_ok), new DialogDismissListener2(1));
                    limitDialogParams.setCancelable(true);
                    limitDialogBuilder.create().show();
                    break;
                }
            case 9:
                ExpenseFormActivity expenseFormActivity = (ExpenseFormActivity) this.target;
                int expenseFormDefault = ExpenseFormActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(expenseFormActivity, "this$0");
                expenseFormActivity.onBackPressed();
                break;
            case 10:
                FinanceAmountsEntryForm financeAmountsEntryForm = (FinanceAmountsEntryForm) this.target;
                int noValue = FinanceAmountsEntryForm.NO_VALUE;
                Intrinsics.checkNotNullParameter(financeAmountsEntryForm, "this$0");
                // A missing selectedDate is set to now before the picker opens, so the form holds
                // a date even if the picker is closed without a choice.
                if (financeAmountsEntryForm.selectedDate == null) {
                    financeAmountsEntryForm.selectedDate = Calendar.getInstance();
                }
                // The picker always opens on today's year, month and day, even when selectedDate
                // already holds another date; the chosen date goes to an
                // AmountsEntryDateSetListener bound to this form.
                DatePickerDialog datePickerDialog = new DatePickerDialog(financeAmountsEntryForm, new AmountsEntryDateSetListener(financeAmountsEntryForm), Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case 11:
                IncomeFormActivity incomeFormActivity = (IncomeFormActivity) this.target;
                int incomeFormDefault = IncomeFormActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(incomeFormActivity, "this$0");
                // The click only opens the activity's create-ledger dialog.
                incomeFormActivity.showCreateLedgerDialog();
                break;
            case 12:
                LoanAccountDetailedActivity loanAccountActivity = (LoanAccountDetailedActivity) this.target;
                int loanDefaultState = LoanAccountDetailedActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(loanAccountActivity, "this$0");
                LoanAccount loanAccount = loanAccountActivity.loanAccount;
                // With no loan account loaded the click does nothing; otherwise the borrowing form
                // opens for that account's id, with the origin set to the detailed view, and this
                // screen finishes.
                if (loanAccount != null) {
                    Intent loanFormIntent = new Intent(loanAccountActivity, (Class<?>) BorrowingFormActivity.class);
                    loanFormIntent.putExtra("loan_form_origin_key", "loan_form_origin_detailed_view");
                    loanFormIntent.putExtra("loan_account_id_key", loanAccount.id);
                    loanAccountActivity.startActivity(loanFormIntent);
                    loanAccountActivity.finish();
                    break;
                }
                break;
            case 13:
                LoanReceiptActivity loanReceiptActivity = (LoanReceiptActivity) this.target;
                int loanReceiptDefault = LoanReceiptActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loanReceiptActivity, "this$0");
                View receiptProgressBar = loanReceiptActivity.progressBar;
                if (receiptProgressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // The progress bar is shown on the UI thread first; the runnable built from this
                // activity and 10 then runs on a new plain Thread, so its work stays off the UI
                // thread.
                receiptProgressBar.setVisibility(View.VISIBLE);
                androidx.activity.j_2 receiptTask = new androidx.activity.j_2(loanReceiptActivity, 10);
                new Thread(receiptTask).start();
                break;
            case 14:
                SavingsAmountFormActivity savingsAmountFormActivity = (SavingsAmountFormActivity) this.target;
                int savingsDefaultOffset = SavingsAmountFormActivity.defaultOffset;
                Intrinsics.checkNotNullParameter(savingsAmountFormActivity, "this$0");
                EditText notesEditText = savingsAmountFormActivity.expenseNotesEditText;
                if (notesEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("expenseNotesEditText");
                    throw null;
                }
                // The preview changes only when the notes are non-empty, so clearing the notes
                // field leaves the previous preview text in place.
                if (notesEditText.getText().toString().length() > 0) {
                    TextView notesPreview = savingsAmountFormActivity.notesPreviewTextView;
                    if (notesPreview == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notesPreviewTextView");
                        throw null;
                    }
                    EditText notesSource = savingsAmountFormActivity.expenseNotesEditText;
                    if (notesSource == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("expenseNotesEditText");
                        throw null;
                    }
                    notesPreview.setText(notesSource.getText().toString());
                }
                BottomSheetBehavior<?> bottomSheetBehavior = savingsAmountFormActivity.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // State 5 is BottomSheetBehavior.STATE_HIDDEN, so the notes sheet is hidden
                    // after its text is copied to the preview.
                    bottomSheetBehavior.setState(5);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                    throw null;
                }
            case 15:
                SavingsFormActivity savingsFormActivity = (SavingsFormActivity) this.target;
                int savingsFormDefault = SavingsFormActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(savingsFormActivity, "this$0");
                // The click saves the goal straight away, passing true to saveSavingsGoal.
                savingsFormActivity.saveSavingsGoal(true);
                break;
            case 16:
                SavingsGoalDetailedActivity savingsGoalDetailedActivity = (SavingsGoalDetailedActivity) this.target;
                int savingsGoalDefaultFlag = SavingsGoalDetailedActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(savingsGoalDetailedActivity, "this$0");
                AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(savingsGoalDetailedActivity);
                Context applicationContext = savingsGoalDetailedActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The locale comes from the stored locale code preference, or the device default
                // when none is stored; a stored code of "fr" gives new Locale("fr").
                String localeCode = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                Locale defaultLocale = localeCode == null ? Locale.getDefault() : new Locale(localeCode);
                // The message has the form "@<user name>, <delete title>"; with no stored name the
                // name part is empty, which gives "@, <delete title>".
                String format = "@%s, %s";
                Object[] formatArgs = new Object[2];
                Context userContext = savingsGoalDetailedActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(userContext, "applicationContext");
                String userName = userContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("registered_user_name_ref", "");
                formatArgs[0] = userName;
                String headText = savingsGoalDetailedActivity.getResources().getString(R.string.savings_goal_delete_title);
                formatArgs[1] = headText;
                AlertDialog.Builder deleteDialogParams = deleteDialogBuilder;
                deleteDialogParams.setMessage(StringFormatter.format(formatArgs, 2, defaultLocale, format, "format(locale, format, *args)"));
                deleteDialogParams.setTitle(savingsGoalDetailedActivity.getResources().getString(R.string.savings_goal_delete_message));
                // Cancel gets a DialogDismissListener2 built with 0, and Delete gets a
                // ConfirmDialogClickListener bound to this activity with 0, so the delete itself
                // happens in that listener.
                deleteDialogBuilder.setNegativeButton(savingsGoalDetailedActivity.getResources().getString(R.string.cancel_action), new DialogDismissListener2(0));
                deleteDialogBuilder.setPositiveButton(savingsGoalDetailedActivity.getResources().getString(R.string.delete_action), new ConfirmDialogClickListener(savingsGoalDetailedActivity, 0));
                deleteDialogBuilder.create().show();
                break;
            case 17:
                BudgetListFragment budgetListFragment = (BudgetListFragment) this.target;
                Intrinsics.checkNotNullParameter(budgetListFragment, "this$0");
                FragmentActivity budgetHost = budgetListFragment.requireActivity();
                // The picker is themed by wrapping the host activity in the month-picker style.
                Context budgetPickerTheme = new ContextThemeWrapper(budgetHost, R.style.AppTheme_MonthPicker);
                // The fragment's selectedYear and selectedMonth set both the month the picker
                // opens on and the one it highlights; the chosen month goes to a
                // MonthPickerListener bound to this fragment.
                MonthPickerDialog.Builder budgetMonthPicker = new MonthPickerDialog.Builder(budgetPickerTheme, new MonthPickerListener(budgetListFragment), budgetListFragment.selectedYear, budgetListFragment.selectedMonth);
                budgetMonthPicker.setActivatedMonth(budgetListFragment.selectedMonth);
                budgetMonthPicker.setActivatedYear(budgetListFragment.selectedYear);
                // Years run up to 2050, and all twelve months can be picked.
                budgetMonthPicker.setMaxYear(2050);
                budgetMonthPicker.setTitle(budgetListFragment.getString(R.string.month_picker_title));
                budgetMonthPicker.setMonthRange(Calendar.JANUARY, Calendar.DECEMBER);
                // Month-changed events go to a separate i_2 listener built with the fragment and
                // 13.
                budgetMonthPicker.setOnMonthChangedListener(new androidx.biometric.i_2(budgetListFragment, 13));
                budgetMonthPicker.build().show();
                break;
            case 18:
                CreditFragment creditFragment = (CreditFragment) this.target;
                int creditDefault = CreditFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(creditFragment, "this$0");
                Activity creditHost = creditFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(creditHost, "requireActivity()");
                Intent borrowingIntent = new Intent(creditHost, (Class<?>) BorrowingFormActivity.class);
                // The origin extra is set to the credit main fragment, which differs from the
                // detailed-view origin that case 12 uses.
                borrowingIntent.putExtra("loan_form_origin_key", "origin_credit_main_fragment");
                creditHost.startActivity(borrowingIntent);
                // The host activity finishes after the start, which takes it off the back stack.
                creditHost.finish();
                break;
            case 19:
                HabitActionListActivity habitActionListActivity = (HabitActionListActivity) this.target;
                int defaultTimeFilter = HabitActionListActivity.DEFAULT_TIME_FILTER;
                Intrinsics.checkNotNullParameter(habitActionListActivity, "this$0");
                Context habitFormContext = habitActionListActivity.getApplicationContext();
                // The application context only gives the Intent its package; the start itself goes
                // through this activity, which then finishes.
                habitActionListActivity.startActivity(new Intent(habitFormContext, (Class<?>) HabitFormActivity.class));
                habitActionListActivity.finish();
                break;
            case 20:
                HabitProgressCalendarActivity habitCalendarActivity = (HabitProgressCalendarActivity) this.target;
                int defaultPage = HabitProgressCalendarActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(habitCalendarActivity, "this$0");
                Habit habit = habitCalendarActivity.getHabit();
                // No dialog is shown while getHabit returns null.
                if (habit != null) {
                    HabitHelper.showDeleteHabitDialog(habitCalendarActivity, habit);
                    break;
                }
                break;
            case 21:
                HabitsMainActivity habitsMainActivity = (HabitsMainActivity) this.target;
                int defaultProgressValue = HabitsMainActivity.DEFAULT_PROGRESS_VALUE;
                Intrinsics.checkNotNullParameter(habitsMainActivity, "this$0");
                Context missedHabitsContext = habitsMainActivity.getApplicationContext();
                // Opens the missed-habits screen and finishes this one.
                habitsMainActivity.startActivity(new Intent(missedHabitsContext, (Class<?>) MissedHabitsActivity.class));
                habitsMainActivity.finish();
                break;
            case 22:
                HabitsProgressCalendarActivity habitsProgressCalendarActivity = (HabitsProgressCalendarActivity) this.target;
                int someFlag = HabitsProgressCalendarActivity.SOME_FLAG;
                Intrinsics.checkNotNullParameter(habitsProgressCalendarActivity, "this$0");
                Context pageContext = habitsProgressCalendarActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(pageContext, "applicationContext");
                YearMonth yearMonth;
                try {
                    // The current calendar page is kept as JSON under calendar_current_page_pref;
                    // any exception while reading or parsing it, including a JSON null that fails
                    // the not-null check below, falls back to the current month.
                    String pageJson = pageContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("calendar_current_page_pref", null);
                    Object parsedPage = new ObjectMapper().readValue(pageJson, YearMonth.class);
                    Intrinsics.checkNotNullExpressionValue(parsedPage, "{\n            val page =…ge::class.java)\n        }");
                    yearMonth = (YearMonth) parsedPage;
                } catch (Exception e) {
                    e.printStackTrace();
                    Calendar now = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(now, "getInstance()");
                    yearMonth = new YearMonth(now);
                }
                // step back one month, wrapping January to December of the previous year
                int month = yearMonth.month;
                // Months are zero-based here: {year Y, month 5} becomes {Y, 4}, and {Y, 0} becomes
                // {Y-1, 11}, because month is first set to 12 and then reduced by one.
                if (month == 0) {
                    yearMonth.year--;
                    month = 12;
                }
                yearMonth.month = month - 1;
                // The same object, changed in place, goes to setCalendarPage; this branch does not
                // write the preference back.
                habitsProgressCalendarActivity.setCalendarPage(yearMonth);
                break;
            case 23:
                HabitIconsCollectionActivity habitIconsCollectionActivity = (HabitIconsCollectionActivity) this.target;
                int iconsDefault = HabitIconsCollectionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(habitIconsCollectionActivity, "this$0");
                // Opens the icon detail with the fixed argument 3.
                habitIconsCollectionActivity.openIconDetail(3);
                break;
            case 24:
                CommunityLeaderboardFragment communityLeaderboardFragment = (CommunityLeaderboardFragment) this.target;
                int defaultRankIndex = CommunityLeaderboardFragment.DEFAULT_RANK_INDEX;
                Intrinsics.checkNotNullParameter(communityLeaderboardFragment, "this$0");
                Context leaderboardContext = communityLeaderboardFragment.requireContext();
                Intent leaderboardIntent = new Intent(leaderboardContext, (Class<?>) LeaderboardActivity.class);
                leaderboardIntent.putExtra("intent.activity.type.key", "leaderboard.productivity");
                // The activity is started from the fragment, and then the host activity finishes
                // so Back does not return to it.
                communityLeaderboardFragment.startActivity(leaderboardIntent);
                communityLeaderboardFragment.requireActivity().finish();
                break;
            case 25:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                int notificationsDefault = NotificationsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(notificationsActivity, "this$0");
                // Closes the notifications screen through onBackPressed, the same as the system
                // Back key.
                notificationsActivity.onBackPressed();
                break;
            case 26:
                SubscriptionPlanActivity subscriptionPlanActivity = (SubscriptionPlanActivity) this.target;
                int defaultFlags = SubscriptionPlanActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(subscriptionPlanActivity, "this$0");
                View subscriptionProgressBar = subscriptionPlanActivity.progressBar;
                if (subscriptionProgressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                subscriptionProgressBar.setVisibility(View.VISIBLE);
                // The progress bar is shown first; monthly_subscription_activated is then set to
                // false with apply, which updates memory at once and writes to disk in the
                // background, before the dashboard opens.
                subscriptionPlanActivity.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("monthly_subscription_activated", false).apply();
                subscriptionPlanActivity.navigateToDashboard();
                break;
            case 27:
                CalendarFragment calendarFragment = (CalendarFragment) this.target;
                int invalidIndex = CalendarFragment.INVALID_INDEX;
                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                MonthChangeListener monthChangeListener = new MonthChangeListener(calendarFragment);
                // Month and year are held in IntRef boxes that the MonthPickerListener and the j_2
                // month-changed listener share, so a change made through one box is seen wherever
                // that box is read.
                Ref.IntRef monthRef = new Ref.IntRef();
                Calendar monthSource = calendarFragment.selectedDate;
                // Without a selected date, month falls back to 2 and year to 1.
                monthRef.element = monthSource != null ? monthSource.get(Calendar.MONTH) : 2;
                Ref.IntRef yearRef = new Ref.IntRef();
                Calendar yearSource = calendarFragment.selectedDate;
                yearRef.element = yearSource != null ? yearSource.get(Calendar.YEAR) : 1;
                FragmentActivity calendarHost = calendarFragment.requireActivity();
                Context calendarPickerTheme = new ContextThemeWrapper(calendarHost, R.style.AppTheme_MonthPicker);
                app.planner.ui.MonthPickerListener monthPickerListener = new app.planner.ui.MonthPickerListener(monthRef, yearRef, monthChangeListener, calendarFragment);
                // The builder takes plain int copies of the current values, so later changes to
                // the boxes do not move a picker that is already built.
                int pickerYear = yearRef.element;
                int pickerMonth = monthRef.element;
                MonthPickerDialog.Builder calendarMonthPicker = new MonthPickerDialog.Builder(calendarPickerTheme, monthPickerListener, pickerYear, pickerMonth);
                calendarMonthPicker.setActivatedMonth(monthRef.element);
                calendarMonthPicker.setActivatedYear(yearRef.element);
                calendarMonthPicker.setMaxYear(2050);
                calendarMonthPicker.setTitle(calendarFragment.getString(R.string.month_picker_title));
                calendarMonthPicker.setMonthRange(Calendar.JANUARY, Calendar.DECEMBER);
                calendarMonthPicker.setOnMonthChangedListener(new androidx.biometric.j_2(monthRef, 11));
                calendarMonthPicker.build().show();
                break;
            case 28:
                NotesFragment notesFragment = (NotesFragment) this.target;
                int notesDefault = NotesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(notesFragment, "this$0");
                Context subscriptionContext = notesFragment.requireContext().getApplicationContext();
                // Opens the subscription plan screen and finishes the host activity.
                notesFragment.startActivity(new Intent(subscriptionContext, (Class<?>) SubscriptionPlanActivity.class));
                notesFragment.requireActivity().finish();
                break;
            default:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                int dashboardDefault = DashboardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // The same toggle as case 1, for the completed-tasks list: hiding it turns the
                // dropdown icon to 180 degrees, and showing it returns the icon to 0.
                View completedList = dashboardFragment.completedTasksRecyclerView;
                if (completedList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completedTasksRecyclerView");
                    throw null;
                }
                boolean completedVisible = completedList.getVisibility() == View.VISIBLE;
                // The field is read again, and each branch checks it for null once more before
                // use.
                View completedListToToggle = dashboardFragment.completedTasksRecyclerView;
                if (completedVisible) {
                    if (completedListToToggle != null) {
                        completedListToToggle.setVisibility(View.GONE);
                        View dropDownIcon = dashboardFragment.completedTasksDropdownIcon;
                        if (dropDownIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("completedDropDownIcon");
                            throw null;
                        }
                        dropDownIcon.animate().rotation(180.0f);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("completedTasksRecyclerView");
                        throw null;
                    }
                } else {
                    if (completedListToToggle != null) {
                        completedListToToggle.setVisibility(View.VISIBLE);
                        View dropDownIcon = dashboardFragment.completedTasksDropdownIcon;
                        if (dropDownIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("completedDropDownIcon");
                            throw null;
                        }
                        dropDownIcon.animate().rotation(0.0f);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("completedTasksRecyclerView");
                        throw null;
                    }
                }
        }
    }

    /**
     * The target comes first and caseId second; for example, new
     * CaseClickListener(budgetListFragment, 17) opens the budget month picker.
     */
    public CaseClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
