package app.search;

import tasks.TaskListsAdapter;

/**
 * Edit taps on task lists in search results are deliberately a no-op.
 */
public final class SearchIndexListener implements TaskListsAdapter.EditActionListener {
    @Override
    public void onEditClicked(final int position) {
        // Not handled from search results.
    }
}
