package app.db.task;

/**
 * A row of NOTE_IMAGE: a picture attached to a note.
 */
public final class NoteImage {
    public long id;
    public String imageFileName;
    public String absolutePath;
    public String type;
    public long noteId;

    public NoteImage() {
    }

    public NoteImage(long id, long noteId, String imageFileName, String absolutePath, String type) {
        this.id = id;
        this.noteId = noteId;
        this.imageFileName = imageFileName;
        this.absolutePath = absolutePath;
        this.type = type;
    }

    /**
     * The names other versions of the app use for the file name, its path and where the image came from.
     */
    public String getFileName() {
        return imageFileName;
    }

    public void setFileName(String value) {
        this.imageFileName = value;
    }

    public String getPath() {
        return absolutePath;
    }

    public void setPath(String value) {
        this.absolutePath = value;
    }

    public String getSource() {
        return type;
    }

    public void setSource(String value) {
        this.type = value;
    }
}
