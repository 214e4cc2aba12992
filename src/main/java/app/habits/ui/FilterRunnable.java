/*
 * Refreshes the habit form's two suggestion lists. suggestionOptions gets the expanded options
 * whose tag contains the filter text, or all of them when none match, and iconOptions is refilled
 * with the full option list. Both adapters are then notified of the change, which RecyclerView
 * requires on the main thread.
 */
package app.habits.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import app.habit.ExpandedHabitOption;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class FilterRunnable implements Runnable {
    public final HabitFormActivity activity;
    public final String filter;
    public final List habitOptions;
    public final List expandedHabitOptions;

    public FilterRunnable(HabitFormActivity habitFormActivity, ArrayList arrayList, ArrayList arrayList2, String str) {
        this.activity = habitFormActivity;
        // The constructor arguments come in a different order from the fields: the first list is
        // the expanded options and the second is the plain options.
        this.expandedHabitOptions = arrayList;
        this.habitOptions = arrayList2;
        this.filter = str;
    }

    @Override
    public final void run() {
        HabitFormActivity habitFormActivity = this.activity;
        List list = this.expandedHabitOptions;
        List list2 = this.habitOptions;
        String str = this.filter;
        ArrayList arrayList = habitFormActivity.iconOptions;
        // An IllegalStateException anywhere in this block is swallowed, leaving the lists as far
        // as they got and the adapters unnotified.
        try {
            arrayList.clear();
            ArrayList arrayList2 = habitFormActivity.suggestionOptions;
            arrayList2.clear();
            Iterable<ExpandedHabitOption> iterable = list;
            ArrayList arrayList3 = new ArrayList();
            for (ExpandedHabitOption expandedHabitOption : iterable) {
                CharSequence charSequence = expandedHabitOption.tag;
                // Case-insensitive substring test, so an empty filter matches every tag; for
                // example, filter "run" keeps the tag "Running" and drops "Reading".
                if (StringsKt.contains(charSequence, str, true)) {
                    arrayList3.add(expandedHabitOption);
                }
            }
            // Fall back to every suggestion when nothing matches the filter.
            if (!arrayList3.isEmpty()) {
                arrayList2.addAll(arrayList3);
            } else {
                arrayList2.addAll(list);
            }
            // iconOptions is never filtered.
            arrayList.addAll(list2);
            RecyclerView.Adapter suggestionsAdapter = habitFormActivity.suggestionsAdapter;
            suggestionsAdapter.notifyDataSetChanged();
            RecyclerView.Adapter expandedSuggestionsAdapter = habitFormActivity.expandedSuggestionsAdapter;
            expandedSuggestionsAdapter.notifyDataSetChanged();
        } catch (IllegalStateException unused) {
        }
    }
}
