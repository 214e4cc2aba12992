/*
 * Runs on the UI thread to fill the income pie chart of a FinanceChartsFragment. For an empty list
 * with hasNoData set, it shows the no-data view and stops. Otherwise it shows the data view and
 * turns each entry into a NamedAmount. Equal names are merged through AmountSummer, each merged
 * amount gets a colour, and the pairs go to FinanceChartsFragment.updateIncomePieChart.
 */
package app.credit;

import android.graphics.Color;
import android.view.View;

import app.auth.ColorUtils;
import app.db.finance.FinanceEntry;
import app.finance.AmountSummer;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import model2.NamedAmount;


import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class PieColorsRunnable implements Runnable {

    public final List entries;
    /**
     * Read only when entries is empty; PieEntriesLoadedListener supplies its animate flag here.
     */
    public final boolean hasNoData;
    public final FinanceChartsFragment fragment;

    public PieColorsRunnable(List entries, boolean hasNoData, FinanceChartsFragment fragment) {
        this.entries = entries;
        this.hasNoData = hasNoData;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // An empty list with hasNoData false skips this branch and ends with an empty pair
            // list sent to the chart.
            if (entries.isEmpty()) {
                if (hasNoData) {
                    View noDataView = fragment.noDataView;
                    if (noDataView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                        throw null;
                    }
                    noDataView.setVisibility(View.VISIBLE);
                    View dataView = fragment.dataView;
                    if (dataView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataView");
                        throw null;
                    }
                    dataView.setVisibility(View.GONE);
                    return;
                }
            }

            View noDataView2 = fragment.noDataView;
            if (noDataView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                throw null;
            }
            noDataView2.setVisibility(View.GONE);
            View dataView2 = fragment.dataView;
            if (dataView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataView");
                throw null;
            }
            dataView2.setVisibility(View.VISIBLE);

            // Only the first 12 chart colours are taken. chartColors must return at least 12
            // values, or indexing throws ArrayIndexOutOfBoundsException, which the catch below
            // does not handle.
            int[] materialColors = ColorUtils.chartColors();
            List<Integer> colors = new ArrayList<>(12);
            for (int i = 0; i < 12; i++) {
                colors.add(materialColors[i]);
            }

            ArrayList<NamedAmount> moneyEntries = new ArrayList<>();
            for (Object t : entries) {
                NamedAmount costEntry = new NamedAmount((FinanceEntry) t);
                moneyEntries.add(costEntry);
            }

            AmountSummer dataHelper = fragment.dataHelper;
            dataHelper.getClass();
            // Sum up costs with the same name
            ArrayList<NamedAmount> summedEntries = AmountSummer.sumByName(moneyEntries);
            ArrayList<Pair<NamedAmount, Integer>> chartEntries = new ArrayList<>();
            for (int i = 0, count = summedEntries.size(); i < count; i++) {
                Integer color;
                // Example: 14 merged names take the 12 chart colours in order, and the 13th and
                // 14th get random colours.
                if (!colors.isEmpty()) {
                    color = ((Number) CollectionsKt.removeFirst(colors)).intValue();
                } else {
                    // Generate random color
                    Random rnd = new Random();
                    // Random red stays below 250 and green and blue below 200, so a random colour
                    // is never white; Color.rgb makes it fully opaque.
                    int red = rnd.nextInt(250);
                    int green = rnd.nextInt(200);
                    int blue = rnd.nextInt(200);
                    color = Color.rgb(red, green, blue);
                }
                chartEntries.add(new Pair<>(summedEntries.get(i), color));
            }
            // A new Random is made for each missing colour, so once the 12 are used up, repeated
            // runs can colour the same name differently.
            FinanceChartsFragment.updateIncomePieChart(fragment, chartEntries);
        } catch (IllegalStateException e2) {
            // lifeCycle owner state lost, abort update
        }
    }
}
