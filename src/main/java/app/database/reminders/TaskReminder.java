package app.database.reminders;

import java.util.Date;

import app.db.task.Task;

public final class TaskReminder {

    public long id;

    public String title;
    public String description;
    public Date dueDate;
    public String subtitle;

    public boolean isCompleted;

    public boolean isOverdue;
    public boolean isRecurring;

    public int status;

    /**
     * Fields are shifted: title holds task.uuid, description the task list's uuid, and subtitle
     * the task's title. status is 1 for a recurring task, else 0. isCompleted, isOverdue and
     * isRecurring stay false.
     */
    public  TaskReminder(long id, Task task, Date dueDate){
        this.id = id;
        this.title = task.uuid;
        this.description = task.checklistUuid;
        this.subtitle = task.title;
        this.dueDate = dueDate;
        this.status = task.isRecurringTask? 1: 0;

    }

    public TaskReminder( long id, String title,  String description, Date dueDate,  String subtitle, boolean isCompleted, boolean isOverdue, boolean isRecurring, int status){
        this.id = id;
        this.title = title;
        this.description = description;
        this.dueDate = dueDate;
        this.subtitle = subtitle;
        this.isCompleted = isCompleted;
        this.isOverdue = isOverdue;
        this.isRecurring = isRecurring;
        this.status = status;

    }

    public TaskReminder() {
    }

    /**
     * The reminder loader reads the reminder time (stored in dueDate) and the message (stored in
     * subtitle) under their TASK_REMINDER names.
     */
    public String getTitle() {
        return title;
    }

    public Date getReminderTime() {
        return dueDate;
    }

    public String getMessage() {
        return subtitle;
    }
}
