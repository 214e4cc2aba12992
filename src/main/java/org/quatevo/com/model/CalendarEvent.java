package org.quatevo.com.model;

/**
 * One row of the legacy calendar's day list: a task or an event with its title, description and date.
 */
public class CalendarEvent {
    private String title;
    private String description;
    private java.util.Calendar eventDate;

    public CalendarEvent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public java.util.Calendar getEventDate() {
        return eventDate;
    }

    public void setEventDate(java.util.Calendar eventDate) {
        this.eventDate = eventDate;
    }
}
