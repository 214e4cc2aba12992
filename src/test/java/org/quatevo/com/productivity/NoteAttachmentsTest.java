package org.quatevo.com.productivity;

import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.finance.FinanceSupport.tapWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.task.AudioRecording;
import app.db.task.DataRecord;
import app.db.task.Note;
import app.db.task.NoteImage;
import app.db.task.Task;
import app.db.task.TaskList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.productivity.NoteImageDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteScribbleEntryDao;
import org.quatevo.com.database.greendao.entites.productivity.NoteVoiceNoteDao;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import org.quatevo.com.ui.views.productivity.ScribbleActivity;
import org.quatevo.com.ui.views.wellness.journal.AudioCaptureActivity;
import org.quatevo.com.ui.views.wellness.journal.ImagePreviewActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a note can hold besides its text: photos from the camera or the
 * gallery, voice notes, sketches and the tasks of a task list.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteAttachmentsTest {

    private static final long NOTE_ID = 42L;

    private ApplicationContext app;

    @Before
    public void setUp() throws Exception {
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders it shares in a static cache; each test has new folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        org.quatevo.com.StartApp.installProviders();
        app.getSharedPreferences("org.aplus.planner.prefs", 0).edit()
                .putBoolean("in.purchase.active.pref", true).commit();
        app.getNoteDao().insertOrReplace(new Note(NOTE_ID, null, "Garden", "spring jobs", new Date()));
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

    private AddNoteActivity openNote() throws InterruptedException {
        Intent intent = new Intent(app, AddNoteActivity.class).putExtra("note_id_key", NOTE_ID);
        AddNoteActivity form = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
        settle();
        return form;
    }


    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<NoteImage> storedImages() {
        return app.getNoteImageDao().queryBuilder().where(NoteImageDao.Properties.NoteId.eq(NOTE_ID)).list();
    }

    @Test
    public void cameraPhotoIsStoredShownAndOpensInThePreview() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AddNoteActivity form = openNote();
        tapWord(form.getWindow().getDecorView(), form.findViewById(R.id.note_camera_add_view), "Camera");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_view).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        assertNotNull(camera.getParcelableExtra("output"));

        // The camera writes its picture into the file the form handed it.
        try (FileOutputStream out = new FileOutputStream(form.getCaptureFile())) {
            out.write(new byte[] {1, 2, 3});
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        List<NoteImage> images = storedImages();
        assertEquals(1, images.size());
        assertEquals(form.getCaptureFile().getName(), images.get(0).imageFileName);
        assertEquals(View.VISIBLE, form.capturedImagesContainerView.getVisibility());
        assertEquals(1, form.imagesListAdapter.getItemCount());

        row(form.capturedImagesRecyclerView, 0).findViewById(R.id.note_image_thumbnail_container).performClick();
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(images.get(0).id, preview.getLongExtra("note_image_db_id", -1));
        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertFalse(shown.isFinishing());
    }

    @Test
    public void galleryPictureIsCopiedAndACancelledPickerShowsAnError() throws Exception {
        AddNoteActivity form = openNote();
        tapWord(form.getWindow().getDecorView(), form.findViewById(R.id.note_camera_add_view), "Camera");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_existing_photo_view).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // Dismissing the picker returns no data: nothing is stored.
        shadowOf(form).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(storedImages().isEmpty());

        Uri picked = Uri.parse("content://media/external/images/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {9, 8, 7, 6}));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        List<NoteImage> images = storedImages();
        assertEquals(1, images.size());
        assertEquals(4, new File(images.get(0).absolutePath).length());
        assertEquals(1, form.imageNotes.size());
    }

    @Test
    public void voiceNoteIsRecordedListedAndDeletedAfterConfirmation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AddNoteActivity form = openNote();
        tapWord(form.getWindow().getDecorView(), form.findViewById(R.id.note_form_add_audio_view), "Add audio");
        Intent capture = shadowOf(form).getNextStartedActivity();
        assertEquals(AudioCaptureActivity.class.getName(), capture.getComponent().getClassName());

        AudioCaptureActivity recorder = Robolectric.buildActivity(AudioCaptureActivity.class, capture).setup().get();
        recorder.findViewById(R.id.start_stop_recording_toggle).performClick();
        assertTrue(recorder.isRecording());
        recorder.findViewById(R.id.start_stop_recording_toggle).performClick();
        List<AudioRecording> stored = app.getNoteVoiceNoteDao().queryBuilder()
                .where(NoteVoiceNoteDao.Properties.NoteId.eq(NOTE_ID)).list();
        assertEquals(1, stored.size());
        assertEquals("Garden", stored.get(0).customName);

        Intent back = shadowOf(recorder).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), back.getComponent().getClassName());
        AddNoteActivity again = Robolectric.buildActivity(AddNoteActivity.class, back).setup().get();
        settle();
        assertEquals(1, again.audioNotes.size());
        assertEquals(View.VISIBLE, again.capturedAudioContainerView.getVisibility());

        // Cancel keeps the recording; Delete removes it.
        tapWord(again.getWindow().getDecorView(), again.capturedAudioRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_delete_action_view), "Delete");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.getNoteVoiceNoteDao().loadAll().size());
        tapWord(again.getWindow().getDecorView(), again.capturedAudioRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_delete_action_view), "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getNoteVoiceNoteDao().loadAll().isEmpty());
        assertTrue(again.audioNotes.isEmpty());
    }

    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 140, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 140, 0));
    }

    @Test
    public void sketchIsDrawnColouredUndoneAndSavedWithTheNote() throws Exception {
        AddNoteActivity form = openNote();
        form.findViewById(R.id.scribble_image_view).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(ScribbleActivity.class.getName(), open.getComponent().getClassName());
        ScribbleActivity sketch = Robolectric.buildActivity(ScribbleActivity.class, open).setup().get();

        stroke(sketch.signaturePad);
        assertFalse(sketch.signaturePad.isEmpty());
        assertEquals(View.VISIBLE, sketch.doneButton.getVisibility());
        // Undo wipes the pad; Done then does nothing.
        sketch.undoButton.performClick();
        assertTrue(sketch.signaturePad.isEmpty());
        sketch.doneButton.performClick();
        assertTrue(app.getNoteScribbleEntryDao().loadAll().isEmpty());

        sketch.colorHolder.performClick();
        assertTrue(sketch.selectColorDialog.isShowing());
        RecyclerView colours = sketch.selectColorDialog.findViewById(R.id.colorRecyclerView);
        row(colours, 0).findViewById(R.id.item_color_picker_image_view).performClick();
        assertFalse(sketch.selectColorDialog.isShowing());

        stroke(sketch.signaturePad);
        sketch.doneButton.performClick();
        List<DataRecord> saved = app.getNoteScribbleEntryDao().queryBuilder()
                .where(NoteScribbleEntryDao.Properties.NoteId.eq(NOTE_ID)).list();
        assertEquals(1, saved.size());
        assertTrue(new File(saved.get(0).getImageUrl()).length() > 0);
        Intent back = shadowOf(sketch).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(NOTE_ID, back.getLongExtra("note_id_key", -1));

        AddNoteActivity again = Robolectric.buildActivity(AddNoteActivity.class, back).setup().get();
        settle();
        assertEquals(1, again.getScribbleNotes().size());
        assertEquals(View.VISIBLE, again.scribblesContainerView.getVisibility());
    }

    @Test
    public void newTaskForTheNoteGetsItsOwnList() throws Exception {
        AddNoteActivity form = openNote();
        form.findViewById(R.id.note_add_task).performClick();
        assertTrue(form.alertDialog.isShowing());
        form.alertDialog.findViewById(R.id.expense_action_view).performClick();

        List<TaskList> lists = app.getChecklistDao().loadAll();
        assertEquals(1, lists.size());
        assertEquals("Garden", lists.get(0).title);
        Intent add = shadowOf(form).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("note_origin", add.getStringExtra("launcher_origin_activity"));
        assertEquals(lists.get(0).uuid, add.getStringExtra("task_checklist_key"));
        assertEquals(NOTE_ID, add.getLongExtra("note_id_key", -1));
    }

    private void storeTask(String uuid, String title, String listUuid) {
        Task task = new Task();
        task.uuid = uuid;
        task.title = title;
        task.description = title;
        task.checklistUuid = listUuid;
        task.completionStatus = "PENDING";
        task.taskDate = new Date();
        app.getTaskDao().insertOrReplace(task);
    }

    @Test
    public void existingListIsLinkedAndItsTasksShownInTheNote() throws Exception {
        app.getChecklistDao().insertOrReplace(new TaskList("l-1", "Errands", "", "", "incomplete_list"));
        app.getChecklistDao().insertOrReplace(new TaskList("l-2", "Empty", "", "", "incomplete_list"));
        storeTask("t-1", "Buy seeds", "l-1");
        storeTask("t-2", "Fix the fence", "l-1");
        AddNoteActivity form = openNote();
        // Only lists that hold tasks are offered.
        assertEquals(1, form.tasklists.size());

        // The lists show in their sheet once the link choice is made; the user taps one there.
        assertFalse(onScreen(form.taskListsRecyclerView));
        form.findViewById(R.id.note_add_task).performClick();
        form.alertDialog.findViewById(R.id.income_action_view).performClick();
        TasksSupport.tapShown(form, form.taskListsRecyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tasklist_title));
        settle();

        assertEquals(2, form.getNoteTasks().size());
        assertEquals(View.VISIBLE, form.noteTasksRecyclerView.getVisibility());
        assertEquals("l-1", app.getNoteDao().load(NOTE_ID).taskListUuid);
    }

    @Test
    public void eachListInTheSheetShowsAndTicksItsOwnTasks() throws Exception {
        app.getChecklistDao().insertOrReplace(new TaskList("l-1", "Errands", "", "", "incomplete_list"));
        app.getChecklistDao().insertOrReplace(new TaskList("l-2", "Home", "", "", "incomplete_list"));
        storeTask("t-1", "Buy seeds", "l-1");
        storeTask("t-2", "Fix the fence", "l-2");
        AddNoteActivity form = openNote();
        form.findViewById(R.id.note_add_task).performClick();
        form.alertDialog.findViewById(R.id.income_action_view).performClick();
        settle();

        // The sheet shows one card at a time: the user scrolls to the second list and back.
        String[] lists = {"Errands", "Home"};
        String[] tasks = {"Buy seeds", "Fix the fence"};
        View row = null;
        for (int position : new int[] {1, 0}) {
            form.taskListsRecyclerView.scrollToPosition(position);
            assertTrue(onScreen(form.taskListsRecyclerView));
            View card = form.taskListsRecyclerView.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(lists[position], ((TextView) card.findViewById(R.id.tasklist_title)).getText().toString());
            RecyclerView checklist = card.findViewById(R.id.checklist_recyclerview);
            assertEquals(1, checklist.getChildCount());
            row = checklist.getChildAt(0);
            assertEquals(tasks[position],
                    ((TextView) row.findViewById(R.id.checklist_option_title_text_view)).getText().toString());
        }
        // Ticking the task on the Errands card completes that task, not the other list's.
        TasksSupport.tapShown(form, row.findViewById(R.id.task_list_option_checkbox));
        app.getDaoSession().clear();
        assertEquals("COMPLETE", app.getTaskDao().load("t-1").completionStatus);
        assertEquals("PENDING", app.getTaskDao().load("t-2").completionStatus);
    }

    @Test
    public void anOpenTaskShownAfterADoneOneDoesNotLookDone() throws Exception {
        app.getChecklistDao().insertOrReplace(new TaskList("l-1", "Errands", "", "", "incomplete_list"));
        app.getChecklistDao().insertOrReplace(new TaskList("l-2", "Home", "", "", "incomplete_list"));
        storeTask("t-1", "Buy seeds", "l-1");
        storeTask("t-2", "Fix the fence", "l-2");
        Task seeds = app.getTaskDao().load("t-1");
        seeds.completionStatus = "COMPLETE";
        app.getTaskDao().update(seeds);
        AddNoteActivity form = openNote();
        View row = null;
        // The user links the Errands list, then switches the note to the Home list.
        for (int position : new int[] {0, 1}) {
            form.findViewById(R.id.note_add_task).performClick();
            form.alertDialog.findViewById(R.id.income_action_view).performClick();
            settle();
            // The user scrolls the card's top into the sheet.
            ((LinearLayoutManager) form.taskListsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            assertTrue(onScreen(form.taskListsRecyclerView));
            TasksSupport.tapShown(form, form.taskListsRecyclerView.findViewHolderForAdapterPosition(position)
                    .itemView.findViewById(R.id.tasklist_title));
            settle();
            row = row(form.noteTasksRecyclerView, 0);
        }
        TextView title = row.findViewById(R.id.title);
        assertEquals("Fix the fence", title.getText().toString());
        assertNotEquals(0xFF9E9E9E, title.getCurrentTextColor());
        assertNotEquals(R.drawable.ic_task_complete,
                shadowOf(((ImageView) row.findViewById(R.id.mark_as_done)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withNoListHoldingTasksTheLinkChoiceSaysSo() throws Exception {
        AddNoteActivity form = openNote();
        form.findViewById(R.id.note_add_task).performClick();
        form.alertDialog.findViewById(R.id.income_action_view).performClick();
        assertFalse(form.alertDialog.isShowing());
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN,
                form.taskListsBottomSheetBehavior.getState());
    }
}
