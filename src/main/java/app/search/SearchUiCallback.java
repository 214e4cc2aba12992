/*
 * Hands a finished search back to the screen on the UI thread, whatever thread onSearchComplete is
 * called on. The result, the activity and the code 17 go to a DispatchRunnable2 passed to
 * runOnUiThread, which runs it at once when already on the UI thread and posts it otherwise.
 */
package app.search;

import executor.DispatchRunnable2;

import org.quatevo.com.ui.views.search.SearchActivity;

import search.SearchResult;

import app.search2.SearchTask;

public final class SearchUiCallback implements SearchTask.SearchCallback {
    public final SearchActivity searchActivity;

    public SearchUiCallback(final SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onSearchComplete(final SearchResult searchResult) {
        searchActivity.runOnUiThread(new DispatchRunnable2(
                17,
                searchActivity,
                searchResult
        ));
    }
}
