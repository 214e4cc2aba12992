/*
 * Receives the note's scribble records from LoadNoteScribblesTask and passes the list to the
 * activity on the UI thread, inside a TaskRunnable built with the value 12 and the activity.
 */
package app.productivity.listeners;

import java.util.List;

import org.quatevo.com.ui.views.productivity.AddNoteActivity;

import app.db.task.DataRecord;
import app.resources.TaskRunnable;
import app.tasks.LoadNoteScribblesTask;

public final class AddNoteListCallback implements LoadNoteScribblesTask.NoteScribblesCallback {

    public final AddNoteActivity activity;

    public AddNoteListCallback(AddNoteActivity addNoteActivity) {
        this.activity = addNoteActivity;
    }

    @Override
    public void onScribblesLoaded(List<DataRecord> list) {
        AddNoteActivity activity = this.activity;
        activity.runOnUiThread(new TaskRunnable(12, activity, list));
    }
}
