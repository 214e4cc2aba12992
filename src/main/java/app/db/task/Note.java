package app.db.task;

import java.util.Date;

/**
 * A row of NOTE: a note, optionally filed under a task list.
 */
public final class Note {
    public long id;
    public String taskListUuid;
    public String title;
    public String content;
    public Date dateTime;

    public Note() {
    }

    /** A new, empty note with its key and the time it was made. */
    public Note(long id, Date dateTime) {
        this.id = id;
        this.dateTime = dateTime;
    }

    public Note(long id, String taskListUuid, String title, String content, Date dateTime) {
        this.id = id;
        this.taskListUuid = taskListUuid;
        this.title = title;
        this.content = content;
        this.dateTime = dateTime;
    }

    /**
     * The names other versions of the app use for the date, the text, the task list and the key.
     */
    public Date getDate() {
        return dateTime;
    }

    public void setDate(Date value) {
        this.dateTime = value;
    }

    public String getBody() {
        return content;
    }

    public void setBody(String value) {
        this.content = value;
    }

    public String getDescription() {
        return content;
    }

    public void setDescription(String value) {
        this.content = value;
    }

    public String getChecklistUuid() {
        return taskListUuid;
    }

    public void setChecklistUuid(String value) {
        this.taskListUuid = value;
    }

    public long getUuid() {
        return id;
    }

    public void setUuid(long value) {
        this.id = value;
    }
}
