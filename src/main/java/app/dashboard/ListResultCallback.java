package app.dashboard;

import java.util.ArrayList;

import finance.loaders.FinanceEntryLoader;

public final class ListResultCallback implements FinanceEntryLoader.EntriesCallback {
    public final DashboardFragment fragment;

    public ListResultCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntriesLoaded(final ArrayList list) {
        // Entries are shown on the UI thread; requireActivity throws if the fragment is detached.
        this.fragment.requireActivity().runOnUiThread(() -> this.fragment.showFinanceEntries(list));
    }
}
