/*
 * Handles two note-editor buttons by mode: mode 0 opens the image picker, and any other mode saves
 * the note. Saving copies the title, body and current date into currentNote. It then updates the
 * linked checklist's name and description, writes the note, shows a toast, and queues a TaskRunner
 * on the app's executor. Last, it returns to the productivity dashboard.
 */
package app.productivity.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.productivity.AddNoteActivity
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import c2.TaskRunner
import java.util.concurrent.ThreadPoolExecutor
class NoteSaveListener(
    private val mActivity: AddNoteActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                mActivity.launchImagePicker()
            }
            else -> {
                // The body is stored untrimmed in the note, while the checklist description below
                // gets the trimmed text.
                val noteBody = mActivity.noteBodyEditText.text.toString()
                val noteTitle = mActivity.titleEditText.text.toString()
                // Each step uses a safe call. With a null currentNote nothing is saved and the
                // editor stays open, since everything from here on runs inside apply.
                mActivity.currentNote?.title = noteTitle
                mActivity.currentNote?.content = noteBody
                mActivity.currentNote?.date = mActivity.currentDate.time
                mActivity.currentNote?.apply {
                    val context = mActivity.applicationContext as ApplicationContext
                    // The checklist is changed only if one exists under checklistUuid. Its name
                    // follows the note title, falling back to note_tasks when the title is empty,
                    // and its description is the trimmed body.
                    val taskList = context.getChecklistDao().load(mActivity.checklistUuid)
                    if (null != taskList) {
                        var taskListTitle = mActivity.titleEditText.text.toString()
                        if (taskListTitle.isEmpty()) {
                            taskListTitle = mActivity.resources.getString(R.string.note_tasks)
                        }
                        taskList.name = taskListTitle
                        taskList.description = mActivity.noteBodyEditText.text.toString().trim()
                        val appContext = mActivity.applicationContext as ApplicationContext
                        appContext.getChecklistDao().insertOrReplace(taskList)
                    }
                    val appContext = mActivity.applicationContext as ApplicationContext
                    // Inside apply, this is currentNote, which is written after any checklist
                    // update.
                    appContext.getNoteDao().insertOrReplace(this)

                    Toast.makeText(
                        mActivity.applicationContext,
                        mActivity.resources.getString(R.string.note_saved),
                        Toast.LENGTH_LONG
                    ).show()

                    // The cast needs the executor service to be a ThreadPoolExecutor, or a
                    // ClassCastException is thrown. That would happen after the note is already
                    // saved and the toast shown.
                    val prefAppContext = mActivity.applicationContext as ApplicationContext
                    (prefAppContext.getExecutorService() as ThreadPoolExecutor).execute(
                        TaskRunner(
                            mActivity.applicationContext,
                            "Productivity"
                        )
                    )

                    val mainProductivityDashboardIntent = Intent(
                        mActivity.applicationContext,
                        MainProductivityDashboardActivity::class.java
                    )
                    // The dashboard receives 2 under dashboard_fragment_index_key.
                    mainProductivityDashboardIntent.putExtra("dashboard_fragment_index_key", 2)
                    mActivity.startActivity(mainProductivityDashboardIntent)
                    mActivity.finish()
                }
            }
        }
    }
}
