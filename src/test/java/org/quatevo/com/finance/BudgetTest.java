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
import static org.quatevo.com.finance.FinanceSupport.row;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;
import static org.quatevo.com.finance.FinanceSupport.tap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.db.finance.Budget;
import app.db.finance.BudgetExpense;
import app.db.finance.FinanceEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Budgets: a new budget is stored; a nameless one is refused; a listed budget
 * opens from where its row shows it; the tracking screen shows budgeted, spent and remaining; spending past the remaining amount warns first and is saved,
 * with its budget link, only once confirmed; a closed budget shows the picked month's spending, and
 * what is left follows that month alone, past which it warns too; an edited budget keeps its new name and amount, queued
 * for sync; a deleted budget is gone.
 */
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
        // a new budget is queued for sync as created
        long id = budgets.get(0).id;
        assertEquals(1, session().getSynchronizationLedgerDao().queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(id),
                        SynchronizationLedgerDao.Properties.Operation.eq("create_ops")).count());
    }

    @Test
    public void aBudgetOpensFromTheListWhereItsRowShowsItsBar() throws Exception {
        settledUser();
        session().getBudgetDao().insertOrReplace(new Budget(5L, "Rent", 900.0, false, true));
        Activity hub = launch(intent(FINANCE + "FinanceMainActivity").putExtra("fragment_index_key", 1));
        View budget = row(hub.getWindow().getDecorView().findViewById(R.id.budget_list_recycler_view), 0);
        // nothing spent yet: the green bar shows, with a height of its own
        assertTrue(budget.findViewById(R.id.item_budget_green_progress_bar).getHeight() > 0);
        // a tap on the budget's name, which its row shows
        tap(budget, budget.findViewById(R.id.item_budget_name_text_view));
        Intent toBudget = nextStarted();
        assertEquals(FINANCE + "BudgetExpensesActivity", toBudget.getComponent().getClassName());
        assertEquals(5L, toBudget.getLongExtra("budget_id_if_any_key", -1));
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
        // what is left shows as a bar of its own height
        assertTrue(tracking.findViewById(R.id.budget_green_progress_bar).getHeight() > 0);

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

    @Test
    public void aClosedBudgetShowsThePickedMonth() throws Exception {
        settledUser();
        session().getBudgetDao().insertOrReplace(new Budget(6L, "Fuel", 400.0, true, false));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        lastMonth.add(Calendar.MONTH, -1);
        FinanceEntry now = entry(60L, "Petrol", 100, 1981, Calendar.getInstance());
        FinanceEntry before = entry(61L, "Diesel", 40, 1981, lastMonth);
        session().getBudgetExpenseDao().insertOrReplace(new BudgetExpense(62L, 6L, now.id));
        session().getBudgetExpenseDao().insertOrReplace(new BudgetExpense(63L, 6L, before.id));

        Activity tracking = launch(intent(FINANCE + "BudgetExpensesActivity").putExtra("budget_id_if_any_key", 6L));
        assertTrue(text(tracking, R.id.budget_spent_amount_text_view).contains("100.00"));
        tracking.findViewById(R.id.finance_selected_month_chip).performClick();
        drain();
        List<View> pickers = new ArrayList<>();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, pickers);
        ((NumberPicker) pickers.get(0)).setValue(lastMonth.get(Calendar.MONTH));
        ((NumberPicker) pickers.get(1)).setValue(lastMonth.get(Calendar.YEAR));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        drain();
        assertTrue(text(tracking, R.id.budget_spent_amount_text_view).contains("40.00"));
        assertTrue(text(tracking, R.id.budget_pending_amount_text_view).contains("360.00"));

        tracking.findViewById(R.id.add_expense_fab).performClick();
        drain();
        String offer = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(offer, offer.contains("360.00"));

        // a closed budget (as one saved with neither open nor closed picked) warns past what is left too
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity categories = launch(nextStarted());
        clickRow(categories.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        Activity form = launch(nextStarted());
        press(form.findViewById(R.id.finance_form_number_keyboard), "4", "5", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();
        String warning = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(warning, warning.contains(form.getString(R.string.budget_limit_text_one)));
        assertEquals(2, session().getFinanceEntryDao().count());
    }

    @Test
    public void anEditedBudgetKeepsItsNewNameAndAmount() throws Exception {
        settledUser();
        session().getBudgetDao().insertOrReplace(new Budget(9L, "Fuel", 300.0, false, true));
        Activity tracking = launch(intent(FINANCE + "BudgetExpensesActivity").putExtra("budget_id_if_any_key", 9L));
        Toolbar toolbar = tracking.findViewById(R.id.one_time_budget_toolbar);
        toolbar.getMenu().findItem(R.id.detailed_edit_action_menu).getActionView().performClick();
        drain();

        List<View> fields = new ArrayList<>();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, fields);
        assertEquals("Fuel", ((EditText) fields.get(0)).getText().toString());
        ((EditText) fields.get(0)).setText("Fuel and parking");
        ((EditText) fields.get(1)).setText("450");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        drain();

        Budget edited = session().getBudgetDao().load(9L);
        assertEquals("Fuel and parking", edited.name);
        assertEquals(450.0, edited.maximumAmount, 0.001);
        assertEquals(1, session().getSynchronizationLedgerDao().queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(9L),
                        SynchronizationLedgerDao.Properties.Operation.eq("update_ops")).count());
    }

    /** The views of a type in a dialog built in code, in their order on screen. */
    private static void views(View view, Class<? extends View> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
