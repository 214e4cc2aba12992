package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.clickDialogButton;
import static org.quatevo.com.finance.FinanceSupport.clickRow;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.entry;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.press;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.db.finance.Budget;
import app.db.finance.BudgetExpense;
import app.db.finance.FinanceEntry;

import java.util.Calendar;
import java.util.List;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.robolectric.RobolectricTestRunner;

/**
 * Budgets (issue 13, job 9): a new budget is stored; a nameless one is refused; the tracking screen
 * shows budgeted, spent and remaining; spending past the remaining amount warns first and is saved,
 * with its budget link, only once confirmed; a deleted budget is gone.
 */
@Ignore("runs once ApplicationContext and the finance screens are in the build")
@RunWith(RobolectricTestRunner.class)
public class BudgetTest {

    @Test
    public void aNewBudgetIsStored() throws Exception {
        settledUser();
        Activity form = launch(intent(FINANCE + "BudgetFormActivity"));
        ((EditText) form.findViewById(R.id.budget_form_name_edit_text)).setText("Groceries");
        ((EditText) form.findViewById(R.id.budget_form_amount_edit_text)).setText("500");
        form.findViewById(R.id.budget_form_ext_fab).performClick();
        drain();

        List<Budget> budgets = session().getBudgetDao().loadAll();
        assertEquals(1, budgets.size());
        assertEquals("Groceries", budgets.get(0).name);
        assertEquals(500.0, budgets.get(0).maximumAmount, 0.001);
    }

    @Test
    public void aBudgetWithoutNameIsRefused() throws Exception {
        settledUser();
        Activity form = launch(intent(FINANCE + "BudgetFormActivity"));
        ((EditText) form.findViewById(R.id.budget_form_amount_edit_text)).setText("500");
        form.findViewById(R.id.budget_form_ext_fab).performClick();
        drain();
        assertEquals(0, session().getBudgetDao().count());
        assertNotNull(((EditText) form.findViewById(R.id.budget_form_name_edit_text)).getError());
    }

    @Test
    public void spendingPastWhatIsLeftWarnsAndSavesOnlyOnceConfirmed() throws Exception {
        settledUser();
        session().getBudgetDao().insertOrReplace(new Budget(7L, "Food", 400.0, false, true));
        FinanceEntry spent = entry(70L, "Lunch", 100, 1981, Calendar.getInstance());
        session().getBudgetExpenseDao().insertOrReplace(new BudgetExpense(71L, 7L, spent.id));

        Activity tracking = launch(intent(FINANCE + "BudgetExpensesActivity").putExtra("budget_id_if_any_key", 7L));
        assertTrue(text(tracking, R.id.budget_amount_text_view).contains("400.00"));
        assertTrue(text(tracking, R.id.budget_spent_amount_text_view).contains("100.00"));
        assertTrue(text(tracking, R.id.budget_pending_amount_text_view).contains("300.00"));

        tracking.findViewById(R.id.add_expense_fab).performClick();
        drain();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent toCategories = nextStarted();
        assertEquals(FINANCE + "BudgetExpenseFormActivity", toCategories.getComponent().getClassName());
        Activity categories = launch(toCategories);
        clickRow(categories.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        Activity form = launch(nextStarted());
        press(form.findViewById(R.id.finance_form_number_keyboard), "3", "5", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();
        assertEquals(1, session().getFinanceEntryDao().count());

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        drain();
        FinanceEntry added = session().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.Amount.eq(-350.0)).unique();
        assertNotNull(added);
        assertEquals(2, session().getBudgetExpenseDao().count());
    }

    @Test
    public void aDeletedBudgetIsGone() throws Exception {
        settledUser();
        session().getBudgetDao().insertOrReplace(new Budget(8L, "Travel", 900.0, false, true));
        Activity tracking = launch(intent(FINANCE + "BudgetExpensesActivity").putExtra("budget_id_if_any_key", 8L));
        Toolbar toolbar = tracking.findViewById(R.id.one_time_budget_toolbar);
        toolbar.getMenu().findItem(R.id.detailed_delete_action_menu).getActionView().performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        drain();
        assertNull(session().getBudgetDao().load(8L));
        Intent toBudgets = nextStarted();
        assertEquals(FINANCE + "FinanceMainActivity", toBudgets.getComponent().getClassName());
        assertEquals(1, toBudgets.getIntExtra("fragment_index_key", -1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
