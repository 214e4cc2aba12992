package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.entry;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A transaction's detail screen: switching it to income retypes the stored
 * entry, and delete (after its confirmation) removes it and returns to the hub; a new name is
 * stored as typed, and edit opens the amount form on the same entry, whose new amount replaces
 * the old one; both changes are queued for sync as updates.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailTest {

    @Test
    public void retypeThenDelete() throws Exception {
        settledUser();
        entry(7L, "Rent", 500, 1981, Calendar.getInstance());
        Activity detail = launch(intent(FINANCE + "FinanceEntryDetailedActivity").putExtra("finance_entry_id_key", 7L));
        TextView amount = detail.findViewById(R.id.ledger_amount_text_view);
        assertTrue(amount.getText().toString(), amount.getText().toString().startsWith("-KES"));

        ((RadioGroup) detail.findViewById(R.id.finance_entry_category_radio_group)).check(R.id.finance_entry_income_radio);
        drain();
        assertEquals(1991, session().getFinanceEntryDao().load(7L).entryType);
        assertTrue(amount.getText().toString(), amount.getText().toString().startsWith("+KES"));

        Toolbar toolbar = detail.findViewById(R.id.finance_detailed_toolbar);
        toolbar.getMenu().findItem(R.id.menu_delete_finance_entry).getActionView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView ok = confirm.findViewById(R.id.ok_alert_dialog_option);
        assertEquals("OK", ok.getText().toString());
        assertTrue(onScreen(ok));
        tap(confirm.getWindow().getDecorView(), ok);
        drain();
        assertNull(session().getFinanceEntryDao().load(7L));
        assertEquals(FINANCE + "FinanceMainActivity", nextStarted().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void renameThenEditTheAmount() throws Exception {
        settledUser();
        entry(8L, "Rent", 500, 1981, Calendar.getInstance());
        Activity detail = launch(intent(FINANCE + "FinanceEntryDetailedActivity").putExtra("finance_entry_id_key", 8L));
        ((EditText) detail.findViewById(R.id.ledger_name_text_view)).setText("House rent");
        assertEquals("House rent", session().getFinanceEntryDao().load(8L).name);

        Toolbar toolbar = detail.findViewById(R.id.finance_detailed_toolbar);
        toolbar.getMenu().findItem(R.id.menu_edit_finance_entry).getActionView().performClick();
        Intent toForm = nextStarted();
        assertEquals(FINANCE + "FinanceAmountsEntryForm", toForm.getComponent().getClassName());
        Activity form = launch(toForm);
        press(form.findViewById(R.id.finance_form_number_keyboard), "8", "0");
        form.findViewById(R.id.finance_entry_save_button).performClick();
        drain();

        assertEquals(1, session().getFinanceEntryDao().count());
        assertEquals(-80.0, session().getFinanceEntryDao().load(8L).amount, 0.001);
        assertEquals(1, session().getSynchronizationLedgerDao().queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(8L),
                        SynchronizationLedgerDao.Properties.Operation.eq("update_ops")).count());
        assertEquals(FINANCE + "FinanceMainActivity", nextStarted().getComponent().getClassName());
    }
}
