package app.dashboard;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.tasks.TodayTasksQuery;

public final class ItemsChangedCallback implements TodayTasksQuery.TodayTasksCallback {
    public final DashboardFragment fragment;

    public ItemsChangedCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(final ArrayList list) {
        // Tasks are shown on the UI thread; nothing is posted if the fragment is detached.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> this.fragment.showTodayTasks(list));
        }
    }
}
