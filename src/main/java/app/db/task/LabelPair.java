package app.db.task;

/**
 * A row of TASK_LEDGER: the task uuid and the date it was completed; the empty constructor leaves
 * both null.
 */
public final class LabelPair {

    public String taskUuid;

    public String completionDate;

    public LabelPair() {
    }

    public LabelPair(String taskUuid, String completionDate) {
        this.taskUuid = taskUuid;
        this.completionDate = completionDate;
    }
}
