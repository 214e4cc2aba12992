package app.db.task;

import java.util.Date;

/**
 * A row of NOTE_VOICE_NOTE: a voice recording attached to a note.
 */
public final class AudioRecording {
    public long id;
    public String fileName;
    public String customName;
    public String absolutePath;
    public String createdDateText;
    public Date createdDate;
    public long noteId;

    public AudioRecording() {
    }

    public AudioRecording(long id, String fileName, String customName, String absolutePath, String createdDateText, Date createdDate, long noteId) {
        this.id = id;
        this.fileName = fileName;
        this.customName = customName;
        this.absolutePath = absolutePath;
        this.createdDateText = createdDateText;
        this.createdDate = createdDate;
        this.noteId = noteId;
    }
}
