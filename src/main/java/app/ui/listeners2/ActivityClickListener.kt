/*
 * Dialog click listener that uses its integer kind to pick one of three confirm actions, casting
 * the held activity to the type that action expects. Kind 0 stores the terms acceptance in shared
 * preferences and opens registration. Kind 1 shows a progress bar and a warning toast, then passes
 * the settings activity to a1_2.D. Any other kind deletes the current journal entry locally,
 * records that delete for sync and returns to the wellness dashboard. The pressed-button index is
 * ignored.
 */
package app.ui.listeners2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import services.ServiceLocator
import app.db.journal.JournalEntry
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.sync.ledger.SyncLedgerWriter
import app.sync2.JournalSyncHandler
import com.google.android.gms.internal.measurement.a1_2
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.wellness.JournalResource
import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity
import org.quatevo.com.ui.views.register.RegisterActivity
import org.quatevo.com.ui.views.settings.SettingsActivity
import org.quatevo.com.ui.views.wellness.WellnessMainActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity

/**
 * kind must match the concrete activity class, or the cast in onClick throws ClassCastException.
 */
class ActivityClickListener(val target: ActivityHolder, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as PolicyDisclaimerActivity
                val context = activity.applicationContext
                val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                // apply writes to disk asynchronously, but the in-memory value changes at once, so
                // the next screen can already read the flag.
                prefs.edit().putBoolean("accept_terms_and_conditions_pref", true).apply()
                activity.startActivity(Intent(activity.applicationContext, RegisterActivity::class.java))
                // finish drops the disclaimer from the back stack, so Back does not return to it.
                activity.finish()
            }
            1 -> {
                val activity = target as SettingsActivity
                activity.progressBar.setVisibility(View.VISIBLE)
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.data_deletion_warning), Toast.LENGTH_LONG).show()
                a1_2.D(activity)
            }
            else -> {
                val activity = target as JournalFormActivity
                val currentJournal = activity.currentJournal
                if (currentJournal != null) {
                    // The entry is reloaded by id from the DAO, and that loaded instance is
                    // deleted instead of the activity's own copy.
                    val journal = (activity.getApplicationContext() as ApplicationContext).getJournalDao().load(currentJournal.id)
                    (activity.getApplicationContext() as ApplicationContext).getJournalDao().delete(journal)
                    val helper: SyncLedgerWriter<JournalEntry, JournalResource> = JournalSyncHandler(ServiceLocator.journalApi(activity.applicationContext))
                    // The delete is recorded in the sync ledger under the same id only after the
                    // local delete has run.
                    helper.recordDelete(currentJournal.id, activity.getApplicationContext())
                }
                // The toast and the navigation run even when there was no current journal to
                // delete.
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.journal_entry_deleted_toast), Toast.LENGTH_LONG).show()
                val intent = Intent(activity, WellnessMainActivity::class.java)
                intent.putExtra("dashboard_fragment_index_key", 0)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
