/*
 * Runs a live search on the income form. On each text change it reloads the income ledger entries,
 * drops two excluded ids, sorts the rest and keeps those whose names contain the typed text,
 * ignoring case. It writes into the activity's filteredEntries and searchList, and
 * IncomeItemClickListener reads searchList by position, so the adapter is notified after that list
 * changes. With hits the results list is shown and the empty-state view hidden, and otherwise the
 * reverse. An empty query clears the results and calls the activity's loadFilteredEntries instead.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.db.finance.AutoTag;
import kotlin.jvm.internal.Intrinsics;
import app.ledger.LedgerDefaults;
import org.quatevo.com.ui.views.finance.IncomeFormActivity;
import kotlin.comparisons.ComparisonsKt;

public final class IncomeSearchWatcher implements TextWatcher {
    public final IncomeFormActivity activity;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        final CharSequence chars = charSequence;
        Intrinsics.checkNotNullParameter(chars, "charSequence");
        // Any non-empty text counts as a query, even text made only of spaces.
        boolean hasQuery = chars.toString().length() > 0;
        IncomeFormActivity context = this.activity;
        if (hasQuery) {
            String filterText = chars.toString();
            ArrayList<AutoTag> filteredList = new ArrayList<AutoTag>();
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // Entries are reloaded on every keystroke. filteredEntries holds, in turn, the full
            // list, the filtered list and then the sorted list.
            ArrayList<AutoTag> allEntries = LedgerDefaults.loadIncomeLedgerEntries(applicationContext);
            context.filteredEntries = allEntries;
            // Entries with ids 2394 and 2362 are left out of the search
            ArrayList<AutoTag> filtered = new ArrayList<>();
            for (final AutoTag it : allEntries) {
                Long id = it.id;
                boolean keep;
                // Entries whose id is null pass both checks and are kept.
                if (id == null || id.longValue() != 2394L) {
                    Long otherId = it.id;
                    keep = otherId == null || otherId.longValue() != 2362L;
                } else {
                    keep = false;
                }
                if (keep)
                    filtered.add(it);
            }
            context.filteredEntries = CollectionsKt.toList(filtered);
            // compareBy applies the two key functions in order, so the second only breaks ties
            // left by the first.
            context.filteredEntries = CollectionsKt.sortedWith(context.filteredEntries,
                    ComparisonsKt.compareBy(LedgerNameLowerFunction.INSTANCE, LedgerInitialLowerFunction.INSTANCE));
            for (AutoTag item : context.filteredEntries) {
                String rawName = item.name;
                Intrinsics.checkNotNullExpressionValue(rawName, "ledgeEntry.name");
                Locale thisLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(thisLocale, "getDefault()");
                String name = rawName.toLowerCase(thisLocale);
                Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).toLowerCase(locale)");
                Context contextApp = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(contextApp, "applicationContext");
                // The same preference lookup as the balance display, so search folding follows the
                // locale the user picked, not the device default.
                String savedLocCode = contextApp.getSharedPreferences("org.aplus.planner.prefs", 0)
                        .getString("global.locale.code.pref", null);
                Locale savedLoc;
                if (savedLocCode == null) {
                    savedLoc = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(savedLoc, "getDefault()");
                } else {
                    savedLoc = new Locale(savedLocCode);
                }
                name = rawName.toLowerCase(savedLoc);
                String filter = filterText.toLowerCase(savedLoc);
                Intrinsics.checkNotNullExpressionValue(filter, "this as java.lang.String).toLowerCase(locale)");
                // Both sides are already lower-cased with the same locale, so a plain contains
                // acts case-insensitively. For example, "Sal" becomes "sal" and matches "Monthly
                // salary".
                boolean contains = StringsKt.contains(name, filter, false);
                if (contains)
                    filteredList.add(item);
            }
            boolean containsFound = !filteredList.isEmpty();
            ArrayList<AutoTag> searchList = context.searchList;
            // The list is cleared before either branch, so no hits from an earlier query survive.
            searchList.clear();
            if (containsFound) {
                context.getAdapter().notifyDataSetChanged();
                // The hits are added, and then the adapter is notified, so the rows it draws match
                // searchList.
                searchList.addAll(filteredList);
                context.getAdapter().notifyDataSetChanged();
                View view = context.searchNoDataView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchNoDataView");
                    throw null;
                }
                // Hits were found: hide the empty-state view and show the list.
                view.setVisibility(View.GONE);
                context.getRecyclerView().setVisibility(View.VISIBLE);
            } else {
                context.getAdapter().notifyDataSetChanged();
                View view = context.searchNoDataView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchNoDataView");
                    throw null;
                }
                // With no hits, the adapter has already been told that the list is empty, and the
                // empty-state view replaces the list.
                view.setVisibility(View.VISIBLE);
                context.getRecyclerView().setVisibility(View.GONE);
            }
        } else {
            // Clearing the query drops old hits before the activity reloads its default list.
            context.searchList.clear();
            context.loadFilteredEntries();
        }
    }

    public IncomeSearchWatcher(IncomeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the null check runs, and all work happens in onTextChanged.
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(sequence, "charSequence");
    }
}
