package app.dashboard;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import finance.loaders.FinanceEntryLoader;

public final class ListResultCallback implements FinanceEntryLoader.EntriesCallback {
    public final DashboardFragment fragment;

    public ListResultCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntriesLoaded(final ArrayList list) {
        // Entries are shown on the UI thread; nothing is posted if the fragment is detached.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> this.fragment.showFinanceEntries(list));
        }
    }
}
