/*
 * Handles two buttons of the journal form, picked by action. Action 0 hides the first captured
 * image, deletes its stored record when one exists and reloads the captured images. Any other
 * action validates the title and content and writes the current journal with the picked date and
 * time. It then records a create or update for sync, clears the active journal preference, returns
 * to the wellness dashboard and broadcasts updates to both journal widgets.
 */
package app.journal

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.db.journal.JournalEntry
import app.sync.ledger.SyncLedgerWriter
import app.sync2.JournalSyncHandler
import java.util.Calendar
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.wellness.JournalResource
import org.quatevo.com.ui.views.wellness.WellnessMainActivity
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity
import org.quatevo.com.widgets.journals.JournalsWidgetProvider
import org.quatevo.com.widgets.journals.SampleJournalWidgetProvider
import services.ServiceLocator
import app.auth.ViewAnimations as ResourceUtils

class JournalSaveClickListener(private val activity: JournalFormActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.firstImageContainer.visibility = View.GONE
                // imageId is null when no first image is held; if the load finds nothing, no
                // delete happens.
                val image = (activity.applicationContext as ApplicationContext).journalImageDao.load(activity.firstCapturedImage?.imageId)
                if (image != null) {
                    (activity.applicationContext as ApplicationContext).journalImageDao.delete(image)
                }
                activity.loadCapturedImages()
            }
            else -> {
                val bodyEditText = activity.journalBodyEditText
                val body = bodyEditText.text.toString()
                val titleEditText = activity.titleEditText
                val title = titleEditText.text.toString()
                // With no emoji picked, the resource name of the ic_journal drawable is stored
                // instead.
                var emoji = activity.selectedEmoji
                if (emoji == null) {
                    emoji = ResourceUtils.getResourceName(activity.applicationContext, R.drawable.ic_journal)
                }

                // The title is checked first, and content only when a title is present. Content
                // counts as present if either the body text or at least one audio recording
                // exists, so a title with only a recording is saved.
                if (title.isEmpty()) {
                    val message = activity.resources.getString(R.string.general_add_title_msg)
                    Toast.makeText(activity.applicationContext, message, Toast.LENGTH_LONG).show()
                    titleEditText.error = activity.resources.getString(R.string.journal_title_mandatory)
                    titleEditText.requestFocus()
                } else if (body.isEmpty() && activity.journalAudioList.isEmpty()) {
                    Toast.makeText(activity.applicationContext, activity.resources.getString(R.string.journal_entry_empty), Toast.LENGTH_LONG).show()
                    bodyEditText.error = activity.resources.getString(R.string.journal_body_mandatory)
                    bodyEditText.requestFocus()
                } else {
                    // When currentJournal is null, all the checks below skip: nothing is saved,
                    // shown or navigated, and the form stays open.
                    val journal = activity.currentJournal
                    if (journal != null) {
                        journal.title = title
                    }
                    if (journal != null) {
                        journal.body = body
                    }
                    if (journal != null) {
                        journal.emoji = emoji
                    }

                    // selectedJournalTime is changed in place: it keeps its hour and minutes and
                    // takes year, month and day from selectedJournalDate, so a time of 18:30 and a
                    // picked day 12 give day 12 at 18:30.
                    val cal = activity.selectedJournalTime
                    val selectedDate = activity.selectedJournalDate
                    cal.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR))
                    cal.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH))
                    cal.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH))

                    if (journal != null) {
                        journal.date = cal.time
                    }

                    if (journal != null) {
                        (activity.applicationContext as ApplicationContext).journalDao.insertOrReplace(journal)

                        // A non-empty journal_title_key extra marks an opened existing entry and
                        // records an update; without it, a create is recorded.
                        val titleExtra = activity.intent.getStringExtra("journal_title_key")
                        if (titleExtra != null && titleExtra.isNotEmpty()) {
                            val syncWriter: SyncLedgerWriter<JournalEntry, JournalResource> =
                                JournalSyncHandler(ServiceLocator.wellnessService(activity.applicationContext))
                            syncWriter.recordUpdate(journal.id, activity.applicationContext)
                        } else {
                            val syncWriter: SyncLedgerWriter<JournalEntry, JournalResource> =
                                JournalSyncHandler(ServiceLocator.wellnessService(activity.applicationContext))
                            syncWriter.recordCreate(journal.id, activity.applicationContext)
                        }

                        val savedMessage = activity.resources.getString(R.string.journal_saved_message)
                        Toast.makeText(activity.applicationContext, savedMessage, Toast.LENGTH_LONG).show()

                        // The active journal id is reset to -1 only after a successful save;
                        // failed checks above leave it unchanged.
                        activity.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                            .edit()
                            .putLong("active_journal_id_pref", -1L)
                            .apply()

                        val dashboard = Intent(activity, WellnessMainActivity::class.java)
                        dashboard.putExtra("dashboard_fragment_index_key", 0)
                        activity.startActivity(dashboard)
                        // The widget broadcasts below are sent after finish, and they go through
                        // applicationContext rather than the finishing activity.
                        activity.finish()

                        // Refresh Journal Widget
                        run {
                            // Each provider gets the standard update action with the ids of its
                            // own placed widgets under appWidgetIds; with none placed, the array
                            // is empty.
                            val updateAction = "android.appwidget.action.APPWIDGET_UPDATE"
                            var updateIntent = Intent(activity.applicationContext, JournalsWidgetProvider::class.java)
                            updateIntent.action = updateAction
                            updateIntent.putExtra(
                                "appWidgetIds",
                                AppWidgetManager.getInstance(activity.applicationContext).getAppWidgetIds(
                                    ComponentName(activity.applicationContext, JournalsWidgetProvider::class.java as Class<*>)
                                )
                            )
                            activity.applicationContext.sendBroadcast(updateIntent)

                            // The same intent variable is rebuilt for the second provider, so each
                            // broadcast carries only that provider's ids.
                            updateIntent = Intent(activity.applicationContext, SampleJournalWidgetProvider::class.java)
                            updateIntent.action = updateAction
                            updateIntent.putExtra(
                                "appWidgetIds",
                                AppWidgetManager.getInstance(activity.applicationContext).getAppWidgetIds(
                                    ComponentName(activity.applicationContext, SampleJournalWidgetProvider::class.java as Class<*>)
                                )
                            )
                            activity.applicationContext.sendBroadcast(updateIntent)
                        }
                    }
                }
            }
        }
    }
}
