package app.db.journal;

import java.util.Date;

/**
 * A row of AUDIO_RECORDING: a voice recording attached to a journal entry.
 */
public final class AudioRecording {
    public long id;
    public String fileName;
    public String customName;
    public String absolutePath;
    public String createdDateText;
    public Date createdDate;
    public long journalID;

    public AudioRecording() {
    }

    public AudioRecording(long id, String fileName, String customName, String absolutePath, String createdDateText, Date createdDate, long journalID) {
        this.id = id;
        this.fileName = fileName;
        this.customName = customName;
        this.absolutePath = absolutePath;
        this.createdDateText = createdDateText;
        this.createdDate = createdDate;
        this.journalID = journalID;
    }
}
