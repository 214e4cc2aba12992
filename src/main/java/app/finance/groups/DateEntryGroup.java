package app.finance.groups;

import app.db.finance.FinanceEntry;

import java.util.Date;
import java.util.List;

/**
 * The finance entries of one day of a month, as the month overview lists them: the entries, the
 * day of month and the date of that day.
 */
public final class DateEntryGroup {
    public final List<FinanceEntry> entries;
    public final int day;
    public final Date date;

    public DateEntryGroup(List<FinanceEntry> entries, int day, Date date) {
        this.entries = entries;
        this.day = day;
        this.date = date;
    }

    /** The entries of the day, under the name the month overview reads them by. */
    public List<FinanceEntry> getItems() {
        return entries;
    }
}
