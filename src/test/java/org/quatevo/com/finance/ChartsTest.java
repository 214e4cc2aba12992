package org.quatevo.com.finance;

import static org.junit.Assert.assertEquals;
import static org.quatevo.com.finance.FinanceSupport.FINANCE;
import static org.quatevo.com.finance.FinanceSupport.entry;
import static org.quatevo.com.finance.FinanceSupport.intent;
import static org.quatevo.com.finance.FinanceSupport.launch;
import static org.quatevo.com.finance.FinanceSupport.settledUser;

import android.app.Activity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.robolectric.RobolectricTestRunner;

/**
 * Trends: the month's expenses are charted by name as shares, its income
 * likewise, and the year's expenses month by month.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    @Test
    public void theTrendTabChartsTheMonthByNameAndTheYearByMonth() throws Exception {
        settledUser();
        Calendar now = Calendar.getInstance();
        entry(1L, "Food", 200, 1981, now);
        entry(2L, "Food", 100, 1981, now);
        entry(3L, "Taxi", 150, 1981, now);
        entry(4L, "Salary", 500, 1991, now);

        Activity hub = launch(intent(FINANCE + "FinanceMainActivity").putExtra("fragment_index_key", 4));

        IPieDataSet expenses = ((PieChart) hub.findViewById(R.id.ledger_pie_chart)).getData().getDataSetByIndex(0);
        assertEquals(2, expenses.getEntryCount());
        float food = Math.max(expenses.getEntryForIndex(0).getY(), expenses.getEntryForIndex(1).getY());
        assertEquals(66.67f, food, 0.01f);
        IPieDataSet incomes = ((PieChart) hub.findViewById(R.id.ledger_income_pie_chart)).getData().getDataSetByIndex(0);
        assertEquals(1, incomes.getEntryCount());

        IBarDataSet year = ((BarChart) hub.findViewById(R.id.char_bar_view)).getData().getDataSetByIndex(0);
        assertEquals(12, year.getEntryCount());
        assertEquals(450f, year.getEntryForIndex(now.get(Calendar.MONTH)).getY(), 0.01f);
    }
}
