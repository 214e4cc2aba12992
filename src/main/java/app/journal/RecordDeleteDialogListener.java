/*
 * Responds to a delete tap on one audio recording in the journal form by showing a confirmation
 * dialog. The recording is looked up by position in the activity's journalAudioList at tap time;
 * the confirm button gets an AudioDeleteClickListener bound to that recording, while cancel goes
 * to DialogButtonListener with code 3.
 */
package app.journal;

import org.quatevo.com.R;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import app.db.journal.AudioRecording;
import app.journal2.AudioAdapter.OnAudioDeleteListener;
import app.ui.listeners2.DialogButtonListener;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class RecordDeleteDialogListener implements OnAudioDeleteListener {
    public final JournalFormActivity activity;

    public RecordDeleteDialogListener(JournalFormActivity journalFormActivity) {
        this.activity = journalFormActivity;
    }

    @Override
    public final void onAudioDeleteClicked(int i) {
        JournalFormActivity journalFormActivity = this.activity;
        // The index must lie within journalAudioList, or get throws; the recording object is
        // captured now, so the confirm button acts on this item even if the list later shifts.
        AudioRecording audioRecording = (AudioRecording) journalFormActivity.journalAudioList.get(i);
        AlertDialog.Builder builder = new AlertDialog.Builder(journalFormActivity);
        String string = journalFormActivity.getResources().getString(R.string.journal_delete_record_title);
        AlertDialog.Builder alertParams = builder;
        alertParams.setMessage(string);

        Resources resources = journalFormActivity.getResources();
        String string2 = resources.getString(R.string.journal_delete_confirm);
        builder.setPositiveButton(string2, new AudioDeleteClickListener(journalFormActivity, audioRecording));

        Resources resources2 = journalFormActivity.getResources();
        String string3 = resources2.getString(R.string.cancel_action);
        builder.setNegativeButton(string3, new DialogButtonListener(3));

        // Cancelable lets a back press or an outside tap dismiss the dialog without deleting.
        alertParams.setCancelable(true);
        builder.create().show();
    }
}
