/*
 * Receives note images from LoadNoteImagesTask and passes the list to the activity through
 * runOnUiThread, wrapped in a DispatchRunnable built with the value 12 and the activity;
 * runOnUiThread runs it at once on the UI thread, or posts it from any other thread.
 */
package app.productivity.listeners;

import java.util.List;

import org.quatevo.com.ui.views.productivity.AddNoteActivity;

import app.db.task.NoteImage;
import runnables.DispatchRunnable;
import app.tasks.LoadNoteImagesTask;

public final class AddNoteDataCallback implements LoadNoteImagesTask.NoteImagesCallback {

    public final AddNoteActivity activity;

    public AddNoteDataCallback(AddNoteActivity addNoteActivity) {
        this.activity = addNoteActivity;
    }

    @Override
    public void onImagesLoaded(List<NoteImage> list) {
        AddNoteActivity activity = this.activity;
        activity.runOnUiThread(new DispatchRunnable(12, activity, list));
    }
}
