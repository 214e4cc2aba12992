/*
 * Runs on the UI thread to fill the expense pie chart of a FinanceChartsFragment from loaded
 * finance entries. For an empty list with hasNoData set, it shows the no-data view and stops.
 * Otherwise it shows the data view and turns each entry into a NamedAmount. Amounts with the same
 * name are merged through AmountSummer, each merged amount gets a colour, and the pairs go to
 * FinanceChartsFragment.updateExpensePieChart.
 */
package app.credit;

import android.graphics.Color;
import android.view.View;

import app.auth.AppConstants;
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

public final class ChartEntriesRunnable implements Runnable {

    public final List entries;
    /**
     * Read only when entries is empty: true shows the no-data view, false falls through and draws
     * an empty chart. EntriesLoadedListener passes its animate flag here.
     */
    public final boolean hasNoData;
    public final FinanceChartsFragment fragment;

    public ChartEntriesRunnable(List entries, boolean hasNoData, FinanceChartsFragment fragment) {
        this.entries = entries;
        this.hasNoData = hasNoData;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // An empty list with hasNoData false skips this branch; the colour loop then runs zero
            // times and an empty pair list is sent to the chart.
            if (entries.isEmpty()) {
                if (hasNoData) {
                    View view = fragment.noDataView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    View view2 = fragment.dataView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataView");
                        throw null;
                    }
                    view2.setVisibility(View.GONE);
                    return;
                }
            }

            View view3 = fragment.noDataView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataView");
                throw null;
            }
            view3.setVisibility(View.GONE);
            View view4 = fragment.dataView;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataView");
                throw null;
            }
            view4.setVisibility(View.VISIBLE);

            List<String> colorCodes = ColorUtils.hexColors;
            List colorList = AppConstants.colorPalette;
            // The palette is copied into a mutable list so colours can be taken from the front,
            // one per merged name, in palette order.
            List<Integer> colorArray = ColorUtils.parseColors(CollectionsKt.toList((Iterable) colorList));
            List<Integer> colors = CollectionsKt.toMutableList(colorArray);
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
                // Example: with a palette of three colours and five merged names, the first three
                // names get the palette colours in order and the last two get random ones.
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
            // Pairs keep the order returned by sumByName. A new Random is used for each missing
            // colour, so once the palette runs out the same name can get a different colour on
            // each run.
            FinanceChartsFragment.updateExpensePieChart(fragment, chartEntries);
        } catch (IllegalStateException e2) {
            // lifeCycle owner state lost, abort update
        }
    }
}
