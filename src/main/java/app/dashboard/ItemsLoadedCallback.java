package app.dashboard;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.background.ReminderLoader;

public final class ItemsLoadedCallback implements ReminderLoader.ReminderCallback {
    public final DashboardFragment fragment;

    public ItemsLoadedCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliver(final ArrayList list) {
        // Reminders are shown on the UI thread; nothing is posted if the fragment is detached.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> this.fragment.showReminders(list));
        }
    }
}
