package app.dashboard;

import java.util.ArrayList;

import app.tasks.TodayTasksQuery;

public final class ItemsChangedCallback implements TodayTasksQuery.TodayTasksCallback {
    public final DashboardFragment fragment;

    public ItemsChangedCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(final ArrayList list) {
        // Tasks are shown on the UI thread; requireActivity throws if the fragment is detached.
        this.fragment.requireActivity().runOnUiThread(() -> this.fragment.showTodayTasks(list));
    }
}
