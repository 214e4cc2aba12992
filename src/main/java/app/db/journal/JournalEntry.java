package app.db.journal;

import java.util.Date;

/**
 * A row of JOURNAL: one journal entry.
 */
public final class JournalEntry {
    public long id;
    public String title;
    public String stickerResName;
    public Date dateTime;
    public String description;
    public long emojiId;

    public JournalEntry() {
    }

    public JournalEntry(long id, long emojiId, String title, String stickerResName, String description, Date dateTime) {
        this.id = id;
        this.emojiId = emojiId;
        this.title = title;
        this.stickerResName = stickerResName;
        this.description = description;
        this.dateTime = dateTime;
    }
}
