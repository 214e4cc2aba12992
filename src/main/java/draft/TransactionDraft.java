package draft;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import app.db.task.SubTask;
import app.db.task.Task;

public final class TransactionDraft {
    /**
     * Built once with the default locale when the class loads; later locale changes do not reach
     * this format.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault());
    public String category;
    public boolean recurring;
    public boolean reminderEnabled;
    public String note;
    public String title;
    public String description;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar reminderDate;
    public boolean active;
    public Task uniqueId;
    public final ArrayList<SubTask> tags;

    /**
     * All three dates start at the current time, active starts true, and uniqueId wraps a random
     * int.
     */
    public TransactionDraft() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        reminderDate = Calendar.getInstance();
        active = true;
        uniqueId = new Task(new Random().nextInt());
        tags = new ArrayList<>();
    }

    // The task form reads the draft through these: title holds the launcher origin, description
    // the checklist uuid, category and note the start and end times as text, startDate the task
    // day, endDate its start time, reminderDate its end time, recurring the edit mode,
    // reminderEnabled the no-date flag and active whether a reminder is scheduled.
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public boolean isRecurring() { return recurring; }
    public void setRecurring(boolean recurring) { this.recurring = recurring; }
    public boolean getNotificationEnabled() { return active; }
    public void setReminderEnabled(boolean reminderEnabled) { this.reminderEnabled = reminderEnabled; }
    public void setActive(boolean active) { this.active = active; }
    public Task getUniqueId() { return uniqueId; }
    public void setUniqueId(Task uniqueId) { this.uniqueId = uniqueId; }
    public Calendar getStartDate() { return startDate; }
    public void setStartDate(Calendar startDate) { this.startDate = startDate; }
    public Calendar getTaskStartTime() { return endDate; }
    public void setTaskStartTime(Calendar taskStartTime) { this.endDate = taskStartTime; }
    public Calendar getTaskEndTime() { return reminderDate; }
    public void setTaskEndTime(Calendar taskEndTime) { this.reminderDate = taskEndTime; }
    public Calendar getReminderDate() { return reminderDate; }
    public Calendar getEndTime() { return reminderDate; }
}
