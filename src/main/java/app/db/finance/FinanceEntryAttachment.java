package app.db.finance;

/**
 * A row of FINANCE_ENTRY_ATTACHMENT: a receipt image or file attached to a finance entry.
 */
public final class FinanceEntryAttachment {
    public long id;
    public long financeEntryId;
    public String imageFileName;
    public String absolutePath;
    public String type;

    public FinanceEntryAttachment() {
    }

    public FinanceEntryAttachment(long id, long financeEntryId, String imageFileName, String absolutePath, String type) {
        this.id = id;
        this.financeEntryId = financeEntryId;
        this.imageFileName = imageFileName;
        this.absolutePath = absolutePath;
        this.type = type;
    }
}
