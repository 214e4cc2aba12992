package app.credit;

import android.graphics.Color;
import android.view.View;

import app.auth.AppConstants;
import app.auth.ColorUtils;
import app.db.finance.FinanceEntry;
import app.finance.AmountSummer;
import c9.e_2;
import d6.b_2;
import d9.j_2;
import d9.m_2;
import model2.NamedAmount;

import o9.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fills the expense pie chart from raw finance entries on the UI thread, or shows the no-data view
 * instead.
 */
public final class ChartEntriesRunnable implements Runnable {

    public final List entries;
    public final boolean hasNoData;
    public final FinanceChartsFragment fragment;

    public ChartEntriesRunnable(List entries, boolean hasNoData, FinanceChartsFragment fragment) {
        this.entries = entries;
        this.hasNoData = hasNoData;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any IllegalStateException stops the run where it occurs, possibly after the views have
        // already been switched.
        try {
            // With hasNoData false an empty list falls through: the data view is shown and the
            // chart gets an empty entry list.
            if (entries.isEmpty()) {
                if (hasNoData) {
                    View view = fragment.noDataView;
                    if (view == null) {
                        Intrinsics.k("noDataView");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    View view2 = fragment.dataView;
                    if (view2 == null) {
                        Intrinsics.k("dataView");
                        throw null;
                    }
                    view2.setVisibility(View.GONE);
                    return;
                }
            }

            View view3 = fragment.noDataView;
            if (view3 == null) {
                Intrinsics.k("noDataView");
                throw null;
            }
            view3.setVisibility(View.GONE);
            View view4 = fragment.dataView;
            if (view4 == null) {
                Intrinsics.k("dataView");
                throw null;
            }
            view4.setVisibility(View.VISIBLE);

            List<String> colorCodes = ColorUtils.colorCodes;
            List colorList = AppConstants.colorPalette;
            int[] colorArray = ColorUtils.parseColors(b_2.t((Iterable) colorList));
            List<Integer> colors = m_2.T(colorArray);
            ArrayList<NamedAmount> moneyEntries = new ArrayList<>();
            for (Object t : entries) {
                NamedAmount costEntry = new NamedAmount((FinanceEntry) t);
                moneyEntries.add(costEntry);
            }

            AmountSummer dataHelper = fragment.dataHelper;
            // Throws NullPointerException if dataHelper is null, which the catch below does not
            // handle.
            dataHelper.getClass();
            // Sum up costs with the same name
            ArrayList<NamedAmount> summedEntries = AmountSummer.sumByName(moneyEntries);
            // Chart entries follow the order of the summed list, one color per entry.
            ArrayList<e_2> chartEntries = new ArrayList<>();
            for (int i = 0, count = summedEntries.size(); i < count; i++) {
                Integer color;
                if (!colors.isEmpty()) {
                    color = ((Number) j_2.D(colors)).intValue();
                } else {
                    // Generate random color
                    Random rnd = new Random();
                    int red = rnd.nextInt(250);
                    int green = rnd.nextInt(200);
                    int blue = rnd.nextInt(200);
                    color = Color.rgb(red, green, blue);
                }
                chartEntries.add(new e_2(summedEntries.get(i), color));
            }
            FinanceChartsFragment.updateExpensePieChart(fragment, chartEntries);
        } catch (IllegalStateException e2) {
            // lifeCycle owner state lost, abort update
        }
    }
}
