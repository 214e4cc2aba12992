/*
 * Event carrying a selected Calendar time and a Boolean saying whether it is a task's start time;
 * the Boolean is boxed, so it may be null.
 */
package app.event;

import java.util.Calendar;

public final class TaskTimeSelectedEvent {
    public final Calendar selectedTime;
    public final Boolean isTaskStartTime;

    public TaskTimeSelectedEvent(Calendar calendar, Boolean bool) {
        this.selectedTime = calendar;
        this.isTaskStartTime = bool;
    }

    /**
     * A null field prints as the word null, since StringBuilder.append accepts null objects.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TaskTimeSelectedEvent{selectedTime=");
        sb.append(this.selectedTime);
        sb.append(", isTaskStartTime=");
        sb.append(this.isTaskStartTime);
        sb.append('}');
        return sb.toString();
    }
}
