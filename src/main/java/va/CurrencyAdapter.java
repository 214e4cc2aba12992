/*
 * Lists strings in a RecyclerView, one text row each, and reports taps by row position.
 * onCreateViewHolder inflates the row layout and hands the adapter's listener to each holder. The
 * holder makes itself the click listener of the row container and passes getAdapterPosition on to
 * that listener. onBindViewHolder only writes the string for the position into the holder's text
 * view. The constructor stores a CountrySelectedHandler as the listener, so that type must
 * implement OnCurrencySelectedListener.
 */
package va;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.x_2;
import androidx.recyclerview.widget.RecyclerView;

import country.CountrySelectedHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAdapter extends RecyclerView.Adapter {

    public final Locale locale;
    public final List<String> countries;
    public final OnCurrencySelectedListener listener;

    public interface OnCurrencySelectedListener {
        void onCurrencySelected(int i);
    }

    public final class CurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnCurrencySelectedListener listener;
        public final TextView nameTextView;

        public CurrencyViewHolder(View view, OnCurrencySelectedListener onCurrencySelectedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onCurrencySelectedListener, "selectedListener");
            this.listener = onCurrencySelectedListener;
            View findViewById = view.findViewById(R.id.currency_option_container);
            this.nameTextView = (TextView) x_2.f(findViewById, "itemView.findViewById(R.…urrency_option_container)", view, R.id.item_country_name_text_view,
                    "itemView.findViewById(R.…m_country_name_text_view)");
            // The click target is the whole container view and not just the text, so a tap
            // anywhere in the row selects it.
            findViewById.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Only the position is passed, so the receiver must index the same list that was given
            // to this adapter to get the chosen string.
            listener.onCurrencySelected(this.getAdapterPosition());
        }
    }

    public CurrencyAdapter(Locale locale, ArrayList arrayList, CountrySelectedHandler countrySelectedHandler) {
        Intrinsics.checkNotNullParameter(arrayList, "countryList");
        this.locale = locale;
        this.countries = arrayList;
        this.listener = countrySelectedHandler;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) holder;
        Locale locale = this.locale;
        String str = countries.get(i);
        // Formatting with a lone %s returns the string unchanged under any locale, so "Euro" stays
        // "Euro"; a null entry would show as "null".
        String format = String.format(locale, "%s", Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        currencyViewHolder.nameTextView.setText(format);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_currency_option, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …on_layout, parent, false)");
        return new CurrencyViewHolder(inflate, listener);
    }
}
