package app.dashboard;

import java.util.ArrayList;

import app.background.ReminderLoader;

public final class ItemsLoadedCallback implements ReminderLoader.ReminderCallback {
    public final DashboardFragment fragment;

    public ItemsLoadedCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliver(final ArrayList list) {
        // Reminders are shown on the UI thread; requireActivity throws if the fragment is
        // detached.
        this.fragment.requireActivity().runOnUiThread(() -> this.fragment.showReminders(list));
    }
}
