/*
 * Opens the detail screen of a finance entry tapped in search results, then closes search. The
 * position indexes searchActivity.incomeExpenseItems, so it must match the list the adapter shows.
 * The entry's id, its date as "yyyy.MM.dd" in the default locale, an income flag and an origin key
 * go into the Intent as extras.
 */
package app.search;

import android.content.Intent;

import app.finance.ui2.FinanceEntryAdapter;
import app.db.finance.FinanceEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity;
import org.quatevo.com.ui.views.search.SearchActivity;

public final class SearchFinanceEntryOpener implements FinanceEntryAdapter.OnEntryClickListener {
    public final SearchActivity searchActivity;

    public SearchFinanceEntryOpener(final SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onEntryClick(final int position) {
        final FinanceEntry entry = (FinanceEntry) searchActivity.incomeExpenseItems.get(position);
        final Intent intent = new Intent(searchActivity.getApplicationContext(), FinanceEntryDetailedActivity.class);
        final long entryId = entry.id;
        intent.putExtra("finance_entry_id_key", entryId);
        final Date entryDate = entry.entryDate;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(entryDate);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        final String string = simpleDateFormat.format(calendar.getTime());
        intent.putExtra("finance_entry_date_key", string);
        final int INCOME_ENTRY_TYPE = 1991;
        // Type 1991 gives true; any other value, 1981 included, sends false.
        final boolean isIncomeType = entry.entryType == INCOME_ENTRY_TYPE;
        intent.putExtra("finance_entry_is_income_type", isIncomeType);
        // The origin extra is set to the finance main view's key, not a search-specific one.
        intent.putExtra(
                "origin_activity_name_key",
                "finance_main_origin_view_key"
        );
        searchActivity.startActivity(intent);
        // Calling finish() after startActivity takes search off the back stack, so leaving the
        // detail screen does not return to the results.
        searchActivity.finish();
    }
}
