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
}
