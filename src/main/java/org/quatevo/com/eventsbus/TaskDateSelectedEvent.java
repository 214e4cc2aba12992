/*
 * Carries one Calendar for a selected task date. It stays null after the no-argument constructor
 * until it is set, and the reference is kept rather than copied.
 */
package org.quatevo.com.eventsbus;

import java.util.Calendar;

public class TaskDateSelectedEvent {
    private Calendar selectedData;

    public TaskDateSelectedEvent() {
    }

    public TaskDateSelectedEvent(Calendar selectedData) {
        this.selectedData = selectedData;
    }

    public Calendar getSelectedData() {
        return selectedData;
    }

    public void setSelectedData(Calendar selectedData) {
        this.selectedData = selectedData;
    }
}
