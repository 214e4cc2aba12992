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

    public Note(long id, String taskListUuid, String title, String content, Date dateTime) {
        this.id = id;
        this.taskListUuid = taskListUuid;
        this.title = title;
        this.content = content;
        this.dateTime = dateTime;
    }
}
