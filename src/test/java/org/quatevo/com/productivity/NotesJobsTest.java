package org.quatevo.com.productivity;

import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.db.task.Note;
import app.planner.ui.NotesFragment;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Notes jobs: the notes page lists, searches and sorts the stored notes and
 * opens them; a note typed into the form is saved and listed. Notes sit behind the subscription,
 * so the tests that open them start as a paying user.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {

    private ApplicationContext app;

    @Before
    public void setUp() {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("org.aplus.planner.prefs", 0);
    }

    private void subscribe() {
        prefs().edit().putBoolean("in.purchase.active.pref", true).commit();
    }

    /** Lets the app's executor finish, then runs what it posted to the main thread. */
    private void settle() throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) app.getExecutorService();
        for (int round = 0; round < 20; round++) {
            long deadline = System.currentTimeMillis() + 5000;
            while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                return;
            }
        }
    }

    private void storeNote(long id, String title, String body, long time) {
        app.getNoteDao().insertOrReplace(new Note(id, null, title, body, new Date(time)));
    }

    private NotesFragment openNotesPage() throws InterruptedException {
        TasksSupport.guideSeen(); // a first visit's tasks guide covers the window until seen
        Intent intent = new Intent(app, MainProductivityDashboardActivity.class)
                .putExtra("dashboard_fragment_index_key", 2);
        MainProductivityDashboardActivity dashboard =
                Robolectric.buildActivity(MainProductivityDashboardActivity.class, intent).setup().get();
        settle();
        NotesFragment page = find(dashboard.getSupportFragmentManager().getFragments());
        assertNotNull(page);
        return page;
    }

    private static NotesFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof NotesFragment) {
                return (NotesFragment) fragment;
            }
            NotesFragment child = find(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Whether a shows inside the window, wholly above b. */
    private static boolean above(View a, View b) {
        int[] at = new int[2];
        int[] bt = new int[2];
        a.getLocationInWindow(at);
        b.getLocationInWindow(bt);
        return onScreen(a) && onScreen(b) && at[1] + a.getHeight() <= bt[1];
    }

    private static long[] ids(List<Note> notes) {
        long[] ids = new long[notes.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = notes.get(i).id;
        }
        return ids;
    }

    @Test
    public void notesPageListsNewestFirstSearchesAndOpensANote() throws Exception {
        subscribe();
        storeNote(1, "Shopping", "milk and bread", 1_000_000L);
        storeNote(2, "Ideas", "a garden shed", 3_000_000L);
        storeNote(3, "Milk run", "ask the neighbours", 2_000_000L);
        NotesFragment page = openNotesPage();
        org.junit.Assert.assertArrayEquals(new long[] {2, 3, 1}, ids(page.notes));

        // Search and sort show above the list; the query, typed into the tapped field, matches
        // titles and bodies alike, ignoring case.
        assertTrue(above(page.searchEditText, page.notesRecyclerView) && above(page.sortMenuIcon, page.notesRecyclerView));
        TasksSupport.tapShown(page.requireActivity(), page.searchEditText);
        assertTrue(page.searchEditText.hasFocus());
        page.searchEditText.onCreateInputConnection(new EditorInfo()).commitText("MILK", 1);
        org.junit.Assert.assertArrayEquals(new long[] {3, 1}, ids(page.notes));
        page.searchEditText.setText("");
        settle();
        assertEquals(3, page.notes.size());

        // A tap on the row's title opens the note.
        View row = TasksSupport.row(page.requireView().findViewById(R.id.notes_recycler_view), 0);
        tap(row, row.findViewById(R.id.item_title_text_view));
        Intent opened = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("note_id_key", -1));
    }

    @Test
    public void sortByDateCreatedPutsTheNewestNoteFirst() throws Exception {
        subscribe();
        storeNote(1, "Older", "", 1_000_000L);
        storeNote(2, "Newer", "", 2_000_000L);
        NotesFragment page = openNotesPage();
        page.notes.add(page.notes.remove(0));
        org.junit.Assert.assertArrayEquals(new long[] {1, 2}, ids(page.notes));

        TasksSupport.tapShown(page.requireActivity(), page.sortMenuIcon);
        assertTrue(page.dialog.isShowing());
        page.dialog.findViewById(R.id.sort_by_date_created).performClick();
        assertFalse(page.dialog.isShowing());
        org.junit.Assert.assertArrayEquals(new long[] {2, 1}, ids(page.notes));
    }

    @Test
    public void withoutASubscriptionANoteOpensThePlansInstead() throws Exception {
        storeNote(1, "Shopping", "milk", 1_000_000L);
        NotesFragment page = openNotesPage();
        assertEquals(View.GONE, page.addNoteFab.getVisibility());
        // The open sheet's cover fills the page behind it and takes a tap there.
        assertTrue(onScreen(page.bottomSheetCover));
        assertEquals(page.requireView().getHeight(), page.bottomSheetCover.getHeight());
        TasksSupport.tapShown(page.requireActivity(), page.sortMenuIcon);
        assertFalse(page.dialog.isShowing());

        page.onEntryClicked(0);
        Intent opened = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(SubscriptionPlanActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void noteTypedIntoTheFormIsSavedAndListed() throws Exception {
        subscribe();
        NotesFragment page = openNotesPage();
        page.addNoteFab.performClick();
        Intent add = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), add.getComponent().getClassName());

        AddNoteActivity form = Robolectric.buildActivity(AddNoteActivity.class, add).setup().get();
        settle();
        ((EditText) form.findViewById(R.id.note_title_edit_text)).setText("Trip");
        ((EditText) form.findViewById(R.id.note_body_edit_text)).setText("pack the tent");
        // The font sheet shows when opened: the second font is chosen, remembered and the sheet closed.
        RecyclerView fonts = form.findViewById(R.id.font_options_recycler_view);
        View accept = form.findViewById(R.id.accept_font_bottom_sheet_action);
        assertFalse(onScreen(fonts) || onScreen(accept));
        form.findViewById(R.id.note_add_style_view).performClick();
        assertTrue(onScreen(fonts));
        fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_font_selector_container).performClick();
        assertEquals("serif", prefs().getString("note_font_pref", null));
        TasksSupport.tapShown(form, accept);
        assertFalse(onScreen(accept));

        form.findViewById(R.id.note_form_save_fab).performClick();
        settle();
        Note saved = app.getNoteDao().load(form.getNoteId());
        assertEquals("Trip", saved.title);
        assertEquals("pack the tent", saved.content);
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(MainProductivityDashboardActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("dashboard_fragment_index_key", -1));

        NotesFragment again = openNotesPage();
        assertEquals(1, again.notes.size());
        assertEquals("Trip", again.notes.get(0).title);
    }

    @Test
    public void aOneLetterTitleIsNotStoredWhileTyping() throws Exception {
        subscribe();
        AddNoteActivity form = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        settle();
        EditText title = form.findViewById(R.id.note_title_edit_text);
        title.setText("Pl");
        assertEquals("Pl", app.getNoteDao().load(form.getNoteId()).title);
        title.setText("P");
        assertEquals("Pl", app.getNoteDao().load(form.getNoteId()).title);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
