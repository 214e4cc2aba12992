package app.event;

import java.util.Date;

/**
 * Event carrying a task date, kept as passed and possibly null.
 */
public final class TaskDateEvent {
    public final Date date;

    public TaskDateEvent(Date date) {
        this.date = date;
    }
}
