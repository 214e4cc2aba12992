package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.finance.FinanceSupport.tapWord;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.db.finance.AutoTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.LedgeEntryDao;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A custom category: a name the search does not find is offered for creation;
 * the category is stored and the amount form opens for it; a blank name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomCategoryTest {

    @Test
    public void aNewCategoryIsStoredAndOpensTheAmountForm() throws Exception {
        settledUser();
        Activity categories = launch(intent(FINANCE + "ExpenseFormActivity"));
        ((EditText) categories.findViewById(R.id.finance_form_search_edit_text)).setText("Gym club");
        drain();
        // the search finds nothing and offers to create the category
        TextView create = categories.findViewById(R.id.finance_form_search_no_data_create_view);
        assertTrue(onScreen(create));
        assertEquals("Create", create.getText().toString());
        tap(categories.getWindow().getDecorView(), create);

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.new_ledger_name_edit_text);
        assertEquals("Gym club", name.getText().toString());
        // the dialog is 280dp wide; its name field takes a tap and its submit is tapped at its word
        assertEquals(Math.round(280 * categories.getResources().getDisplayMetrics().density), name.getWidth());
        InputMethodManager keyboard = (InputMethodManager) categories.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        tap(dialog.getWindow().getDecorView(), name);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        tapWord(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.new_ledger_submit_button), "New ledger submit");
        drain();

        AutoTag created = session().getLedgeEntryDao().queryBuilder()
                .where(LedgeEntryDao.Properties.Name.eq("Gym club")).unique();
        assertEquals(1981, created.ledgeType);
        assertTrue(created.isCustom);
        Intent toAmount = nextStarted();
        assertEquals(FINANCE + "FinanceAmountsEntryForm", toAmount.getComponent().getClassName());
        assertEquals((long) created.id, toAmount.getLongExtra("finance_ledger_id_key", -1L));
    }

    @Test
    public void aBlankNameIsRefused() throws Exception {
        settledUser();
        Activity categories = launch(intent(FINANCE + "ExpenseFormActivity"));
        long before = session().getLedgeEntryDao().count();
        TextView add = categories.findViewById(R.id.finance_add_category_button);
        assertEquals("Add category", add.getText().toString());
        tap(categories.getWindow().getDecorView(), add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_ledger_name_edit_text)).setText(" ");
        dialog.findViewById(R.id.new_ledger_submit_button).performClick();
        assertEquals(before, session().getLedgeEntryDao().count());
        assertTrue(dialog.isShowing());
    }
}
