/*
 * Shows a searchable currency list in a dialog. onCreate builds the views and the adapter, then
 * loads every currency from ConfigReader into both the full list and the shown list.
 * CurrencySearchWatcher rebuilds the shown list in place as the user types. CurrencyAdapterBridge
 * reports a tapped row to the CurrencySelectionListener and dismisses the dialog.
 */
package app.tags;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.emoji2.text.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import model2.LabeledCode;

import org.quatevo.com.R;

import v3.ConfigReader;

import app.finance.ui2.CurrencyAdapter;

@SuppressLint("NotifyDataSetChanged")
public final class CurrencyPickerDialog extends Dialog {

    public static final int DEFAULT_INDEX = 0;

    public final Context context;
    public final CurrencySelectionListener listener;
    public RecyclerView recyclerView;
    public CurrencyAdapter adapter;
    public EditText searchEditText;
    /**
     * This is the same list instance the adapter holds, so it must be changed in place, as
     * CurrencySearchWatcher does, and never replaced.
     */
    public final ArrayList<LabeledCode> filteredCurrencies;
    /**
     * The complete currency set, which stays unchanged while searching and is the source for each
     * filter pass.
     */
    public final ArrayList<LabeledCode> allCurrencies;
    public View closeActionView;

    public CurrencyPickerDialog(final Context context, final CurrencySelectionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.filteredCurrencies = new java.util.ArrayList<>();
        this.allCurrencies = new ArrayList<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_picker_dialog);

        recyclerView = findViewById(R.id.currency_code_picker_recycler_view);
        searchEditText = findViewById(R.id.currency_code_picker_search);
        closeActionView = findViewById(R.id.dialog_currency_picker_close_view);

        final String name = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null);
        // The stored preference value is used as a language code. When it is absent, the device
        // default locale is handed to the adapter.
        final Locale locale = name == null ? Locale.getDefault() : new Locale(name);

        adapter = new CurrencyAdapter(locale, filteredCurrencies, new CurrencyAdapterBridge(this));
        closeActionView.setOnClickListener(view -> dismiss());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The watcher reads searchEditText, allCurrencies, filteredCurrencies and adapter, so it
        // is attached only after all of them are assigned.
        searchEditText.addTextChangedListener(new CurrencySearchWatcher(this));

        final Window window = getWindow();
        if (window != null) {
            h_2.g(0, window);
        }

        // Currencies are loaded after the adapter is attached, so notifyDataSetChanged is what
        // makes them appear; both lists start with the same items.
        final ArrayList<LabeledCode> currencies = ConfigReader.getCurrencies();
        allCurrencies.addAll(currencies);
        filteredCurrencies.addAll(currencies);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the chosen currency once; the dialog dismisses itself right afterward.
     */
    public interface CurrencySelectionListener {
        void onCurrencySelected(LabeledCode code);
    }
}
