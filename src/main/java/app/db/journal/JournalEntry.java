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

    /**
     * A new, still empty entry: the journal form stores it as soon as it opens one.
     */
    public JournalEntry(long id, Date dateTime) {
        this.id = id;
        this.dateTime = dateTime;
    }

    public JournalEntry(long id, long emojiId, String title, String stickerResName, String description, Date dateTime) {
        this.id = id;
        this.emojiId = emojiId;
        this.title = title;
        this.stickerResName = stickerResName;
        this.description = description;
        this.dateTime = dateTime;
    }

    /**
     * The names other versions of the app use for the text, the date and the sticker.
     */
    public String getBody() {
        return description;
    }

    public void setBody(String value) {
        this.description = value;
    }

    public Date getDate() {
        return dateTime;
    }

    public void setDate(Date value) {
        this.dateTime = value;
    }

    public String getStickerName() {
        return stickerResName;
    }

    public void setStickerName(String value) {
        this.stickerResName = value;
    }

    /**
     * The journal form calls the sticker's resource name the entry's emoji.
     */
    public String getEmoji() {
        return stickerResName;
    }

    public void setEmoji(String value) {
        this.stickerResName = value;
    }
}
