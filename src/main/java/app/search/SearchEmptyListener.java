package app.search;

import tasks.TaskListsAdapter;

/**
 * Delete taps on task lists in search results are deliberately a no-op.
 */
public final class SearchEmptyListener implements TaskListsAdapter.DeleteActionListener {
    @Override
    public void onDeleteClicked(final int position) {
        // Not handled from search results.
    }
}
