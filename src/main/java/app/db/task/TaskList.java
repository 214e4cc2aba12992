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
    /** The owner and the upload mark of the legacy cloud backup (TaskCloudSyncTask). */
    public String userUuid;
    public boolean cloudSynced;

    public TaskList() {
    }

    /** A new, empty task list with its key. */
    public TaskList(String uuid) {
        this.uuid = uuid;
    }

    public TaskList(String uuid, String title, String description, String deadlineDate, String completionStatus) {
        this.uuid = uuid;
        this.title = title;
        this.description = description;
        this.deadlineDate = deadlineDate;
        this.completionStatus = completionStatus;
    }

    /**
     * The names other versions of the app use for the title and the completion status.
     */
    public String getName() {
        return title;
    }

    public void setName(String value) {
        this.title = value;
    }

    public String getStatus() {
        return completionStatus;
    }

    public void setStatus(String value) {
        this.completionStatus = value;
    }

    public String getDeadlineDate() {
        return deadlineDate;
    }

    /** Accessors the legacy (Java) checklist screens call. */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setDeadlineDate(String value) {
        this.deadlineDate = value;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String value) {
        this.userUuid = value;
    }

    public void setCloudSynced(boolean value) {
        this.cloudSynced = value;
    }
}
