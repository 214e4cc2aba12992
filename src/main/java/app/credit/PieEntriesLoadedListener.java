/*
 * Receives finance entries from QueryEntriesTask and posts a PieColorsRunnable to the UI thread to
 * redraw the income pie chart.
 */
package app.credit;

import app.db.finance.FinanceEntry;
import finance.loaders.QueryEntriesTask;

import java.util.List;

public final class PieEntriesLoadedListener implements QueryEntriesTask.EntriesCallback {
    public final FinanceChartsFragment fragment;
    public final boolean animate;

    public PieEntriesLoadedListener(FinanceChartsFragment fragment, boolean animate) {
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public void onEntriesLoaded(List<FinanceEntry> entries) {
        // Switch to UI thread and update UI
        final android.app.Activity activity = fragment.getActivity();
        // A null activity means the fragment is no longer attached, so the entries are discarded.
        if (activity == null) {
            return;
        }
        // animate is passed on as the runnable's hasNoData flag.
        activity.runOnUiThread(new PieColorsRunnable(entries, animate, fragment));
    }


}
