package app.tags;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.emoji2.text.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.quatevo.com.R;

import country.CountrySelectedHandler;
import va.CurrencyAdapter;

/**
 * The country of the community ranking: one row per ISO country, shown as "<flag> <name>" (the
 * form the community screens read back: the flag is the first space-separated token). A tap hands
 * the row's text to the listener and closes the dialog.
 */
public final class CountryPickerDialog extends Dialog {

    public final Context context;
    public final OnCountrySelectedListener listener;
    public final ArrayList<String> countries;

    public CountryPickerDialog(final Context context, final OnCountrySelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.countries = new ArrayList<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_picker_dialog);

        final String name = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null);
        final Locale locale = name == null ? Locale.getDefault() : new Locale(name);

        for (final String code : Locale.getISOCountries()) {
            final StringBuilder flag = new StringBuilder();
            // A flag is the pair of regional indicator symbols of the code's two letters.
            for (final char letter : code.toCharArray()) {
                flag.appendCodePoint(0x1F1E6 + (letter - 'A'));
            }
            countries.add(flag + " " + new Locale("", code).getDisplayCountry(locale));
        }
        Collections.sort(countries, (first, second) ->
                first.substring(first.indexOf(' ') + 1).compareToIgnoreCase(second.substring(second.indexOf(' ') + 1)));

        final RecyclerView recyclerView = findViewById(R.id.currency_code_picker_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CurrencyAdapter(locale, countries, new CountrySelectedHandler(this)));
        findViewById(R.id.dialog_currency_picker_close_view).setOnClickListener(view -> dismiss());

        final Window window = getWindow();
        if (window != null) {
            h_2.g(0, window);
        }
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(String country);
    }
}
