package v3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;

import model2.LabeledCode;

import org.quatevo.com.R;

/**
 * The currencies the currency picker offers: every ISO 4217 currency the platform knows, as
 * (icon, display name, code), sorted by display name. The code (e.g. "KES") is what the finance
 * screens store as the currency label.
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static ArrayList<LabeledCode> getCurrencies() {
        ArrayList<LabeledCode> currencies = new ArrayList<>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            currencies.add(new LabeledCode(R.drawable.money, currency.getDisplayName(Locale.getDefault()), currency.getCurrencyCode()));
        }
        Collections.sort(currencies, new Comparator<LabeledCode>() {
            @Override
            public int compare(LabeledCode a, LabeledCode b) {
                return a.label.compareToIgnoreCase(b.label);
            }
        });
        return currencies;
    }
}
