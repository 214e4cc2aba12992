package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.clickRow;
import static org.quatevo.com.finance.FinanceSupport.drain;
import static org.quatevo.com.finance.FinanceSupport.entry;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.session;
import static org.quatevo.com.finance.FinanceSupport.settledUser;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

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
 * Carry forward (issue 13, job 8): last month's surplus becomes an income entry in this month and
 * an offsetting expense in that month, which then balances, so the screen has nothing left to offer.
 */
@Ignore("runs once ApplicationContext and the finance screens are in the build")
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
}
