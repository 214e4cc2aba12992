package org.quatevo.com.eventsbus;

import app.db.task.Task;

/**
 * Posted by the legacy task dialog after it saved a task. eventType is "create_task_event" for a
 * new task and "update_task_event" for an edited one.
 */
public class TaskEvent {

    private Task task;
    private String eventType;

    public TaskEvent(Task task, String eventType) {
        this.task = task;
        this.eventType = eventType;
    }

    public TaskEvent() {
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
