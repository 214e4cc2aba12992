package app.db.task;

/**
 * Simple key and value pair; the empty constructor leaves both null.
 */
public final class LabelPair {

    public String key;

    public String value;

    public LabelPair() {
    }

    public LabelPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
