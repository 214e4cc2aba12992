package org.quatevo.com.ui.views.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import app.db.finance.FinanceEntry;
import app.db.finance.LendingAccount;
import app.db.finance.LoanAccount;
import app.db.finance.SavingsGoal;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lending, borrowing and savings jobs of the finance screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {
    private ApplicationContext app;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putString("currency_label_pref", "KES").apply();
    }

    /** Money lent within the wallet is stored and the account becomes the active one. */
    @Test
    public void lendsMoneyWithinTheWallet() {
        FinanceEntry topUp = new FinanceEntry();
        topUp.id = 1L;
        topUp.amount = 5000.0;
        topUp.categoryId = 2167L;
        topUp.entryType = 1981;
        app.getFinanceEntryDao().insertOrReplace(topUp);

        LendingFormActivity form = Robolectric.buildActivity(LendingFormActivity.class,
                new Intent(app, LendingFormActivity.class).putExtra("lending_form_origin_key", "origin_credit_main_fragment"))
                .setup().get();
        ((EditText) form.findViewById(R.id.borrower_name_edit_text)).setText("Ann");
        ((EditText) form.findViewById(R.id.amount_edit_text)).setText("1200");
        form.findViewById(R.id.lend_submit_button).performClick();
        ShadowLooper.idleMainLooper();

        List<LendingAccount> accounts = app.getLendingAccountDao().loadAll();
        assertEquals(1, accounts.size());
        assertEquals("Ann", accounts.get(0).borrowerName);
        assertEquals(1200.0, accounts.get(0).amount, 0.001);
        assertEquals(accounts.get(0).id, app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("active.lending_account.id", null));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(LendingAccountDetailedActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An amount above the wallet opens the top-up dialog and stores nothing. */
    @Test
    public void refusesToLendAboveTheWallet() {
        LendingFormActivity form = Robolectric.buildActivity(LendingFormActivity.class,
                new Intent(app, LendingFormActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.borrower_name_edit_text)).setText("Ann");
        ((EditText) form.findViewById(R.id.amount_edit_text)).setText("1200");
        form.findViewById(R.id.lend_submit_button).performClick();

        assertTrue(form.topUpDialog.isShowing());
        assertTrue(app.getLendingAccountDao().loadAll().isEmpty());
    }

    /** Money borrowed gives a loan account and a "borrowed" income entry. */
    @Test
    public void borrowsMoney() {
        BorrowingFormActivity form = Robolectric.buildActivity(BorrowingFormActivity.class,
                new Intent(app, BorrowingFormActivity.class).putExtra("loan_form_origin_key", "origin_credit_main_fragment"))
                .setup().get();
        ((EditText) form.findViewById(R.id.borrower_name_edit_text)).setText("Bank");
        ((EditText) form.findViewById(R.id.amount_edit_text)).setText("3000");
        form.findViewById(R.id.borrow_submit_button).performClick();
        ShadowLooper.idleMainLooper();

        List<LoanAccount> loans = app.getLoansAccountDao().loadAll();
        assertEquals(1, loans.size());
        assertEquals("Bank", loans.get(0).lenderName);
        List<FinanceEntry> income = app.getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.LedgerId.eq(2394L)).list();
        assertEquals(1, income.size());
        assertEquals(3000.0, income.get(0).amount, 0.001);
        assertEquals(1991, income.get(0).entryType);
    }

    /** A borrowing without a lender's name is refused and stores nothing. */
    @Test
    public void refusesABorrowingWithoutLender() {
        BorrowingFormActivity form = Robolectric.buildActivity(BorrowingFormActivity.class,
                new Intent(app, BorrowingFormActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.amount_edit_text)).setText("3000");
        form.findViewById(R.id.borrow_submit_button).performClick();

        assertTrue(app.getLoansAccountDao().loadAll().isEmpty());
    }

    /** A savings goal is created and the goal's detail screen opens. */
    @Test
    public void createsASavingsGoal() {
        SavingsFormActivity form = Robolectric.buildActivity(SavingsFormActivity.class,
                new Intent(app, SavingsFormActivity.class)
                        .putExtra("savings_goal_form_origin_key", "savings_goal_form_origin_list_fragment"))
                .setup().get();
        ((EditText) form.findViewById(R.id.goal_form_name_edit_text)).setText("Bike");
        ((EditText) form.findViewById(R.id.goal_form_amount_edit_text)).setText("800");
        form.findViewById(R.id.custom_goal_form_submit_button).performClick();
        ShadowLooper.idleMainLooper();

        List<SavingsGoal> goals = app.getSavingsGoalDao().loadAll();
        assertEquals(1, goals.size());
        assertEquals("Bike", goals.get(0).getName());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SavingsGoalDetailedActivity.class.getName(), next.getComponent().getClassName());
    }
}
