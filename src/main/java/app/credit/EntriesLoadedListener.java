/*
 * Receives finance entries from QueryEntriesTask and posts a ChartEntriesRunnable to the UI thread
 * to redraw the expense chart.
 */
package app.credit;

import android.app.Activity;

import app.db.finance.FinanceEntry;
import finance.loaders.QueryEntriesTask;

import java.util.List;

public final class EntriesLoadedListener implements QueryEntriesTask.EntriesCallback {
    public final FinanceChartsFragment fragment;
    public final boolean animate;

    public EntriesLoadedListener(FinanceChartsFragment fragment, boolean animate) {
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public void onEntriesLoaded(List<FinanceEntry> entries) {
        // Switch to UI thread and update UI
        Activity activity = fragment.getActivity();
        // A null activity means the fragment is no longer attached, so the entries are dropped and
        // nothing is drawn.
        if (activity == null) {
            return;
        }
        // The animate flag becomes the runnable's hasNoData argument, which decides whether an
        // empty list shows the no-data view.
        activity.runOnUiThread(new ChartEntriesRunnable(entries, animate, fragment));
    }
}
