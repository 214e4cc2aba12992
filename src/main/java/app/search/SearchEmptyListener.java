package app.search;

import app.tasks.list.TaskListAdapter2;

/**
 * Delete taps on task lists in search results are deliberately a no-op.
 */
public final class SearchEmptyListener implements TaskListAdapter2.DeleteActionListener {
    @Override
    public void onDeleteClicked(final int position) {
        // Not handled from search results.
    }
}
