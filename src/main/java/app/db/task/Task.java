package app.db.task;

import java.util.Date;
import java.util.UUID;

/**
 * Mutable task record; every field is public and can be changed directly.
 */
public final class Task {
    public String uuid;

    public String title;

    public String description;

    public String category;

    public String repeatRule;

    public Date startDate;

    public Date reminderDate;

    public Date dueDate;

    public boolean completed;

    public boolean pinned;

    public boolean deleted;

    public boolean important;

    public int priority;

    public int sortOrder;

    public boolean archived;

    /**
     * Each new task gets a random UUID; the three separate new Date calls may differ by a
     * millisecond.
     */
    public Task() {
        uuid = UUID.randomUUID().toString();

        // set all dates to current date
        dueDate = new Date();
        reminderDate = new Date();
        startDate = new Date();
    }

    /**
     * Same defaults as the empty constructor plus the given priority; other fields stay false,
     * zero or null.
     */
    public Task(int priority) {
        uuid = UUID.randomUUID().toString();
        this.priority = priority;

        // set all dates to current date
        dueDate = new Date();
        reminderDate = new Date();
        startDate = new Date();
    }

    /**
     * Takes uuid as given, so no UUID is generated here, and any date may be null.
     */
    public Task(String uuid, String title, int priority, String description,
                String category, int sortOrder, String repeatRule, Date startDate,
                Date reminderDate, Date dueDate, boolean completed, boolean archived,
                boolean pinned, boolean deleted, boolean important) {
        this.uuid = uuid;
        this.title = title;
        this.priority = priority;
        this.description = description;
        this.category = category;
        this.sortOrder = sortOrder;
        this.repeatRule = repeatRule;
        this.startDate = startDate;
        this.reminderDate = reminderDate;
        this.dueDate = dueDate;
        this.completed = completed;
        this.archived = archived;
        this.pinned = pinned;
        this.deleted = deleted;
        this.important = important;
    }

    /**
     * Shallow copy: both tasks share the same Date objects, so setTime on one changes the other,
     * and both carry the same uuid.
     */
    public Task(Task task) {
        this.uuid = task.uuid;
        this.title = task.title;
        this.description = task.description;
        this.priority = task.priority;
        this.category = task.category;
        this.sortOrder = task.sortOrder;
        this.repeatRule = task.repeatRule;
        this.startDate = task.startDate;
        this.reminderDate = task.reminderDate;
        this.dueDate = task.dueDate;
        this.completed = task.completed;
        this.archived = task.archived;
        this.pinned = task.pinned;
        this.deleted = task.deleted;
        this.important = task.important;
    }

}
