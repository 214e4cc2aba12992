/*
 * Filters the budget expense form's AutoTag list as the user types, keeping entries whose
 * lowercased name starts with the lowercased query. Only onTextChanged does any work; the other
 * two callbacks just check their arguments. Matches go into the activity's searchList, which the
 * adapter displays and BudgetEntryClickListener indexes into. The outcome then decides whether the
 * recycler view or the no-data view is shown. An empty query clears searchList and hands reloading
 * to the activity's loadLedgers.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.db.finance.AutoTag;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.BudgetExpenseFormActivity;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.comparisons.ComparisonsKt;

public final class BudgetSearchWatcher implements TextWatcher {

    public final BudgetExpenseFormActivity activity;

    public BudgetSearchWatcher(BudgetExpenseFormActivity budgetExpenseFormActivity) {
        this.activity = budgetExpenseFormActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // Spaces are not trimmed, so a query of one space counts as non-empty and only matches
        // names that begin with a space.
        boolean z = charSequence.toString().length() > 0;
        BudgetExpenseFormActivity budgetExpenseFormActivity = this.activity;
        if (!z) {
            budgetExpenseFormActivity.searchList.clear();
            budgetExpenseFormActivity.loadLedgers();
            return;
        }
        String obj = charSequence.toString();
        budgetExpenseFormActivity.getClass();
        String str = obj;
        ArrayList arrayList = new ArrayList();
        List list = budgetExpenseFormActivity.ledgerList;
        // When ledgerList is empty, nothing is filtered and searchList and both views stay as they
        // were.
        if ((!list.isEmpty() ? 1 : 0) != 0) {
            // sort the entries before matching them against the query
            budgetExpenseFormActivity.ledgerList = CollectionsKt.sortedWith((Iterable) list, ComparisonsKt.compareBy(ToLowerCaseFunction.INSTANCE, LowerCaseInitialFunction.INSTANCE));
            // The sorted list replaces ledgerList itself, so later reads see the new order.
            // Matches are collected in that order: by the ToLowerCaseFunction key, with ties
            // broken by the lowercased first character.
            Iterator it = budgetExpenseFormActivity.ledgerList.iterator();
            while (it.hasNext()) {
                AutoTag autoTag = (AutoTag) it.next();
                String str2 = autoTag.name;
                Intrinsics.checkNotNullExpressionValue(str2, "ledgeEntry.name");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // Entry names are folded again below with the app locale preference, the same
                // locale used for the query.
                String lowerCase = str2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                Context applicationContext = budgetExpenseFormActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The locale preference is read again for every entry. With no stored code the
                // device default is used; otherwise a Locale is built from the code alone.
                String string = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                Locale locale2;
                if (string == null) {
                    locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                } else {
                    locale2 = new Locale(string);
                }
                lowerCase = str2.toLowerCase(locale2);
                // The query is lowercased in the same locale, and startsWith is called with
                // ignoreCase false, so matching depends on both sides being folded. For example,
                // "Fo" matches "food" and "Fort" but not "Tofu".
                String lowerCase2 = str.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                if (StringsKt.startsWith(lowerCase, lowerCase2, false)) {
                    arrayList.add(autoTag);
                }
            }
            // searchList is cleared on both paths below, so results from an earlier query never
            // mix with new ones.
            boolean z2 = !arrayList.isEmpty();
            ArrayList arrayList2 = budgetExpenseFormActivity.searchList;
            arrayList2.clear();
            if (z2) {
                RecyclerView.Adapter adapter = budgetExpenseFormActivity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The adapter is told of the change once after the clear and again after the
                // matches are added.
                adapter.notifyDataSetChanged();
                arrayList2.addAll(arrayList);
                RecyclerView.Adapter adapter2 = budgetExpenseFormActivity.adapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter2.notifyDataSetChanged();
                View view = budgetExpenseFormActivity.searchNoDataView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchNoDataView");
                    throw null;
                }
                // When there are matches, the no-data view is hidden and the list is shown. Any of
                // these views, or the adapter, that is still null throws
                // UninitializedPropertyAccessException.
                view.setVisibility(View.GONE);
                View view2 = budgetExpenseFormActivity.recyclerView;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            }
            // When there are no matches, searchList stays empty, the adapter is refreshed, the
            // no-data view is shown and the list is hidden.
            RecyclerView.Adapter adapter3 = budgetExpenseFormActivity.adapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter3.notifyDataSetChanged();
            View view3 = budgetExpenseFormActivity.searchNoDataView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchNoDataView");
                throw null;
            }
            view3.setVisibility(View.VISIBLE);
            View view4 = budgetExpenseFormActivity.recyclerView;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        }
    }
}
