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
}
