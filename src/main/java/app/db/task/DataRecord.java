package app.db.task;

/**
 * Plain holder with public mutable fields; the empty constructor leaves strings null and numbers
 * zero.
 */
public final class DataRecord {

    public String title;

    public String notes;

    public long timeMillis;

    public long localKey;

    public DataRecord() {
    }

    public DataRecord(long localKey, long timeMillis, String title, String notes) {
        this.localKey = localKey;
        this.title = title;
        this.notes = notes;
        this.timeMillis = timeMillis;
    }

    /**
     * The names the scribble screen uses for the same columns: the key, the image path, the file name
     * and the note the scribble belongs to.
     */
    public long getOwnerId() {
        return localKey;
    }

    public void setOwnerId(long value) {
        this.localKey = value;
    }

    public String getImageUrl() {
        return notes;
    }

    public void setImageUrl(String value) {
        this.notes = value;
    }

    public String getFileName() {
        return title;
    }

    public void setFileName(String value) {
        this.title = value;
    }

    public long getNoteId() {
        return timeMillis;
    }

    public void setNoteId(long value) {
        this.timeMillis = value;
    }
}
