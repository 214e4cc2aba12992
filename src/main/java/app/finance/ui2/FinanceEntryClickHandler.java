/*
 * Opens the detail screen for a tapped finance entry within one date group and closes the current
 * screen. ClickableDateGroupAdapter creates one of these per group, and the tapped position is
 * looked up in that group's entries. The adapter supplies the context for the Intent and the
 * activity that starts the detail screen and then finishes.
 */
package app.finance.ui2;

import android.app.Activity;
import android.content.Intent;

import androidx.emoji2.text.h_2;

import app.db.finance.FinanceEntry;
import app.finance.groups.DateEntryGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity;

public final class FinanceEntryClickHandler implements FinanceEntryAdapter.OnEntryClickListener {
    public final ClickableDateGroupAdapter adapter;
    public final DateEntryGroup dateWrapper;

    public FinanceEntryClickHandler(ClickableDateGroupAdapter clickableDateGroupAdapter, DateEntryGroup dateEntryGroup) {
        this.adapter = clickableDateGroupAdapter;
        this.dateWrapper = dateEntryGroup;
    }

    @Override
    public final void onEntryClick(int position) {
        List<FinanceEntry> financeEntryList = this.dateWrapper.entries;
        ClickableDateGroupAdapter clickableDateGroupAdapter = this.adapter;
        FinanceEntry financeEntry = financeEntryList.get(position);
        Intent intent = new Intent(clickableDateGroupAdapter.context, FinanceEntryDetailedActivity.class);
        // id is a boxed Long and is unboxed here, so an entry without an id throws
        // NullPointerException.
        intent.putExtra("finance_entry_id_key", financeEntry.id.longValue());
        Date date = financeEntry.entryDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Formats the entry date and stores it under the given extra key
        h_2.i(calendar, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)", intent, "finance_entry_date_key");
        // The income flag is true only when entryType equals this exact value; every other type is
        // sent as false.
        intent.putExtra("finance_entry_is_income_type", financeEntry.entryType == 1991);
        intent.putExtra("origin_activity_name_key", "finance_main_origin_view_key");
        Activity activity = clickableDateGroupAdapter.activity;
        activity.startActivity(intent);
        // Finishing after the start removes the list screen from the back stack, so leaving the
        // detail screen does not return to it.
        activity.finish();
    }
}
