/*
 * Handles the option buttons of the add-task screen, chosen by action: 0 marks the task held in
 * AddTaskActivity.taskViewModel as urgent and swaps the chip colours, while any other value saves
 * the task. Saving stops on an empty title. Otherwise it either updates a recurring task and moves
 * its reminder, or creates a new task with its subtasks. Both save paths write through the
 * application's DAOs and record the change with TaskSyncAdapter, and the create path also sends an
 * update broadcast to the tasks widget.
 */
package app.productivity.listeners

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.Toast
import services.ServiceLocator
import app.db.task.Task
import app.event.TaskSavedEvent
import org.greenrobot.eventbus.EventBus
import app.reminder.ReminderScheduler
import c2.TaskRunner
import app.sync.callbacks.TaskSyncAdapter
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao
import org.quatevo.com.ui.views.productivity.AddTaskActivity
import org.quatevo.com.widgets.tasks.TasksWidgetProvider

/**
 * Clicklisteners for the options
 */
class TaskActionClickListener(private val activity: AddTaskActivity, private val action: Int): View.OnClickListener {
    /**
     * The action given at construction fixes the branch for the life of the listener; only 0 is
     * special, so 1 or any other number saves.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val taskModel = AddTaskActivity.taskViewModel
                var task = taskModel.uniqueId
                // Only the flag on the in-memory task changes here; nothing is written until the
                // save branch runs.
                task.isUrgent = true

                // The urgent chip takes the highlighted style and the not-urgent chip the plain
                // one; this branch never swaps them back.
                activity.taskUrgentChip.setBackgroundResource(R.drawable.rounded_important_background)
                activity.urgentTextView.setTextColor(activity.resources.getColor(R.color.red))

                activity.taskNotUrgentChip.setBackgroundResource(R.drawable.rounded_background_accent_dark)
                activity.notUrgentTextView.setTextColor(activity.resources.getColor(R.color.white))
            }
            else -> {
                val taskModel = AddTaskActivity.taskViewModel
                // The runner is handed to the application's executor before any check, so it runs
                // even when the title turns out empty; the cast throws if executorService is not a
                // ThreadPoolExecutor.
                val runner = TaskRunner(activity, "Productivity")
                ((activity.applicationContext.applicationContext as ApplicationContext)
                    .executorService as ThreadPoolExecutor).execute(runner)

                var isTitleNameEmpty = false
                if (activity.taskNameEditText.text.toString().length == 0) {
                    isTitleNameEmpty = true
                }

                // With no title nothing is saved, and the title field's own click handling is
                // triggered instead.
                if (isTitleNameEmpty) {
                    activity.taskNameEditText.callOnClick()
                } else {

                    // Recurring tasks keep their existing uuid and are saved over; other tasks get
                    // a fresh uuid in the else branch.
                    if (taskModel.recurring) {
                        // Then createAndSave it in the greendao database.
                        val task = taskModel.uniqueId
                        task.taskDate = taskModel.startDate.time
                        task.noDateTask = false
                        // The picked times move onto the task's day, as in the new-task branch.
                        taskModel.endDate.set(taskModel.startDate.get(Calendar.YEAR), taskModel.startDate.get(Calendar.MONTH), taskModel.startDate.get(Calendar.DAY_OF_MONTH))
                        taskModel.reminderDate.set(taskModel.startDate.get(Calendar.YEAR), taskModel.startDate.get(Calendar.MONTH), taskModel.startDate.get(Calendar.DAY_OF_MONTH))
                        // startTime is read from endDate and endTime from reminderDate, in the
                        // same pairing the new-task branch uses.
                        task.startTime = taskModel.endDate.time
                        task.endTime = taskModel.reminderDate.time
                        task.noTimeTask = false

                        val taskEntity = Task(task)
                        (activity.applicationContext.applicationContext as ApplicationContext)
                            .taskDao
                            .save(taskEntity)

                        // The event is posted before any reminder work, so subscribers hear of the
                        // save even if that work later fails.
                        EventBus.getDefault().post(TaskSavedEvent())

                        val reminderDao = (activity.applicationContext.applicationContext.applicationContext as ApplicationContext)
                            .taskReminderDao

                        // look up the existing reminder of this task
                        val query = reminderDao.queryBuilder()
                            .where(TaskReminderDao.Properties.TaskUuid.eq(task.uuid)).list()

                        // Only the first reminder found for this uuid is replaced; when none
                        // exists, no new reminder is scheduled for the updated task.
                        if (!query.isEmpty()) {
                            val existingTaskReminder = query[0]

                            if (existingTaskReminder != null) {
                                // 1.> Update its notification status to sent.
                                ReminderScheduler.markReminderSent(existingTaskReminder.id, activity.applicationContext.applicationContext.applicationContext)

                                // 2.> Schedule a new reminder
                                val reminderScheduler = ReminderScheduler(task, 6)
                                // The new reminder is built from startTime, which by now lies on
                                // startDate's day.
                                val newTaskReminder = reminderScheduler.createReminder(task.startTime)

                                // create the taskReminder record
                                ReminderScheduler.scheduleReminder(activity.applicationContext.applicationContext.applicationContext, newTaskReminder)
                            }
                        }

                        // Show a Toast message that the task was updated.
                        Toast.makeText(
                            activity.applicationContext,
                            activity.resources.getString(R.string.task_updated),
                            Toast.LENGTH_LONG
                        ).show()

                        // The screen is left before the sync update is recorded; the lines after
                        // it use only the application context.
                        activity.onBackPressed()

                        val taskSyncAdapter = TaskSyncAdapter(ServiceLocator.getRetrofitService(activity.applicationContext))
                        taskSyncAdapter.recordUpdateForObject(activity.applicationContext.applicationContext, taskEntity.uuid)
                    } else {
                        val taskCreateHandler = AddTaskSaver(activity)

                        val task = taskModel.uniqueId
                        task.checklistUuid = taskModel.description
                        // A new random uuid is drawn on every save, so insertOrReplace adds a new
                        // row instead of overwriting an earlier task.
                        task.uuid = UUID.randomUUID().toString()
                        task.completionStatus = "PENDING"
                        task.priority = 1
                        // noDateTask follows reminderEnabled. A task with reminders switched on is
                        // stored as having no date, and its taskDate, endDate and reminderDate are
                        // not moved below.
                        task.noDateTask = taskModel.reminderEnabled
                        task.noTimeTask = false

                        if (!taskModel.reminderEnabled) {
                            task.taskDate = taskModel.startDate.time

                            taskModel.uniqueId.taskDate = taskModel.startDate.time
                            // Setting one field keeps the time of day. If endDate holds 14:30 and
                            // startDate is the 5th, endDate becomes 14:30 on the 5th of
                            // startDate's month and year.
                            taskModel.endDate.set(Calendar.YEAR, taskModel.startDate.get(Calendar.YEAR))
                            taskModel.endDate.set(Calendar.MONTH, taskModel.startDate.get(Calendar.MONTH))
                            taskModel.endDate.set(Calendar.DAY_OF_MONTH, taskModel.startDate.get(Calendar.DAY_OF_MONTH))

                            taskModel.reminderDate.set(Calendar.YEAR, taskModel.startDate.get(Calendar.YEAR))
                            taskModel.reminderDate.set(Calendar.MONTH, taskModel.startDate.get(Calendar.MONTH))
                            taskModel.reminderDate.set(Calendar.DAY_OF_MONTH, taskModel.startDate.get(Calendar.DAY_OF_MONTH))
                        }

                        // Without the block above, these times keep whatever day the pickers held.
                        task.startTime = taskModel.endDate.time
                        task.endTime = taskModel.reminderDate.time

                        val taskEntity = Task(task)
                        (activity.applicationContext.applicationContext as ApplicationContext)
                            .taskDao
                            .insertOrReplace(taskEntity)

                        val taskSyncAdapter = TaskSyncAdapter(ServiceLocator.getRetrofitService(activity.applicationContext))
                        taskSyncAdapter.recordCreateForObject(activity.applicationContext.applicationContext, taskEntity.uuid)

                        // handle subtask creations
                        taskModel.tags.forEach {
                            // task and taskModel.uniqueId are the same object, so each subtask
                            // points at the uuid just generated.
                            it.taskId = taskModel.uniqueId.uuid

                            val subTaskDao = (activity.applicationContext.applicationContext as ApplicationContext).subTaskDao
                            subTaskDao.insertOrReplace(it)
                        }

                        taskCreateHandler.saveAndExit()

                        // call on the widget provider to update the list of tasks to display
                        val context = activity.applicationContext
                        val intent = Intent(context, TasksWidgetProvider::class.java)
                        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                        // The ids of every placed TasksWidgetProvider widget go into the
                        // broadcast; with no widget placed the array is empty.
                        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                            ComponentName(
                                context,
                                TasksWidgetProvider::class.java
                            )
                        )
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }
    }
}
