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

    public TasksSortEvent(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.sortByName = z;
        this.sortByDueDate = z2;
        this.sortByPriority = z3;
        this.sortByCreated = z4;
        this.sortByStatus = z5;
    }
}
