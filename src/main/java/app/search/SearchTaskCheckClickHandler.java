/*
 * Turns a tap on a task's done control in search results into navigation rather than a status
 * change. The dashboard opens at fragment 0 with task fragment 0, and search is finished. The
 * tapped ImageView is not read, and the task itself is not modified here.
 */
package app.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.search.SearchActivity;

import app.tasks.list.TaskListAdapter;

public final class SearchTaskCheckClickHandler implements TaskListAdapter.OnDoneClickListener {
    public final SearchActivity searchActivity;

    public SearchTaskCheckClickHandler(final SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onDoneClick(ImageView checkImageView) {
        final Activity activity = searchActivity;
        final Intent intent = new Intent(activity, MainProductivityDashboardActivity.class);
        intent.putExtra("dashboard_fragment_index_key", 0);
        intent.putExtra("task_fragment_index", 0);
        activity.startActivity(intent);
        activity.finish();
    }
}
