/*
 * Event carrying a single Calendar value in a final public field.
 */
package app.event;

import java.util.Calendar;

public final class CalendarEvent {
    public final Calendar time;

    public CalendarEvent(Calendar calendar) {
        this.time = calendar;
    }
}
