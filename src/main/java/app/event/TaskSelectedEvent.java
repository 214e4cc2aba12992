/*
 * Event carrying the selected Task, held in a final public field.
 */
package app.event;

import app.db.task.Task;

public final class TaskSelectedEvent {

    public final Task item;

    public TaskSelectedEvent(Task task) {
        this.item = task;
    }
}
