/*
 * Finishes the add-task screen. If notifications are on and the task has both a date and a time,
 * it builds a reminder from the task's start time and schedules it. It then posts a TaskSavedEvent
 * on EventBus. Finally it navigates: when the draft title matches "note_origin", it reopens
 * AddNoteActivity with the checklist description and note id; otherwise it goes back.
 */
package app.productivity.listeners;

import android.content.Context;
import android.content.Intent;

import app.database.reminders.TaskReminder;
import app.db.task.Task;
import app.event.TaskSavedEvent;
import app.reminder.ReminderScheduler;
import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddNoteActivity;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

public final class AddTaskSaver {
    private final AddTaskActivity activity;

    public final void saveAndExit() {
        TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
        AddTaskActivity activity = this.activity;

        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        if (taskViewModel.getNotificationEnabled()) {
            Task task = taskViewModel.getUniqueId();
            // only tasks with both a date and a time get a reminder scheduled
            if (!task.noDateTask && !task.noTimeTask) {
                // The reminder is built from task.startTime and handed to the static
                // scheduleReminder along with the application context.
                TaskReminder reminder = new ReminderScheduler(task, 6).buildReminder(task.startTime);
                Context appContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
                ReminderScheduler.scheduleReminder(appContext, reminder);
            }
        }
        TaskSavedEvent event = new TaskSavedEvent();
        EventBus.getDefault().post(event);


        // The match ignores case, so "Note_Origin" counts as well. A null title does not match,
        // which leads to onBackPressed.
        boolean isNoteTask = StringsKt.equals(taskViewModel.getTitle(), "note_origin", true);
        if (isNoteTask) {
            // If the launching intent had no note id, -1 is forwarded unchanged to
            // AddNoteActivity.
            long position = activity.getIntent().getLongExtra("note_id_key", -1L);
            String description = taskViewModel.getDescription();

            Intent intent = new Intent(activity, AddNoteActivity.class);
            intent.putExtra("fcm_checklist_uuid", description);
            intent.putExtra("note_id_key", position);
            // create_task_origin tells the note screen it was opened from task creation.
            intent.putExtra("create_task_origin", true);
            activity.startActivity(intent);
            // Finishing after starting the note screen removes the add-task screen from the back
            // stack, so going back from the note does not return here.
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    public AddTaskSaver(AddTaskActivity activity) {
        this.activity = activity;
    }
}
