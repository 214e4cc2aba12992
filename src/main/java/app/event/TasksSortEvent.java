package app.event;

/**
 * Event asking the task lists to reload in one order. The five flags are positional and fixed at
 * construction; the senders set exactly one of them.
 */
public final class TasksSortEvent {
    public final boolean sortByName;
    public final boolean sortByDueDate;
    public final boolean sortByPriority;
    public final boolean sortByCreated;
    public final boolean sortByStatus;

    public TasksSortEvent(boolean sortByName, boolean sortByDueDate, boolean sortByPriority, boolean sortByCreated, boolean sortByStatus) {
        this.sortByName = sortByName;
        this.sortByDueDate = sortByDueDate;
        this.sortByPriority = sortByPriority;
        this.sortByCreated = sortByCreated;
        this.sortByStatus = sortByStatus;
    }
}
