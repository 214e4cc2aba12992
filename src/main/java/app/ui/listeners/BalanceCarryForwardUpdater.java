/*
 * Updates the balance carry-forward screen once a lookup has finished, using the activity, result
 * count and entry list captured by the constructor. run always hides the progress bar first. It
 * then either reports that nothing is left to reconcile and leaves the screen, or copies the
 * entries into the activity's own list, refreshes the adapter and calls loadBalanceForward. It
 * touches views, so run has to execute on the UI thread.
 */
package app.ui.listeners;

import org.quatevo.com.R;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.BalanceCarryForwardActivity;

public final class BalanceCarryForwardUpdater implements Runnable {

    public final BalanceCarryForwardActivity activity;
    public final int resultCount;
    public final List entries;

    public BalanceCarryForwardUpdater(
            BalanceCarryForwardActivity activity,
            int resultCount,
            ArrayList entries) {
        this.activity = activity;
        this.resultCount = resultCount;
        this.entries = entries;
    }

    @Override
    public void run() {
        final BalanceCarryForwardActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final List entries = this.entries;
        Intrinsics.checkNotNullParameter(entries, "$entries");
        final int resultCount = this.resultCount;
        try {

            View progressBar = activity.progressBar;
            if (progressBar == null) Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            progressBar.setVisibility(View.GONE);
            // The branch depends on resultCount, not on the size of entries: a count of 0 or less
            // shows the toast and goes back even when entries holds items.
            if (resultCount < 1) {
                Toast.makeText(
                        activity.getApplicationContext(),
                        activity.getResources().getString(R.string.you_re_all_set_your_balances_have_been_reconciled),
                        Toast.LENGTH_LONG).show();
                activity.onBackPressed();
                return;
            }
            List dataSet = activity.entries;

            // Clearing before adding replaces the old rows instead of appending to them, and the
            // adapter is notified only after both steps so it redraws from the final contents.
            dataSet.clear();
            dataSet.addAll(entries);

            RecyclerView.Adapter recyclerViewAdapter = activity.recyclerViewAdapter;
            if (recyclerViewAdapter == null)
                Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
            recyclerViewAdapter.notifyDataSetChanged();

            activity.loadBalanceForward();
        } catch (IllegalStateException error) {
            // Errors while updating the screen are ignored
        }
    }
}
