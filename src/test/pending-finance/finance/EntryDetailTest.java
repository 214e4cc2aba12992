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
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A transaction's detail screen (issue 13, job 7): switching it to income retypes the stored
 * entry, and delete (after its confirmation) removes it and returns to the hub.
 */
@Ignore("runs once ApplicationContext and the finance screens are in the build")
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
        confirm.findViewById(R.id.ok_alert_dialog_option).performClick();
        drain();
        assertNull(session().getFinanceEntryDao().load(7L));
        assertEquals(FINANCE + "FinanceMainActivity", nextStarted().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
