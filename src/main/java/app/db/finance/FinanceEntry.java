package app.db.finance;

import java.util.Date;

/**
 * An income (entryType 1991) or expense (1981) entry: a row of FINANCE_ENTRY, or of
 * INTERMEDIARY_FINANCE_ENTRY for entries read from SMS and not yet accepted, where financeEntryId
 * names the FINANCE_ENTRY row it became.
 */
public final class FinanceEntry {
    public Long id;
    public Long financeEntryId;
    public int year;
    public int month;
    public Date entryDate;
    public String entryDateText;
    public double amount;
    public long categoryId;
    public long ledgerId;
    public String name;
    public String notes;
    public long repeatId;
    public int imageDrawableId;
    public String imgDrawableResName;
    public String dataImportReferenceId;
    public boolean isCustomLedgerEntry;
    public int entryType;

    public FinanceEntry() {
    }

    public FinanceEntry(Long id, int year, int month, Date entryDate, String entryDateText, double amount, long categoryId, long ledgerId, String name, String notes, long repeatId, int imageDrawableId, String imgDrawableResName, String dataImportReferenceId, boolean isCustomLedgerEntry, int entryType) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.entryDate = entryDate;
        this.entryDateText = entryDateText;
        this.amount = amount;
        this.categoryId = categoryId;
        this.ledgerId = ledgerId;
        this.name = name;
        this.notes = notes;
        this.repeatId = repeatId;
        this.imageDrawableId = imageDrawableId;
        this.imgDrawableResName = imgDrawableResName;
        this.dataImportReferenceId = dataImportReferenceId;
        this.isCustomLedgerEntry = isCustomLedgerEntry;
        this.entryType = entryType;
    }

    public FinanceEntry(Long id, Long financeEntryId, int year, int month, Date entryDate, String entryDateText, double amount, long categoryId, long ledgerId, String name, String notes, long repeatId, int imageDrawableId, String imgDrawableResName, String dataImportReferenceId, boolean isCustomLedgerEntry, int entryType) {
        this.id = id;
        this.financeEntryId = financeEntryId;
        this.year = year;
        this.month = month;
        this.entryDate = entryDate;
        this.entryDateText = entryDateText;
        this.amount = amount;
        this.categoryId = categoryId;
        this.ledgerId = ledgerId;
        this.name = name;
        this.notes = notes;
        this.repeatId = repeatId;
        this.imageDrawableId = imageDrawableId;
        this.imgDrawableResName = imgDrawableResName;
        this.dataImportReferenceId = dataImportReferenceId;
        this.isCustomLedgerEntry = isCustomLedgerEntry;
        this.entryType = entryType;
    }

    /**
     * Accessors the finance screens call.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int value) {
        this.year = value;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int value) {
        this.month = value;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double value) {
        this.amount = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public int getImageDrawableId() {
        return imageDrawableId;
    }

    public void setImageDrawableId(int value) {
        this.imageDrawableId = value;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int value) {
        this.entryType = value;
    }

    /**
     * The names other versions of the app use for the same columns: the entry date and its text, the
     * name, the notes, the icon, the type (1981 expense, 1991 income), the ledger (AutoTag) and whether
     * that ledger is a custom one.
     */
    public Date getDate() {
        return entryDate;
    }

    public void setDate(Date value) {
        this.entryDate = value;
    }

    public String getDateText() {
        return entryDateText;
    }

    public void setDateText(String value) {
        this.entryDateText = value;
    }

    public String getFormattedDate() {
        return entryDateText;
    }

    public void setFormattedDate(String value) {
        this.entryDateText = value;
    }

    public String getDateLabel() {
        return entryDateText;
    }

    public void setDateLabel(String value) {
        this.entryDateText = value;
    }

    public String getDisplayDate() {
        return entryDateText;
    }

    public void setDisplayDate(String value) {
        this.entryDateText = value;
    }

    public String getTitle() {
        return name;
    }

    public void setTitle(String value) {
        this.name = value;
    }

    public String getEntryName() {
        return name;
    }

    public void setEntryName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return notes;
    }

    public void setDescription(String value) {
        this.notes = value;
    }

    public String getIconName() {
        return imgDrawableResName;
    }

    public void setIconName(String value) {
        this.imgDrawableResName = value;
    }

    public int getIconRes() {
        return imageDrawableId;
    }

    public void setIconRes(int value) {
        this.imageDrawableId = value;
    }

    public int getType() {
        return entryType;
    }

    public void setType(int value) {
        this.entryType = value;
    }

    public int getCategoryType() {
        return entryType;
    }

    public void setCategoryType(int value) {
        this.entryType = value;
    }

    public int getTransactionType() {
        return entryType;
    }

    public void setTransactionType(int value) {
        this.entryType = value;
    }

    public int getTypeId() {
        return entryType;
    }

    public void setTypeId(int value) {
        this.entryType = value;
    }

    public long getTagId() {
        return ledgerId;
    }

    public void setTagId(long value) {
        this.ledgerId = value;
    }

    public long getIconId() {
        return ledgerId;
    }

    public void setIconId(long value) {
        this.ledgerId = value;
    }

    public boolean getCustomTag() {
        return isCustomLedgerEntry;
    }

    public void setCustomTag(boolean value) {
        this.isCustomLedgerEntry = value;
    }
}
