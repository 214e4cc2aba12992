/*
 * When the audio list adapter reports a delete request, looks up the recording at that position in
 * the activity's audioNotes and asks the user to confirm in a cancelable dialog. The delete button
 * hands the recording to AudioDeleteConfirmListener, and the cancel button uses
 * ConfirmDismissListener.
 */
package app.productivity.listeners;

import androidx.appcompat.app.AlertDialog;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.productivity.AddNoteActivity;

import app.adapters.NoteAudioListAdapter;
import app.db.task.AudioRecording;
import app.ui.listeners.ConfirmDismissListener;

public final class AddNoteDeleteDialogListener implements NoteAudioListAdapter.OnAudioDeleteListener {

    public final AddNoteActivity activity;

    public AddNoteDeleteDialogListener(AddNoteActivity addNoteActivity) {
        this.activity = addNoteActivity;
    }

    @Override
    public void onAudioDelete(int position) {
        final AddNoteActivity activity = this.activity;
        // The recording is fetched now, before the dialog is shown, so the confirm listener
        // receives the object itself rather than a position.
        final AudioRecording audioRecording = (AudioRecording) activity.audioNotes.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.delete_note_audio_dialog_prompt));
        builder.setPositiveButton(activity.getResources().getString(R.string.delete_text), new AudioDeleteConfirmListener(activity, audioRecording));
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel_text), new ConfirmDismissListener(1));
        builder.setCancelable(true);
        builder.create().show();
    }
}
