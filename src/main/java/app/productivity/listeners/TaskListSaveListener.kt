/*
 * Handles two dashboard buttons by mode: mode 0 switches the view pager to page 2, and any other
 * mode saves the task list named in tasklistNameEditText. With an empty name nothing is saved, and
 * the name field's click handler runs instead. Otherwise isEditingTaskList decides between two
 * paths. One creates currentTaskList with a new uuid, and the other updates it in place; each
 * writes through the checklist DAO and records a create or an update in the sync ledger. After
 * either path, including when currentTaskList is null, the keyboard is hidden, ReadyEvent and
 * FlagEvent are posted, and the task-list bottom sheet is hidden.
 */
package app.productivity.listeners

import android.view.View
import android.widget.Toast
import com.fasterxml.jackson.core.JsonProcessingException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.event.FlagEvent
import app.event.ReadyEvent
import app.sync.ledger.SyncLedgerWriter
import messages.MessageEvent
import app.db.task.TaskList
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.productivity.TaskListResource
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity
import org.greenrobot.eventbus.EventBus
import services.ServiceLocator
import app.sync.callbacks.TaskListSync
import java.util.UUID

class TaskListSaveListener(
    private val mActivity: MainProductivityDashboardActivity,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                mActivity.viewPager.currentItem = 2
            }
            else -> {
                // Only the length is checked, so a name made only of spaces counts as non-empty
                // and is saved as typed.
                if (mActivity.tasklistNameEditText.text.length == 0) {
                    // callOnClick fires the field's own click listener, if it has one. The sheet
                    // stays open, because the closing steps at the end of the else branch are
                    // skipped.
                    mActivity.tasklistNameEditText.callOnClick()
                } else {
                    // Create path: currentTaskList gets a fresh random uuid, an empty description
                    // and deadline, and status "incomplete_list". It is then inserted.
                    if (!mActivity.isEditingTaskList) {
                        // With a null currentTaskList nothing is written and no toast is shown,
                        // but the sheet still closes below.
                        if (mActivity.currentTaskList != null) {
                            mActivity.currentTaskList!!.title =
                                mActivity.tasklistNameEditText.text.toString()
                            // The uuid is set before insertOrReplace and recordCreateForObject,
                            // and both of them use it.
                            mActivity.currentTaskList!!.uuid = UUID.randomUUID().toString()
                            mActivity.currentTaskList!!.description = ""
                            mActivity.currentTaskList!!.deadlineDate = ""
                            mActivity.currentTaskList!!.completionStatus = "incomplete_list"
                            val taskListContext =
                                mActivity.applicationContext as ApplicationContext
                            taskListContext.getChecklistDao().insertOrReplace(
                                mActivity.currentTaskList
                            )

                            val sync : SyncLedgerWriter<TaskList, TaskListResource> =
                                    TaskListSync(ServiceLocator.getSyncService(mActivity.applicationContext))
                            sync.recordCreateForObject(mActivity, mActivity.currentTaskList!!.uuid)
                            Toast.makeText(
                                mActivity,
                                mActivity.resources.getString(R.string.label_saved),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        if (mActivity.isEditingTaskList) {
                            if (mActivity.currentTaskList != null) {
                                mActivity.currentTaskList!!.title =
                                    mActivity.tasklistNameEditText.text.toString()
                                // Edit path: only the title is changed. The uuid, description and
                                // an existing completion status are kept, and a null status
                                // becomes incomplete_list.
                                if (mActivity.currentTaskList!!.completionStatus == null) {
                                    mActivity.currentTaskList!!.completionStatus = "incomplete_list"
                                }
                                val taskListContext =
                                    mActivity.applicationContext as ApplicationContext
                                // This path writes with save, while the create path uses
                                // insertOrReplace.
                                taskListContext.getChecklistDao().save(mActivity.currentTaskList)
                                // With a null objectMapper the safe call sets taskListJson to
                                // null. If serialization throws, the stack trace is printed and
                                // taskListJson keeps its previous value, and that value is still
                                // sent in the event below.
                                try {
                                    mActivity.taskListJson = mActivity.objectMapper?.writeValueAsString(
                                        mActivity.currentTaskList
                                    )
                                } catch (e: JsonProcessingException) {
                                    e.printStackTrace()
                                }
                                // The update event carries type checklist_update_event with the
                                // list as JSON. The create path posts no such event.
                                val event = MessageEvent()
                                event.type = "checklist_update_event"
                                event.data = mActivity.taskListJson
                                EventBus.getDefault().post(event)

                                val sync : SyncLedgerWriter<TaskList, TaskListResource> =
                                    TaskListSync(ServiceLocator.getSyncService(mActivity.applicationContext))
                                // The update is recorded after the DAO save and the event, under
                                // the list's existing uuid.
                                sync.recordUpdateForObject(mActivity, mActivity.currentTaskList!!.uuid)
                            }
                        }
                    }
                    // These closing steps run on both paths, whether or not anything was saved.
                    mActivity.hideKeyboard()
                    val eventBus: EventBus = EventBus.getDefault()
                    eventBus.post(ReadyEvent(true))
                    eventBus.post(FlagEvent(true))
                    mActivity.taskListBottomSheetCoverView.visibility = View.GONE
                    // The sheet is hidden in two ways, through its behavior state and by making
                    // the view GONE, and its cover view is hidden first.
                    mActivity.taskListBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                    mActivity.taskListBottomSheetView.visibility = View.GONE
                }
            }
        }
    }
}
