package app.db.journal;

/**
 * A row of JOURNAL_TAG: a tag put on a journal entry.
 */
public final class JournalTag {
    public long id;
    public long tagId;
    public long journalId;

    public JournalTag() {
    }

    public JournalTag(long id, long tagId, long journalId) {
        this.id = id;
        this.tagId = tagId;
        this.journalId = journalId;
    }
}
