/*
 * Reacts to edits in the search activity's text field: non-blank text hides the empty-state view,
 * shows the progress bar and runs a SearchTask on the application's shared executor, with
 * SearchUiCallback wired to the activity for the results. Blank text instead shows the empty-state
 * view and hides every result container.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.search2.SearchTask
import org.quatevo.com.ApplicationContext
import org.quatevo.com.ui.views.search.SearchActivity
import java.util.concurrent.ThreadPoolExecutor

class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    /**
     * Only the finished edit matters, so the before and during hooks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
    /**
     * Reads the activity's field rather than editable; for input "  ", trimming leaves length 0,
     * so the else branch runs. Each non-blank edit queues another SearchTask.
     */
    override fun afterTextChanged(editable: Editable) {
        // Whitespace-only text is treated the same as an empty field.
        if (activity.searchEditText.text.trim().length > 0) {
            // Searching
            activity.noDataView.visibility = View.GONE

            // Show the progress bar
            activity.searchProgressBar.visibility = View.VISIBLE

            // The executor must be a ThreadPoolExecutor, or the cast below throws
            // ClassCastException.
            val executorService =
                (activity.applicationContext as ApplicationContext).executorService

            // Execute the search task
            (executorService as ThreadPoolExecutor).execute(
                SearchTask(
                    activity.searchEditText.text.toString().trim(),
                    activity.applicationContext,
                    SearchUiCallback(activity)
                )
            )
        } else {
            // Toggle the noDataView back into focus
            activity.noDataView.visibility = View.VISIBLE

            // Hide all result containers
            activity.tasksContainer.visibility = View.GONE
            activity.habitsContainer.visibility = View.GONE
            activity.taskListsContainer.visibility = View.GONE
            activity.journalsContainer.visibility = View.GONE
            activity.budgetsContainer.visibility = View.GONE
            activity.savingsContainer.visibility = View.GONE
            activity.incomeExpenseContainer.visibility = View.GONE
            activity.lendingHistoryContainer.visibility = View.GONE
            activity.loanHistoryContainer.visibility = View.GONE
        }
    }
}
