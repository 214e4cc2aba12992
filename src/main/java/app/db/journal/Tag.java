package app.db.journal;

/**
 * A row of TAG: a journal tag and its colour.
 */
public final class Tag {
    public long id;
    public String name;
    public String colorResName;
    public boolean isChecked;

    public Tag() {
    }

    public Tag(long id, String name, String colorResName, boolean isChecked) {
        this.id = id;
        this.name = name;
        this.colorResName = colorResName;
        this.isChecked = isChecked;
    }

    /**
     * Marks the tag as picked for the journal entry being edited.
     */
    public void setSelected(boolean selected) {
        this.isChecked = selected;
    }
}
