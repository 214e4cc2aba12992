package org.quatevo.com.ui.views.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.finance.CreditSupport.app;
import static org.quatevo.com.finance.FinanceSupport.clickDialogButton;
import static org.quatevo.com.ui.views.finance.CreditSupport.drain;
import static org.quatevo.com.ui.views.finance.CreditSupport.launch;
import static org.quatevo.com.ui.views.finance.CreditSupport.launchNext;
import static org.quatevo.com.ui.views.finance.CreditSupport.lendingAccount;
import static org.quatevo.com.ui.views.finance.CreditSupport.loanAccount;
import static org.quatevo.com.ui.views.finance.CreditSupport.prefs;
import static org.quatevo.com.ui.views.finance.CreditSupport.press;
import static org.quatevo.com.ui.views.finance.CreditSupport.repayment;
import static org.quatevo.com.ui.views.finance.CreditSupport.settledUser;
import static org.quatevo.com.ui.views.finance.CreditSupport.walletTopUp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.db.finance.FinanceEntry;
import app.db.finance.LendingAccount;
import app.db.finance.LoanAccount;
import app.db.finance.SavingsGoal;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the lending, loan and savings jobs rest on: the terms chosen on the forms are what is
 * stored, over-payments are only stored once confirmed, repayments keep their picked date and stay
 * when the hub clears duplicates, and empty or zero inputs are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditRulesTest {

    @Before
    public void settled() {
        settledUser();
    }

    /** Interest (an amount) and a weekly schedule chosen on the lending and borrowing forms are stored. */
    @Test
    public void interestAndScheduleChosenOnTheFormsAreStored() throws Exception {
        walletTopUp(5000);
        LendingFormActivity lend = launch(LendingFormActivity.class, new Intent());
        ((EditText) lend.findViewById(R.id.borrower_name_edit_text)).setText("Ann");
        ((EditText) lend.findViewById(R.id.amount_edit_text)).setText("1000");
        lend.findViewById(R.id.weekly_radio_button).performClick();
        lend.findViewById(R.id.apply_interest_radio_button).performClick();
        assertEquals(View.VISIBLE, lend.findViewById(R.id.credit_interest_rate_holder).getVisibility());
        ((EditText) lend.findViewById(R.id.interest_edit_text)).setText("150");
        lend.findViewById(R.id.lend_submit_button).performClick();
        LendingAccount lent = app().getLendingAccountDao().loadAll().get(0);
        assertEquals(150.0, lent.interest, 0.001);
        assertEquals(0, (int) lent.paymentSchedule);

        BorrowingFormActivity borrow = launch(BorrowingFormActivity.class, new Intent());
        ((EditText) borrow.findViewById(R.id.borrower_name_edit_text)).setText("Bank");
        ((EditText) borrow.findViewById(R.id.amount_edit_text)).setText("3000");
        borrow.findViewById(R.id.apply_interest_radio_button).performClick();
        ((EditText) borrow.findViewById(R.id.interest_edit_text)).setText("300");
        borrow.findViewById(R.id.monthly_radio_button).performClick();
        borrow.findViewById(R.id.borrow_submit_button).performClick();
        drain();
        LoanAccount loan = app().getLoansAccountDao().loadAll().get(0);
        assertEquals(300.0, loan.interest, 0.001);
        assertEquals(1, (int) loan.paymentSchedule);
    }

    /** A repayment above what is still owed is warned about; "no" stores nothing, "yes" stores it. */
    @Test
    public void overpaymentsAreStoredOnlyOnceConfirmed() throws Exception {
        lendingAccount("acc-1", "Ann", 1000, 100, 10);
        repayment(11L, "acc-1", 600, 2362L, 1991);
        prefs().edit().putString("active.lending_account.id", "acc-1").commit();
        launch(LendingAccountDetailedActivity.class, new Intent()).findViewById(R.id.add_repayment_fab).performClick();
        Activity form = launchNext();
        press(form.findViewById(R.id.finance_form_number_keyboard), "7", "0", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        String message = ((TextView) warning.findViewById(R.id.message_component)).getText().toString();
        // 700 entered, 500 still owed: 200 too much
        assertTrue(message, message.contains("200.00") && message.contains("500.00"));
        warning.findViewById(R.id.no).performClick();
        assertEquals(1, app().getCreditRepaymentDao().count());
        form.findViewById(R.id.finance_entry_save_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        drain();
        assertEquals(2, app().getCreditRepaymentDao().count());

        loanAccount("loan-1", "Bank", 100, 0, 10);
        prefs().edit().putString("active.loan_account.id", "loan-1").commit();
        launch(LoanAccountDetailedActivity.class, new Intent()).findViewById(R.id.add_repayment_fab).performClick();
        form = launchNext();
        press(form.findViewById(R.id.finance_form_number_keyboard), "1", "5", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        drain();
        assertEquals(3, app().getCreditRepaymentDao().count());
    }

    /** A repayment is dated on the day picked on its form, month and year included, for a lent and a borrowed account. */
    @Test
    public void repaymentsKeepThePickedDate() throws Exception {
        activeAccounts();
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.MONTH, -2);
        picked.set(Calendar.DAY_OF_MONTH, 20);
        repay(LendingAccountDetailedActivity.class, picked);
        repay(LoanAccountDetailedActivity.class, picked);

        List<FinanceEntry> repayments = app().getFinanceEntryDao().loadAll();
        assertEquals(2, repayments.size());
        for (FinanceEntry entry : repayments) {
            Calendar stored = Calendar.getInstance();
            stored.setTime(entry.entryDate);
            assertEquals(picked.get(Calendar.YEAR), stored.get(Calendar.YEAR));
            assertEquals(picked.get(Calendar.MONTH), stored.get(Calendar.MONTH));
            assertEquals(20, stored.get(Calendar.DAY_OF_MONTH));
            assertEquals(picked.get(Calendar.MONTH), entry.month);
        }
    }

    /** Repayments of one account share their notes, yet each stays when the finance hub opens and clears duplicates. */
    @Test
    public void repaymentsStayWhenTheFinanceHubOpens() throws Exception {
        activeAccounts();
        for (int i = 0; i < 2; i++) {
            repay(LendingAccountDetailedActivity.class, null);
            repay(LoanAccountDetailedActivity.class, null);
        }
        launch(FinanceMainActivity.class, new Intent());
        assertEquals(4, app().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.LedgerId.in(2362L, 3279L)).count());
    }

    private static void activeAccounts() {
        lendingAccount("acc-1", "Ann", 1000, 0, 10);
        loanAccount("loan-1", "Bank", 1000, 0, 30);
        prefs().edit().putString("active.lending_account.id", "acc-1").putString("active.loan_account.id", "loan-1").commit();
    }

    /** Repays 100 from the account screen given, on the day picked on the form when one is given. */
    private static void repay(Class<? extends Activity> accountScreen, Calendar day) throws Exception {
        launch(accountScreen, new Intent()).findViewById(R.id.add_repayment_fab).performClick();
        Activity form = launchNext();
        if (day != null) {
            form.findViewById(R.id.dial_pad_date_select_view).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        }
        press(form.findViewById(R.id.finance_form_number_keyboard), "1", "0", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();
    }

    /** Empty or zero inputs are refused with a message and change nothing. */
    @Test
    public void emptyOrZeroInputsAreRefused() throws Exception {
        LendingFormActivity lend = launch(LendingFormActivity.class, new Intent());
        ((EditText) lend.findViewById(R.id.borrower_name_edit_text)).setText("Ann");
        ((EditText) lend.findViewById(R.id.amount_edit_text)).setText("10");
        lend.findViewById(R.id.lend_submit_button).performClick();
        lend.topUpDialog.findViewById(R.id.confirm_top_up_button).performClick();
        assertEquals(lend.getString(R.string.top_up_failed_KEY), ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getFinanceEntryDao().count());

        walletTopUp(5000);
        lend = launch(LendingFormActivity.class, new Intent());
        ((EditText) lend.findViewById(R.id.borrower_name_edit_text)).setText("Ann");
        ((EditText) lend.findViewById(R.id.amount_edit_text)).setText("0");
        lend.findViewById(R.id.lend_submit_button).performClick();
        assertEquals(lend.getString(R.string.text_invalid_amount_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getLendingAccountDao().count());

        lendingAccount("acc-1", "Ann", 1000, 0, -3);
        prefs().edit().putString("active.lending_account.id", "acc-1").commit();
        Activity detail = launch(LendingAccountDetailedActivity.class, new Intent());
        detail.findViewById(R.id.late_fees_chip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmLateFeesReceivingButton).performClick();
        assertEquals(detail.getString(R.string.label_invalid_input), ShadowToast.getTextOfLatestToast());
        assertEquals(1000.0, app().getLendingAccountDao().load("acc-1").amount, 0.001);

        detail.findViewById(R.id.add_repayment_fab).performClick();
        Activity form = launchNext();
        form.findViewById(R.id.finance_entry_save_button).performClick();
        assertEquals(form.getString(R.string.amount_required), ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getCreditRepaymentDao().count());
    }

    /** An interest or amount that is not a number is refused with a message and stores nothing. */
    @Test
    public void unreadableInterestOrAmountIsRefused() throws Exception {
        walletTopUp(5000);
        LendingFormActivity lend = launch(LendingFormActivity.class, new Intent());
        ((EditText) lend.findViewById(R.id.borrower_name_edit_text)).setText("Ann");
        ((EditText) lend.findViewById(R.id.amount_edit_text)).setText("500");
        lend.findViewById(R.id.apply_interest_radio_button).performClick();
        lend.findViewById(R.id.lend_submit_button).performClick();
        assertEquals(lend.getString(R.string.text_invalid_amount_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getLendingAccountDao().count());
        assertFalse(lend.isFinishing());

        BorrowingFormActivity borrow = launch(BorrowingFormActivity.class, new Intent());
        ((EditText) borrow.findViewById(R.id.borrower_name_edit_text)).setText("Bank");
        ((EditText) borrow.findViewById(R.id.amount_edit_text)).setText(".");
        borrow.findViewById(R.id.borrow_submit_button).performClick();
        drain();
        assertEquals(borrow.getString(R.string.expense_form_amount_invalid_toast_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getLoansAccountDao().count());
    }

    /** A goal needs a name; a bank goal needs its interest rate, which is then stored with the type. */
    @Test
    public void savingsGoalNeedsANameAndABankGoalItsRate() throws Exception {
        SavingsFormActivity form = launch(SavingsFormActivity.class,
                new Intent().putExtra("savings_goal_form_origin_key", "savings_goal_form_origin_list_fragment"));
        ((EditText) form.findViewById(R.id.goal_form_amount_edit_text)).setText("800");
        form.findViewById(R.id.custom_goal_form_submit_button).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.goal_form_name_edit_text)).getError());
        assertEquals(0, app().getSavingsGoalDao().count());

        ((EditText) form.findViewById(R.id.goal_form_name_edit_text)).setText("House");
        form.findViewById(R.id.add_savings_goal_form_bank_savings_radio).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.bank_savings_interest_rate_holder).getVisibility());
        form.findViewById(R.id.custom_goal_form_submit_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, app().getSavingsGoalDao().count());

        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) form.findViewById(R.id.add_savings_goal_interest_rate_form)).setText("4.5");
        form.findViewById(R.id.custom_goal_form_submit_button).performClick();
        SavingsGoal goal = app().getSavingsGoalDao().loadAll().get(0);
        assertEquals("bank_savings", goal.savingsType);
        assertEquals(4.5, goal.bankInterestRate, 0.001);
    }
}
