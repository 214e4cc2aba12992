/*
 * Forwards a row tap from CurrencyAdapter to the picker dialog: the chosen currency is passed to
 * the dialog's listener, then the dialog closes.
 */
package app.tags;

import model2.LabeledCode;

import app.finance.ui2.CurrencyAdapter;

public final class CurrencyAdapterBridge implements CurrencyAdapter.CurrencySelectionListener {

    public final CurrencyPickerDialog dialog;

    public CurrencyAdapterBridge(final CurrencyPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCurrencySelected(final int i) {
        // The position is an index into filteredCurrencies, the list the adapter displays, so it
        // stays correct while a search is active.
        final LabeledCode selection = dialog.filteredCurrencies.get(i);
        dialog.listener.onCurrencySelected(selection);
        // Dismissing comes after notifying, so the listener runs while the dialog is still
        // showing.
        dialog.dismiss();
    }
}
