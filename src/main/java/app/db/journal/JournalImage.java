/*
 * Plain data holder for an image attached to a journal entry. imageId identifies it and journalId
 * links it to its entry; the file name, absolute path and type sit in public mutable fields. The
 * no-argument constructor leaves both ids at 0 and all three strings null.
 */
package app.db.journal;

import app.resources.StringFormatter;

public final class JournalImage {

    public long imageId;

    public long journalId;

    public String imageFileName;

    public String absolutePath;

    public String type;

    @Override
    public String toString() {
        // The builder, the type value and the closing text are handed to StringFormatter.format to
        // produce the final string.
        StringBuilder sb = new StringBuilder("JournalImage{id=");
        sb.append(this.imageId);
        sb.append(", journalId=");
        sb.append(this.journalId);
        sb.append(", imageFileName='");
        sb.append(this.imageFileName);
        sb.append("\', absolutePath='");
        sb.append(this.absolutePath);
        sb.append("\', type='");
        return StringFormatter.format(sb, this.type, "'}");
    }

    public JournalImage(){}

    public JournalImage(long imageId, long journalId, String imageFileName, String absolutePath, String type) {
        this.imageId = imageId;
        this.journalId = journalId;
        this.imageFileName = imageFileName;
        this.absolutePath = absolutePath;
        this.type = type;
    }

    /**
     * The name other versions of the app use for the file name.
     */
    public String getImageName() {
        return imageFileName;
    }

    /**
     * Writes the same imageFileName field that getImageName returns and the constructor sets.
     */
    public void setImageName(String value) {
        this.imageFileName = value;
    }
}
