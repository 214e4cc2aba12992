package app.dashboard;

import androidx.fragment.app.FragmentActivity;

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
        // Nothing is posted if the fragment is detached by the time the count arrives.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MpesaSyncRunnable(fragment, lastSyncTime));
        }
    }
}
