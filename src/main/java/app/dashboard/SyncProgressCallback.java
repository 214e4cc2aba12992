package app.dashboard;

import app.sms4.EntryCountTask;

/**
 * Hands the counted value to {@link MpesaSyncRunnable} on the UI thread.
 */
public final class SyncProgressCallback implements EntryCountTask.CountCallback {
    public final DashboardFragment fragment;

    public SyncProgressCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCounted(long lastSyncTime) {
        // Throws IllegalStateException if the fragment is detached by the time the count arrives.
        fragment.requireActivity().runOnUiThread(new MpesaSyncRunnable(fragment, lastSyncTime));
    }
}
