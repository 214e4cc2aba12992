package app.db.task;

/**
 * A row of SUB_TASK: a checklist step of a task.
 */
public final class SubTask {
    public String id;
    public String taskId;
    public String title;
    public boolean completed;

    public SubTask() {
    }

    public SubTask(String id, String taskId, String title, boolean completed) {
        this.id = id;
        this.taskId = taskId;
        this.title = title;
        this.completed = completed;
    }

    /**
     * The name the task form uses for the task the step belongs to.
     */
    public String getTaskUuid() {
        return taskId;
    }

    public void setTaskUuid(String value) {
        this.taskId = value;
    }
}
