package app.search;

import app.tasks.list.TaskListAdapter2;

/**
 * Edit taps on task lists in search results are deliberately a no-op.
 */
public final class SearchIndexListener implements TaskListAdapter2.EditActionListener {
    @Override
    public void onEditClicked(final int position) {
        // Not handled from search results.
    }
}
