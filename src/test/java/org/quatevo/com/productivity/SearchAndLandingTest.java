package org.quatevo.com.productivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.quatevo.com.productivity.TasksSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.task.Task;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.search.SearchActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search job: a query typed into the search screen lists the matching tasks, and a task
 * list result opens the productivity dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndLandingTest {

    private ApplicationContext app;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
    }


    @Test
    public void typedQueryListsMatchingTasks() throws Exception {
        Date now = new Date();
        for (String title : new String[]{"Pay rent", "Call mum"}) {
            Task task = new Task(1);
            task.uuid = UUID.randomUUID().toString();
            task.title = title;
            task.completionStatus = "PENDING";
            task.taskDate = now;
            task.startTime = now;
            task.endTime = now;
            app.getTaskDao().insert(task);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("rent");
        settle();

        assertEquals(View.VISIBLE, search.findViewById(R.id.tasks_container).getVisibility());
        assertEquals(1, search.getTaskItems().size());
        assertEquals("Pay rent", ((Task) search.getTaskItems().get(0)).title);
        assertEquals(View.GONE, search.findViewById(R.id.search_progress_bar).getVisibility());
    }

    @Test
    public void aTaskListOrJournalResultOpensItsScreen() throws Exception {
        TasksSupport.providers();
        TasksSupport.list("Rent and bills");
        app.getJournalDao().insert(new app.db.journal.JournalEntry(21L, 0L, "Rent day", null, "Paid", new Date()));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("rent");
        settle();
        assertEquals(View.GONE, search.findViewById(R.id.tasks_container).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tasklists_container).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.journals_container).getVisibility());

        TasksSupport.row(search.getTaskListsRecyclerView(), 0).findViewById(R.id.tasklist_card_view).performClick();
        Intent lists = TasksSupport.nextStarted();
        assertEquals(MainProductivityDashboardActivity.class.getName(), lists.getComponent().getClassName());
        assertEquals(1, lists.getIntExtra("task_fragment_index", 0));

        TasksSupport.row(search.getJournalsRecyclerView(), 0).findViewById(R.id.item_journal_listing_container).performClick();
        Intent journal = TasksSupport.nextStarted();
        assertEquals(org.quatevo.com.ui.views.wellness.journal.JournalFormActivity.class.getName(),
                journal.getComponent().getClassName());
        assertEquals(21L, journal.getLongExtra("journal_id_key", -1));
    }

    @Test
    public void anOpenTaskShownInADoneTasksRowDoesNotLookDone() throws Exception {
        Task rent = TasksSupport.task("Pay rent", "COMPLETE", new Date(), null);
        rent.important = true;
        app.getTaskDao().update(rent);
        TasksSupport.task("Pay bills", "PENDING", new Date(), null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.search_edit_text);
        query.setText("rent");
        settle();
        View done = TasksSupport.row(search.tasksRecyclerView, 0);
        TextView doneTitle = done.findViewById(R.id.item_name_title_text_view);
        int doneColour = doneTitle.getCurrentTextColor();
        query.setText("bills");
        settle();
        View open = TasksSupport.row(search.tasksRecyclerView, 0);
        TextView title = open.findViewById(R.id.item_name_title_text_view);
        assertEquals("Pay bills", title.getText().toString());
        assertNotEquals(doneColour, title.getCurrentTextColor());
        assertNull(((ImageView) open.findViewById(R.id.mark_as_done)).getDrawable().getColorFilter());
        assertNotEquals(R.drawable.default_marked,
                shadowOf(((ImageView) open.findViewById(R.id.mark_as_important)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clearingTheQueryHidesTheResults() throws Exception {
        TasksSupport.task("Pay rent", "PENDING", new Date(), null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.search_edit_text);
        query.setText("rent");
        settle();
        query.setText("");
        assertEquals(View.GONE, search.findViewById(R.id.tasks_container).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_no_data_view).getVisibility());
    }
}
