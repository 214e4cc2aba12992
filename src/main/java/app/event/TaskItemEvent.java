/*
 * Event carrying one Task item, held in a final public field.
 */
package app.event;

import app.db.task.Task;

public final class TaskItemEvent {

    public final Task item;

    public TaskItemEvent(Task item) {
        this.item = item;
    }
}
