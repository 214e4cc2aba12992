package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.clickRow;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.entry;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.prefs;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;
import static org.quatevo.com.finance.FinanceSupport.tapCover;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.db.finance.FinanceEntry;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao;
import org.robolectric.RobolectricTestRunner;

/**
 * Carry forward: last month's surplus becomes an income entry in this month and
 * an offsetting expense in that month, which then balances, so the screen has nothing left to offer.
 * The hub offers the surplus on its sheet, where "never ask" is remembered; with "always" set, the
 * hub carries the surplus forward by itself, once.
 */
@RunWith(RobolectricTestRunner.class)
public class CarryForwardTest {

    @Test
    public void lastMonthsSurplusBecomesThisMonthsIncome() throws Exception {
        settledUser();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        lastMonth.add(Calendar.MONTH, -1);
        entry(1L, "Salary", 500, 1991, lastMonth);
        entry(2L, "Food", 200, 1981, lastMonth);

        Activity screen = launch(intent(FINANCE + "BalanceCarryForwardActivity"));
        RecyclerView months = screen.findViewById(R.id.recycler_view);
        assertEquals(1, months.getAdapter().getItemCount());
        clickRow(months, 0, R.id.item_balance_forward_action_button);
        drain();

        Calendar now = Calendar.getInstance();
        List<FinanceEntry> forwarded = session().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.EntryType.eq(1991),
                        FinanceEntryDao.Properties.Month.eq(now.get(Calendar.MONTH)),
                        FinanceEntryDao.Properties.Year.eq(now.get(Calendar.YEAR))).list();
        assertEquals(1, forwarded.size());
        assertEquals(300.0, forwarded.get(0).amount, 0.001);
        // the food expense and the offsetting one
        assertEquals(2, session().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.EntryType.eq(1981),
                        FinanceEntryDao.Properties.Month.eq(lastMonth.get(Calendar.MONTH))).count());
        assertEquals(FINANCE + "FinanceMainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void theHubOffersTheSurplusAndRemembersNeverAsk() throws Exception {
        Activity hub = hubAfterASurplus();
        View sheet = hub.findViewById(R.id.finance_balance_forward_bottom_sheet_view);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        String offer = ((TextView) hub.findViewById(R.id.bottom_sheet_balance_forward_message_text_view)).getText().toString();
        assertTrue(offer, offer.contains("300.00"));

        hub.findViewById(R.id.bottom_sheet_never_forward_balance_action_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(prefs().getBoolean("never_forward_balance_pref", false));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
    }

    /** The offer's sheet opens over a cover on the month's page: a tap behind the sheet lands there and closes both. */
    @Test
    public void aTapBehindTheOfferLandsOnItsCoverAndClosesIt() throws Exception {
        Activity hub = hubAfterASurplus();
        View cover = hub.findViewById(R.id.bottom_sheet_shade_view);
        tapCover(hub.getWindow().getDecorView(), cover, hub.findViewById(R.id.finance_entries_recycler_view));
        View sheet = hub.findViewById(R.id.finance_balance_forward_bottom_sheet_view);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void withAlwaysSetTheHubCarriesTheSurplusForwardOnce() throws Exception {
        prefs().edit().putString("currency_label_pref", "KES")
                .putBoolean("general_income_expense_guide_show", true)
                .putBoolean("automatic_balance_forward_pref", true).commit();
        lastMonthsSurplus();

        launch(intent(FINANCE + "FinanceMainActivity"));
        launch(intent(FINANCE + "FinanceMainActivity"));

        Calendar now = Calendar.getInstance();
        List<FinanceEntry> forwarded = session().getFinanceEntryDao().queryBuilder()
                .where(FinanceEntryDao.Properties.EntryType.eq(1991),
                        FinanceEntryDao.Properties.Month.eq(now.get(Calendar.MONTH)),
                        FinanceEntryDao.Properties.Year.eq(now.get(Calendar.YEAR))).list();
        assertEquals(1, forwarded.size());
        assertEquals(300.0, forwarded.get(0).amount, 0.001);
    }

    /** The finance hub opened, guide seen, after a month in surplus. */
    private static Activity hubAfterASurplus() throws Exception {
        prefs().edit().putString("currency_label_pref", "KES")
                .putBoolean("general_income_expense_guide_show", true).commit();
        lastMonthsSurplus();
        return launch(intent(FINANCE + "FinanceMainActivity"));
    }

    /** Income 500 and expenses 200 last month; the same month a year before is no part of it. */
    private static void lastMonthsSurplus() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        lastMonth.add(Calendar.MONTH, -1);
        entry(1L, "Salary", 500, 1991, lastMonth);
        entry(2L, "Food", 200, 1981, lastMonth);
        lastMonth.add(Calendar.YEAR, -1);
        entry(3L, "Bonus", 900, 1991, lastMonth);
    }
}
