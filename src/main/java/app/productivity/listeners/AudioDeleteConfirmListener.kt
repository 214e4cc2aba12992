/*
 * Handles the confirm button of the dialog that deletes a voice recording from a note. The
 * recording is deleted through the note voice-note DAO and removed from the activity's audioNotes
 * list. The list adapter is then refreshed, a long snackbar confirms the delete, and the dialog is
 * dismissed.
 */
package app.productivity.listeners

import android.content.DialogInterface
import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.db.task.AudioRecording
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.productivity.AddNoteActivity

class AudioDeleteConfirmListener(
    private val mActivity: AddNoteActivity,
    private val mAudioRecording: AudioRecording
) :
    DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, which: Int) {
        val context = mActivity.applicationContext as ApplicationContext
        context.getNoteVoiceNoteDao().delete(mAudioRecording)
        // Removing the recording from audioNotes before notifyDataSetChanged keeps the shown list
        // in step with the database delete.
        mActivity.audioNotes.remove(mAudioRecording)
        mActivity.noteAudioListAdapter.notifyDataSetChanged()
        Snackbar.make(
            mActivity.findViewById<View>(R.id.mainDashboardCoordinatorLayout),
            mActivity.resources.getString(R.string.audio_recording_deleted),
            Snackbar.LENGTH_LONG
        ).show()
        d.dismiss()
    }
}
