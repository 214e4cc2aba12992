/*
 * Handles two note-editor buttons, and mode picks which one: mode 0 goes to task creation for the
 * note's checklist, and any other mode goes to the scribble screen. Both paths first store the
 * note id in shared preferences under active_note_id_pref, then start the next activity and finish
 * the editor. If the note has no checklist yet, mode 0 first builds one from noteTasklist, saves
 * it and records its creation in the sync ledger. It then passes the checklist uuid, the note id
 * and today's date to AddTaskActivity.
 */
package app.productivity.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import app.sync.ledger.SyncLedgerWriter
import app.db.task.TaskList
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.productivity.TaskListResource
import org.quatevo.com.ui.views.productivity.AddNoteActivity
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity
import services.ServiceLocator
import app.sync.callbacks.TaskListSync
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class NoteActionListener(
    private val mActivity: AddNoteActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val appContext = mActivity.applicationContext
                // Instantiate SharedPreferences object
                val sharedPreferences =
                    appContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                // apply() writes the preference in the background. The note id is stored before
                // the editor finishes, so it stays available after this activity is gone.
                with(sharedPreferences.edit()) {
                    putLong(
                        "active_note_id_pref",
                        mActivity.noteId
                    )
                    apply()
                }
                // A new checklist is made when there is no current note, or when the note's
                // checklistUuid is null or empty. Otherwise mActivity.checklistUuid is used as it
                // stands and nothing is written.
                if (mActivity.currentNote == null || mActivity.currentNote!!.checklistUuid == null || mActivity.currentNote!!.checklistUuid.isEmpty()) {
                    mActivity.checklistUuid = UUID.randomUUID().toString()
                    // With no current note, the new uuid is kept only in the activity's
                    // checklistUuid field and in noteTasklist.
                    if (mActivity.currentNote != null) {
                        mActivity.currentNote!!.checklistUuid = mActivity.checklistUuid
                    }
                    var title =
                        mActivity.titleEditText.text.toString()
                    // A blank title field falls back to the note_tasks string, so the checklist
                    // always gets a non-empty title.
                    if (title.isEmpty()) {
                        title = mActivity.resources.getString(R.string.note_tasks)
                    }
                    mActivity.noteTasklist.title = title
                    mActivity.noteTasklist.uuid = mActivity.checklistUuid
                    mActivity.noteTasklist.description =
                        mActivity.noteBodyEditText.text.toString().trim()
                    mActivity.noteTasklist.deadlineDate = ""
                    mActivity.noteTasklist.completionStatus = "incomplete_list"
                    // The uuid has been set on noteTasklist by this point, and both the insert and
                    // recordCreateForObject below depend on it.
                    val applicationContext = mActivity.applicationContext as ApplicationContext
                    applicationContext.getChecklistDao().insertOrReplace(
                        mActivity.noteTasklist
                    )

                    // sync
                    val sync : SyncLedgerWriter<TaskList, TaskListResource> =
                            TaskListSync(ServiceLocator.getSyncService(mActivity.applicationContext))
                    sync.recordCreateForObject(mActivity, mActivity.noteTasklist.uuid)
                }
                val noteId = mActivity.noteId
                val checklistId = mActivity.checklistUuid

                // The date sent on is the current moment, formatted as yyyy.MM.dd in the default
                // locale. Copying it into a second Calendar leaves the instant unchanged.
                val taskDeadlineDate: Calendar = Calendar.getInstance()
                //Create Intent
                val newTaskIntent = Intent(
                    mActivity, AddTaskActivity::class.java
                )
                newTaskIntent.putExtra("launcher_origin_activity", "note_origin")
                val datePickerDate: Date = taskDeadlineDate.time
                val appTimezone = Calendar.getInstance()
                appTimezone.time = datePickerDate
                val simpleDateFormat =
                    SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                newTaskIntent.putExtra(
                    "task_date_key",
                    simpleDateFormat.format(appTimezone.time)
                )
                // AddTaskActivity receives the checklist uuid, which is either newly made above or
                // kept, together with the note id.
                newTaskIntent.putExtra("task_checklist_key", checklistId)
                newTaskIntent.putExtra("note_id_key", noteId)
                mActivity.startActivity(newTaskIntent)
                // The editor is finished after the new activity starts, so it is no longer on the
                // back stack.
                mActivity.finish()
            }
            else -> {
                // Any mode other than 0 takes this path. It stores the same preference as mode 0
                // but makes no checklist, and it passes only the note id.
                val appContext = mActivity.applicationContext
                // Instantiate SharedPreferences object
                val sharedPreferences =
                    appContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                with(sharedPreferences.edit()) {
                    putLong(
                        "active_note_id_pref",
                        mActivity.noteId
                    )
                    apply()
                }
                val intent = Intent(mActivity, ScribbleActivity::class.java)
                intent.putExtra(
                    "note_id_key",
                    mActivity.noteId
                )
                mActivity.startActivity(intent)
                mActivity.finish()
            }
        }
    }
}
