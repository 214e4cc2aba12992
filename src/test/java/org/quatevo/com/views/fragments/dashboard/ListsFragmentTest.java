package org.quatevo.com.views.fragments.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.db.task.Task;
import app.db.task.TaskList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.views.dialog.ChecklistDialog;
import org.quatevo.com.views.dialog.DatePickerDialogFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Legacy lists page: a long press opens the list's actions; rename goes through the
 * checklist dialog, delete asks first and removes the list with its tasks, archive keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsFragmentTest {

    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();

    private View firstRow(AppCompatActivity host) throws InterruptedException {
        RecyclerView list = host.findViewById(R.id.all_checklists_recycler_view);
        // The page reads its lists in an AsyncTask.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1600);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_fragment_list_parent_container);
    }

    /** The list "Garden" (l-1) holding the task "Dig" (t-1), shown on the lists page. */
    private AppCompatActivity gardenListWithATask() {
        app.getChecklistDao().insertOrReplace(new TaskList("l-1", "Garden", "", "", "incomplete_list"));
        Task task = new Task();
        task.uuid = "t-1";
        task.title = "Dig";
        task.checklistUuid = "l-1";
        task.completionStatus = "PENDING";
        task.taskDate = new Date();
        app.getTaskDao().insertOrReplace(task);
        return listsPage();
    }

    private AppCompatActivity listsPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListsFragment()).commitNow();
        return host;
    }

    @Test
    public void listIsRenamedThroughItsActions() throws Exception {
        app.getChecklistDao().insertOrReplace(new TaskList("l-1", "Garden", "spring", "", "incomplete_list"));
        AppCompatActivity host = listsPage();
        firstRow(host).performLongClick();
        host.findViewById(R.id.fragment_list_actions_rename).performClick();
        ChecklistDialog dialog = (ChecklistDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.new_checklist_name_edit_text);
        assertEquals("Garden", name.getText().toString());

        // An empty name is refused and the dialog stays.
        name.setText("");
        dialog.findViewById(R.id.new_checklist_create_label).performClick();
        assertTrue(dialog.isShowing());
        name.setText("Allotment");
        dialog.findViewById(R.id.new_checklist_create_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        app.getDaoSession().clear();
        assertEquals("Allotment", app.getChecklistDao().load("l-1").getTitle());
        assertEquals(1, app.getChecklistDao().loadAll().size());
    }

    @Test
    public void listsAddedOneAfterAnotherKeepTheirOwnNames() {
        AppCompatActivity host = listsPage();
        for (String name : new String[] {"Home", "Work", "Shop"}) {
            host.findViewById(R.id.add_checklist_fab).performClick();
            ChecklistDialog dialog = (ChecklistDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.new_checklist_name_edit_text)).setText(name);
            dialog.findViewById(R.id.new_checklist_create_label).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (TaskList list : app.getChecklistDao().loadAll()) {
            names.add(list.getTitle());
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("Home", "Shop", "Work"), names);
    }

    @Test
    public void aListAddedWithoutADeadlineIsStoredWithNone() {
        AppCompatActivity host = listsPage();
        host.findViewById(R.id.add_checklist_fab).performClick();
        ChecklistDialog dialog = (ChecklistDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_checklist_name_edit_text)).setText("Books");
        dialog.findViewById(R.id.new_checklist_create_label).performClick();

        assertEquals("", app.getChecklistDao().loadAll().get(0).getDeadlineDate());
    }

    @Test
    public void listIsDeletedWithItsTasksAfterConfirmation() throws Exception {
        AppCompatActivity host = gardenListWithATask();

        firstRow(host).performLongClick();
        host.findViewById(R.id.fragment_list_actions_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.getChecklistDao().loadAll().size());

        firstRow(host).performLongClick();
        host.findViewById(R.id.fragment_list_actions_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getChecklistDao().load("l-1"));
        assertNull(app.getTaskDao().load("t-1"));
    }

    @Test
    public void anArchivedListKeepsItsTasks() throws Exception {
        AppCompatActivity host = gardenListWithATask();

        firstRow(host).performLongClick();
        host.findViewById(R.id.fragment_list_actions_archive).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.all_checklists_recycler_view)).getAdapter().getItemCount());
        app.getDaoSession().clear();
        assertEquals("Garden", app.getChecklistDao().load("l-1").getTitle());
        assertEquals("Dig", app.getTaskDao().load("t-1").title);
    }

    @Test
    public void aDeadlinePickerOpenWhenTheScreenTurnsClosesWithItsDialog() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListsFragment()).commitNow();
        controller.get().findViewById(R.id.add_checklist_fab).performClick();
        ChecklistDialog dialog = (ChecklistDialog) ShadowDialog.getLatestDialog();
        ((SwitchCompat) dialog.findViewById(R.id.add_deadline_switch)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the device turns: the checklist dialog goes with the old screen, and so does its picker
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof DatePickerDialogFragment);
        }
    }
}
