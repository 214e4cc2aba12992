/*
 * Lists currency options, each row showing a flag image and a text label, and reports which row
 * was tapped. The adapter hands its CurrencySelectionListener to every view holder it creates.
 * Each holder registers itself as the click listener on the row container and forwards the tapped
 * row's adapter position. The listener receives only that position, so it must look the option up
 * in the same list the adapter was built with.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tags.CurrencyAdapterBridge;
import com.squareup.picasso.Picasso;
import model2.LabeledCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CurrencyAdapter extends RecyclerView.Adapter {
    public final List<LabeledCode> currencies;
    public final Locale locale;
    /**
     * Set from a CurrencyAdapterBridge in the constructor, which compiles only because that type
     * implements CurrencySelectionListener.
     */
    public final CurrencySelectionListener listener;

    public final class CurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView flagView;
        public final TextView nameText;
        public final CurrencySelectionListener selectedListener;

        public CurrencyViewHolder(View itemView, CurrencySelectionListener selectedListener) {
            super(itemView);
            View container = itemView.findViewById(R.id.item_currency_option_container);
            View flagImage = itemView.findViewById(R.id.item_currency_option_flag_image_view);
            this.flagView = (ImageView) flagImage;
            View nameView = itemView.findViewById(R.id.item_currency_option_country_name_text_view);
            this.nameText = (TextView) nameView;
            this.selectedListener = selectedListener;
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on unchanged.
            this.selectedListener.onCurrencySelected(getAdapterPosition());
        }
    }

    public interface CurrencySelectionListener {
        void onCurrencySelected(int position);
    }

    public CurrencyAdapter(Locale locale, ArrayList currencyList, CurrencyAdapterBridge listener) {
        super();
        this.locale = locale;
        this.currencies = currencyList;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency, parent, false);
        return new CurrencyViewHolder(itemView, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) holder;
        LabeledCode labeledCode = this.currencies.get(i);
        // The text is the option's label and detail joined by one space in the given locale, so
        // label A and detail B give "A B".
        String label = String.format(this.locale, "%s %s", Arrays.copyOf(new Object[]{labeledCode.label, labeledCode.detail}, 2));
        currencyViewHolder.nameText.setText(label);
        // The option's code is used as the image path or URI for the flag, which Picasso loads
        // asynchronously into the row's image view.
        Picasso.get().load(labeledCode.code).into(currencyViewHolder.flagView);
    }

    @Override
    public final int getItemCount() {
        return this.currencies.size();
    }
}
