/*
 * Handles a task-list tap in search results by leaving search for the productivity dashboard,
 * opened at dashboard fragment 0 with task fragment 1. The tapped position is not used, and the
 * search activity is finished after the start, so Back does not return to it.
 */
package app.search;

import android.app.Activity;
import android.content.Intent;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.search.SearchActivity;

import app.tasks.list.TaskListAdapter2;

public final class SearchDashboardOpener implements TaskListAdapter2.TaskListClickListener {
    public final SearchActivity searchActivity;

    public SearchDashboardOpener(final SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onTaskListClicked(int taskPosition) {
        final Activity activity = searchActivity;
        final Intent intent = new Intent(activity, MainProductivityDashboardActivity.class);
        intent.putExtra("dashboard_fragment_index_key", 0);
        intent.putExtra("task_fragment_index", 1);
        activity.startActivity(intent);
        activity.finish();
    }
}
