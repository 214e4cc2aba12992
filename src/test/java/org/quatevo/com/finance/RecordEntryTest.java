package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.clickRow;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.press;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;
import static org.quatevo.com.finance.FinanceSupport.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.db.finance.FinanceEntry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Recording money: the hub's add button, the category picker and the
 * amount form store an expense negative (queued for sync) and income positive, with the notes of
 * the notes sheet; an empty amount is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordEntryTest {

    @Test
    public void anExpenseIsStoredNegativeAndQueuedForSync() throws Exception {
        settledUser();
        Activity hub = launch(intent(FINANCE + "FinanceMainActivity").putExtra("finance_entry_date_key", "2024.03.15"));
        tap(hub.getWindow().getDecorView(), hub.findViewById(R.id.finance_add_fab));
        Dialog chooser = ShadowDialog.getLatestDialog();
        TextView expense = chooser.findViewById(R.id.expense_action_view);
        assertEquals("Expense", expense.getText().toString());
        tap(chooser.getWindow().getDecorView(), expense);
        Intent toExpenses = nextStarted();
        assertEquals(FINANCE + "ExpenseFormActivity", toExpenses.getComponent().getClassName());

        Activity categories = launch(toExpenses);
        clickRow(categories.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        Intent toAmount = nextStarted();
        assertEquals(FINANCE + "FinanceAmountsEntryForm", toAmount.getComponent().getClassName());

        Activity form = launch(toAmount);
        press(form.findViewById(R.id.finance_form_number_keyboard), "2", "5", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();

        List<FinanceEntry> entries = session().getFinanceEntryDao().loadAll();
        assertEquals(1, entries.size());
        assertEquals(-250.0, entries.get(0).amount, 0.001);
        assertEquals(1981, entries.get(0).entryType);
        assertEquals(2, entries.get(0).month);
        // Saved without notes: the notes preview's placeholder is no note.
        assertEquals("", entries.get(0).notes);
        assertEquals(1, session().getSynchronizationLedgerDao().queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(entries.get(0).id),
                        SynchronizationLedgerDao.Properties.Operation.eq("create_ops")).count());
        assertEquals(FINANCE + "FinanceMainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void incomeIsStoredPositive() throws Exception {
        settledUser();
        Activity hub = launch(intent(FINANCE + "FinanceMainActivity"));
        tap(hub.getWindow().getDecorView(), hub.findViewById(R.id.add_income_chip));
        Intent toIncome = nextStarted();
        assertEquals(FINANCE + "IncomeFormActivity", toIncome.getComponent().getClassName());

        Activity categories = launch(toIncome);
        clickRow(categories.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        Activity form = launch(nextStarted());
        press(form.findViewById(R.id.finance_form_number_keyboard), "1", "2", "0", "0");
        // Notes are written in the notes sheet, which shows on opening it and closes on saving them.
        EditText notes = form.findViewById(R.id.expense_notes_action_edit_text);
        assertFalse(onScreen(notes));
        form.findViewById(R.id.finance_amounts_form_bottom_sheet_notes_text_view).performClick();
        assertTrue(onScreen(notes));
        notes.setText("March salary");
        tap(form.getWindow().getDecorView(), form.findViewById(R.id.expense_notes_save_button));
        assertFalse(onScreen(notes));
        assertEquals("March salary", ((TextView) form.findViewById(R.id.finance_input_notes_text_view)).getText().toString());
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();

        FinanceEntry income = session().getFinanceEntryDao().loadAll().get(0);
        assertEquals(1200.0, income.amount, 0.001);
        assertEquals(1991, income.entryType);
        assertEquals("March salary", income.notes);
    }

    @Test
    public void anEmptyAmountIsRefusedAndNothingIsStored() throws Exception {
        settledUser();
        Activity categories = launch(intent(FINANCE + "ExpenseFormActivity"));
        clickRow(categories.findViewById(R.id.finance_form_options_recycler_view), 0, R.id.item_finance_ledger_container);
        Activity form = launch(nextStarted());
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();
        assertEquals(0, session().getFinanceEntryDao().count());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
