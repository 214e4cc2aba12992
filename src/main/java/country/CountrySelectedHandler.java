package country;

import app.tags.CountryPickerDialog;
import va.CurrencyAdapter;

/**
 * Row taps of the country picker: the position is looked up in the dialog's list, the country goes
 * to the dialog's listener, then the dialog closes.
 */
public final class CountrySelectedHandler implements CurrencyAdapter.OnCurrencySelectedListener {

    public final CountryPickerDialog dialog;

    public CountrySelectedHandler(final CountryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCurrencySelected(final int i) {
        dialog.listener.onCountrySelected(dialog.countries.get(i));
        dialog.dismiss();
    }
}
