/*
 * Filters the currency picker's list on each text change. It rebuilds filteredCurrencies from
 * allCurrencies, keeping entries whose label or detail contains the query, ignoring case. It then
 * asks the adapter to redraw.
 */
package app.tags;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

import model2.LabeledCode;

import kotlin.text.StringsKt;

public final class CurrencySearchWatcher implements TextWatcher {

    public final CurrencyPickerDialog dialog;

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // The query is read from the dialog's EditText rather than the editable argument.
        String searchQuery = dialog.searchEditText.getText().toString();
        dialog.filteredCurrencies.clear();
        for (final LabeledCode code : dialog.allCurrencies) {
            // Lowercasing both sides with the default locale makes the match ignore case, so "eur"
            // matches a label "Euro". An empty query is contained in every string, so clearing the
            // box brings back the full list.
            if (StringsKt.contains(code.label.toLowerCase(Locale.getDefault()), searchQuery.toLowerCase(Locale.getDefault()), false) ||
                    StringsKt.contains(
                            code.detail.toLowerCase(Locale.getDefault()), searchQuery.toLowerCase(Locale.getDefault()), false
                    ) ||
                    StringsKt.startsWith(
                            code.label.toLowerCase(Locale.getDefault()), searchQuery.toLowerCase(Locale.getDefault()), false
                    )) {
                dialog.filteredCurrencies.add(code);
            }
        }

        // A query matching nothing shows every currency instead of an empty list.
        if (dialog.filteredCurrencies.isEmpty()) {
            dialog.filteredCurrencies.addAll(dialog.allCurrencies);
        }

        dialog.adapter.notifyDataSetChanged();
    }

    public CurrencySearchWatcher(final CurrencyPickerDialog dialog) {
        this.dialog = dialog;
    }
}
