package app.db.task;

/**
 * A task list, a row of CHECKLIST keyed by its uuid.
 */
public final class TaskList {
    public String uuid;
    public String title;
    public String description;
    public String deadlineDate;
    public String completionStatus;

    public TaskList() {
    }

    public TaskList(String uuid, String title, String description, String deadlineDate, String completionStatus) {
        this.uuid = uuid;
        this.title = title;
        this.description = description;
        this.deadlineDate = deadlineDate;
        this.completionStatus = completionStatus;
    }
}
