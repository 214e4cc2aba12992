package org.quatevo.com.views.eventsbus;

import java.util.Calendar;

/**
 * Event-bus payload holding a picked time and whether it is the task's start. The no-arg
 * constructor leaves both fields null.
 */
public class TaskTimeSelectedEvent {
    /**
     * POJO Fields
     */
    // selected time
    private Calendar selectedTime;
    // whether the selected time is the task start time
    private Boolean isTaskStartTime;

    /**
     * Constructor
     */
    public TaskTimeSelectedEvent() {
    }

    /**
     * Creates an event with the selected time and whether it is the start time
     */
    public TaskTimeSelectedEvent(Calendar selectedTime, Boolean isTaskStartTime) {
        this.selectedTime = selectedTime;
        this.isTaskStartTime = isTaskStartTime;
    }

    /**
     * Gets the selected time
     */
    public Calendar getSelectedTime() {
        return selectedTime;

    }

    /**
     * Sets the selected time
     */
    public void setSelectedTime(Calendar selectedTime) {
        this.selectedTime = selectedTime;
    }

    /**
     * Gets the Boolean value for start time
     */
    public Boolean getTaskStartTime() {
        // Can return null when the flag was never set, and unboxing that into a boolean throws
        // NullPointerException.
        return isTaskStartTime;
    }

    /**
     * Sets the start time
     */
    public void setTaskStartTime(Boolean taskStartTime) {
        isTaskStartTime = taskStartTime;
    }

    /**
     * Prints the component fields
     */
    @Override
    public String toString() {
        return "TaskTimeSelectedEvent{" +
                "selectedTime=" + selectedTime +
                ", isTaskStartTime=" + isTaskStartTime +
                '}';
    }
}
