/*
 * Carries a checklist change as a TaskList object, a serialized string form of it and an event
 * type label. These are set through the three-argument constructor or through setters after the
 * empty one. Nothing checks the fields, so any of them may be null and receivers must allow for
 * that.
 */
package org.quatevo.com.eventsbus;

import app.db.task.TaskList;

public class ChecklistEvent {

    private TaskList checklist;
    private String checklistSerialized;
    private String eventType;

    public ChecklistEvent(TaskList checklist, String checklistSerialized, String eventType) {
        this.checklist = checklist;
        this.checklistSerialized = checklistSerialized;
        this.eventType = eventType;
    }

    public ChecklistEvent() {
    }

    public TaskList getChecklist() {
        return checklist;
    }

    public void setChecklist(TaskList checklist) {
        this.checklist = checklist;
    }

    public String getChecklistSerialized() {
        return checklistSerialized;
    }

    public void setChecklistSerialized(String checklistSerialized) {
        this.checklistSerialized = checklistSerialized;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
