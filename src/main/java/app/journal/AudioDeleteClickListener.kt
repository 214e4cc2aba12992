/*
 * Carries out the deletion of one audio recording from the journal form once a dialog button is
 * clicked. If that recording is the last one and the body text is empty, the whole journal is
 * deleted locally, its deletion is recorded for sync, and the form closes to the wellness
 * dashboard. Otherwise only the recording is removed from storage, from the activity's list and
 * from its adapter, and the dialog is dismissed.
 */
package app.journal

import android.content.DialogInterface
import android.content.Intent
import app.db.journal.AudioRecording
import app.db.journal.JournalEntry
import app.sync.ledger.SyncLedgerWriter
import app.sync2.JournalSyncHandler
import com.google.android.material.snackbar.Snackbar
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.wellness.JournalResource
import org.quatevo.com.ui.views.wellness.WellnessMainActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import services.ServiceLocator

class AudioDeleteClickListener(private val activity: JournalFormActivity, private val audioRecording: AudioRecording) : DialogInterface.OnClickListener {
    /**
     * The button index i is not read, so this runs for whichever button the listener is set on.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (activity.journalAudioList.size == 1) {
            val bodyEditText = activity.journalBodyEditText
            val body = bodyEditText.text.toString()
            if (body.isEmpty()) {
                val journal = activity.currentJournal
                if (journal != null) {
                    // The journal is reloaded by id, and that stored row is the one deleted.
                    val localJournal = (activity.applicationContext as ApplicationContext).journalDao.load(journal.id)
                    (activity.applicationContext as ApplicationContext).journalDao.delete(localJournal)
                    val syncWriter: SyncLedgerWriter<JournalEntry, JournalResource> =
                        JournalSyncHandler(ServiceLocator.wellnessService(activity.applicationContext))
                    syncWriter.recordDelete(journal.id, activity.applicationContext)
                }
                // Shown even when currentJournal is null; the return below skips the later
                // snackbar and dismiss, since the activity is finishing.
                Snackbar.make(activity.findViewById(R.id.entityName), activity.resources.getString(R.string.deleted), Snackbar.LENGTH_LONG).show()
                val dashboard = Intent(activity, WellnessMainActivity::class.java)
                dashboard.putExtra("dashboard_fragment_index_key", 0)
                activity.startActivity(dashboard)
                activity.finish()
                return
            } else {
                (activity.applicationContext as ApplicationContext).audioRecordingDao.delete(audioRecording)
                activity.journalAudioList.remove(audioRecording)
                activity.journalAudioListAdapter.notifyDataSetChanged()
            }
        } else {
            (activity.applicationContext as ApplicationContext).audioRecordingDao.delete(audioRecording)
            activity.journalAudioList.remove(audioRecording)
            activity.journalAudioListAdapter.notifyDataSetChanged()
        }
        Snackbar.make(activity.findViewById(R.id.entityName), activity.resources.getString(R.string.deleted), Snackbar.LENGTH_LONG).show()
        dialogInterface.dismiss()
    }
}
