/*
 * Drives the category search box on the expense form. Each text change reloads the expense ledger
 * entries, drops two fixed ids and sorts the rest. It then keeps the entries whose name starts
 * with the typed text, ignoring case, and puts them into the form's searchResults list, which the
 * adapter shows. When nothing matches, the empty-state view replaces the list. Clearing the box
 * restores the full category list through loadCategories.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.db.finance.AutoTag;
import app.ledger.LedgerDefaults;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.quatevo.com.ui.views.finance.ExpenseFormActivity;
import kotlin.comparisons.ComparisonsKt;

public final class ExpenseSearchTextWatcher implements TextWatcher {
    public final ExpenseFormActivity activity;

    public ExpenseSearchTextWatcher(ExpenseFormActivity expenseFormActivity) {
        this.activity = expenseFormActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // Only a fully empty field resets here. onTextChanged also resets on empty text, so
        // emptying the box calls loadCategories twice.
        if (editable.length() == 0) {
            ExpenseFormActivity expenseFormActivity = this.activity;
            expenseFormActivity.searchResults.clear();
            expenseFormActivity.loadCategories();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // The test passes for any non-empty text, including text made only of spaces, which then
        // searches for names starting with those spaces. Only the empty string reaches the reset
        // branch at the end.
        boolean isNotEmpty = charSequence.toString().length() > 0;
        ExpenseFormActivity expenseFormActivity = this.activity;
        if (isNotEmpty || !StringsKt.isBlank(charSequence.toString())) {
            String query = charSequence.toString();
            expenseFormActivity.getClass();
            ArrayList arrayList = new ArrayList();
            Context applicationContext = expenseFormActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // Entries are reloaded from LedgerDefaults on every keystroke, not filtered from the
            // list already shown.
            Iterable iterable = (Iterable) CollectionsKt.toList(LedgerDefaults.loadExpenseLedgerEntries(applicationContext));
            ArrayList filteredEntries = new ArrayList();
            for (Object element : iterable) {
                AutoTag autoTag = (AutoTag) element;
                Long id = autoTag.id;
                // Entries with ids 2167 and 3279 are left out of the search
                boolean keep = (id == null || id.longValue() != 2167) && ((id = autoTag.id) == null || id.longValue() != 3279);
                if (keep) {
                    filteredEntries.add(element);
                }
            }
            // Entries are sorted by the two mapper keys in turn, with the second key only breaking
            // ties of the first, so matches keep that order in the results.
            Iterator iterator = CollectionsKt.sortedWith(CollectionsKt.toMutableList(filteredEntries), ComparisonsKt.compareBy(LowercaseNameMapper.INSTANCE, LowercaseNameSearchMapper.INSTANCE)).iterator();
            while (iterator.hasNext()) {
                AutoTag ledgeEntry = (AutoTag) iterator.next();
                String name = ledgeEntry.name;
                Intrinsics.checkNotNullExpressionValue(name, "ledgeEntry.name");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // The name is folded again below with the saved locale code when one is stored,
                // the same locale used for the query.
                String lowerCase = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                Context applicationContext2 = expenseFormActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                // This preference holds a language code. When it is absent, the device default
                // locale is used instead, so the name and the query are always lowercased with the
                // same locale.
                String string = applicationContext2.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                Locale locale2 = string == null ? Locale.getDefault() : new Locale(string);
                lowerCase = name.toLowerCase(locale2);
                String lowerCase2 = query.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                // This is a prefix match after lowercasing. For example, the name Groceries and
                // the query Gro become groceries and gro, so the entry is kept; a query of ocer
                // would not match.
                if (StringsKt.startsWith(lowerCase, lowerCase2, false)) {
                    arrayList.add(ledgeEntry);
                }
            }
            boolean isEmpty = arrayList.isEmpty();
            ArrayList results = expenseFormActivity.searchResults;
            results.clear();
            // With no matches, the shared list is left empty and the adapter is told before the
            // views are swapped, so the hidden recycler holds no stale rows.
            if (isEmpty) {
                expenseFormActivity.getAdapter().notifyDataSetChanged();
                View view = expenseFormActivity.searchNoDataView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchNoDataView");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                expenseFormActivity.getRecyclerView().setVisibility(View.GONE);
                return;
            }
            expenseFormActivity.getAdapter().notifyDataSetChanged();
            results.addAll(arrayList);
            expenseFormActivity.getAdapter().notifyDataSetChanged();
            View view2 = expenseFormActivity.searchNoDataView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchNoDataView");
                throw null;
            }
            view2.setVisibility(View.GONE);
            expenseFormActivity.getRecyclerView().setVisibility(View.VISIBLE);
            return;
        }
        expenseFormActivity.searchResults.clear();
        expenseFormActivity.loadCategories();
    }
}
