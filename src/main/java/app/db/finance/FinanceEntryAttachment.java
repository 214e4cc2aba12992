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

    /**
     * The names other versions of the app use for the entry, the file name, its path and the kind of
     * attachment.
     */
    public long getEntryId() {
        return financeEntryId;
    }

    public void setEntryId(long value) {
        this.financeEntryId = value;
    }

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

    public String getFilePath() {
        return absolutePath;
    }

    public void setFilePath(String value) {
        this.absolutePath = value;
    }

    public String getAttachmentType() {
        return type;
    }

    public void setAttachmentType(String value) {
        this.type = value;
    }

    public String getSourceType() {
        return type;
    }

    public void setSourceType(String value) {
        this.type = value;
    }
}
