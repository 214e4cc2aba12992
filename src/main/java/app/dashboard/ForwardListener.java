/*
 * Routes a click on any finance entry to the fragment's finance module; the clicked position is
 * ignored, so every entry opens the same screen.
 */
package app.dashboard;

import app.finance.ui2.FinanceEntryAdapter;

public final class ForwardListener implements FinanceEntryAdapter.OnEntryClickListener {
    public final DashboardFragment fragment;

    public ForwardListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntryClick(int position) {
        this.fragment.openFinanceModule();
    }
}
