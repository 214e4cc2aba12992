package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.entry;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.prefs;
import static org.quatevo.com.finance.FinanceSupport.row;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;
import static org.quatevo.com.finance.FinanceSupport.tap;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.db.finance.FinanceEntry;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The finance hub: without a currency the picker comes first and the choice is
 * stored and shown on the toolbar; the tab comes from the intent; the home tab groups the month's
 * entries by day, signs and colours each by its type and totals them on the income/expense/balance
 * card; an entry stored without a
 * date (as the legacy ledger stores them) is given one and listed; each page, reached by its tab or
 * a swipe, shows its own title and its own controls.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceHubTest {

    @Test
    public void withoutCurrencyThePickerComesFirstAndTheChoiceIsStored() throws Exception {
        prefs().edit().putBoolean("general_income_expense_guide_show", true)
                .putBoolean("never_forward_balance_pref", true).commit();
        Activity hub = launch(intent(FINANCE + "FinanceMainActivity"));

        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("currency picker shown", picker);
        EditText search = picker.findViewById(R.id.currency_code_picker_search);
        search.setText("KES");
        drain();
        // a tap on the currency's country name, which its row shows
        View currency = row(picker.findViewById(R.id.currency_code_picker_recycler_view), 0);
        tap(currency, currency.findViewById(R.id.item_currency_option_country_name_text_view));
        drain();

        assertEquals("KES", prefs().getString("currency_label_pref", null));
        Toolbar toolbar = hub.findViewById(R.id.finance_main_toolbar);
        TextView label = toolbar.getMenu().findItem(R.id.finance_main_edit_currency_action_menu).getActionView()
                .findViewById(R.id.eventCollectionTileActionbarCurrencyLabelTextView);
        assertEquals("KES", label.getText().toString());
        assertEquals(5, ((ViewPager2) hub.findViewById(R.id.finance_main_view_pager)).getAdapter().getItemCount());
    }

    @Test
    public void theTabComesFromTheIntent() throws Exception {
        settledUser();
        Activity hub = launch(intent(FINANCE + "FinanceMainActivity").putExtra("fragment_index_key", 1));
        BottomNavigationView navigation = hub.findViewById(R.id.finance_main_bottom_navigation);
        assertEquals(R.id.action_finance_budget, navigation.getSelectedItemId());
        assertEquals(1, ((ViewPager2) hub.findViewById(R.id.finance_main_view_pager)).getCurrentItem());
    }

    @Test
    public void monthOverviewGroupsEntriesByDayAndTotalsTheMonth() throws Exception {
        settledUser();
        Calendar march = Calendar.getInstance();
        march.set(2024, Calendar.MARCH, 5, 10, 0);
        entry(1L, "Salary", 1000, 1991, march);
        march.set(Calendar.DAY_OF_MONTH, 9);
        entry(2L, "Rent", 700, 1981, march);
        entry(3L, "Food", 100, 1981, march);
        Calendar april = Calendar.getInstance();
        april.set(2024, Calendar.APRIL, 2, 10, 0);
        entry(4L, "Other month", 50, 1981, april);

        Activity hub = launch(intent(FINANCE + "FinanceMainActivity").putExtra("finance_entry_date_key", "2024.03.15"));
        View root = hub.getWindow().getDecorView();
        RecyclerView days = root.findViewById(R.id.finance_entries_recycler_view);
        assertEquals(2, days.getAdapter().getItemCount());
        // income 1000, expense 800, balance 200: under 35% of income, so the red card
        assertEquals(View.VISIBLE, root.findViewById(R.id.finance_summary_red_card).getVisibility());
        String balance = ((TextView) root.findViewById(R.id.red_finance_total_balance_text_view)).getText().toString();
        assertTrue(balance, balance.contains("200.00"));

        // each row is signed and coloured by its type: "+" for income, "-" for an expense
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        Map<String, Integer> rows = new HashMap<>();
        for (int day = 0; day < 2; day++) {
            RecyclerView entries = days.findViewHolderForAdapterPosition(day).itemView.findViewById(R.id.item_finance_wrapper_recycler_view);
            RecyclerView.Adapter adapter = entries.getAdapter();
            for (int row = 0; row < adapter.getItemCount(); row++) {
                // bound as the list binds a row that scrolls into view
                RecyclerView.ViewHolder holder = adapter.createViewHolder(entries, 0);
                adapter.bindViewHolder(holder, row);
                TextView amount = holder.itemView.findViewById(R.id.item_finance_amount_text_view);
                rows.put(amount.getText().toString(), amount.getCurrentTextColor());
            }
        }
        assertEquals(Integer.valueOf(hub.getColor(R.color.color_M3C6B2E)), rows.get("+ KES 1,000.00"));
        assertEquals(Integer.valueOf(hub.getColor(R.color.color_M1D461F)), rows.get("- KES 700.00"));
        assertEquals(Integer.valueOf(hub.getColor(R.color.color_M1D461F)), rows.get("- KES 100.00"));
    }

    @Test
    public void anEntryWithoutDateIsDatedAndListed() throws Exception {
        settledUser();
        FinanceEntry undated = new FinanceEntry();
        undated.id = 5L;
        undated.name = "Snacks";
        undated.amount = -45;
        undated.entryType = 1981;
        undated.year = 2024;
        undated.month = Calendar.MARCH;
        session().getFinanceEntryDao().insertOrReplace(undated);

        Activity hub = launch(intent(FINANCE + "FinanceMainActivity").putExtra("finance_entry_date_key", "2024.03.15"));
        RecyclerView days = hub.getWindow().getDecorView().findViewById(R.id.finance_entries_recycler_view);
        assertEquals(1, days.getAdapter().getItemCount());
        FinanceEntry stored = session().getFinanceEntryDao().load(5L);
        assertNotNull(stored.entryDate);
        assertNotNull(stored.entryDateText);
    }

    @Test
    public void eachPageShowsItsOwnTitleAndControls() throws Exception {
        settledUser();
        AppCompatActivity hub = (AppCompatActivity) launch(intent(FINANCE + "FinanceMainActivity"));
        View root = hub.getWindow().getDecorView();
        assertTrue(onScreen(hub.findViewById(R.id.finance_add_fab)));
        assertTrue(onScreen(hub.findViewById(R.id.add_income_chip)));
        int[] tabs = {R.id.action_finance_budget, R.id.action_finance_loans, R.id.action_finance_savings, R.id.action_finance_trend};
        String[] titles = {"Budget", "Loans", "Savings", "Trends"};
        for (int page = 1; page <= 4; page++) {
            tap(root, hub.findViewById(tabs[page - 1]));
            assertEquals(titles[page - 1], hub.getSupportActionBar().getTitle().toString());
            if (page == 2) {
                assertTrue(onScreen(hub.findViewById(R.id.fragment_credit_fab)));
                assertTrue(onScreen(hub.findViewById(R.id.credit_dashboard_tab_layout)));
            }
        }
        // a swipe back through the pages: the pager reports each page it settles on
        ViewPager2 pager = hub.findViewById(R.id.finance_main_view_pager);
        for (int page = 3; page >= 1; page--) {
            pager.setCurrentItem(page);
            drain();
            assertEquals(titles[page - 1], hub.getSupportActionBar().getTitle().toString());
        }
    }
}
