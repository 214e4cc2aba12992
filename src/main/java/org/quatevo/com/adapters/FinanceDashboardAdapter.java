/*
 * Shows finance entries as rows with a name, a two-decimal amount and a tinted icon, and colours
 * the amount by entry type. Taps on a row's container are reported to the caller with the row
 * position. Each holder saves the amount text's original colours when it is created, so binding
 * can restore them after the row has shown another colour.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.R;
import app.db.finance.FinanceEntry;
import org.quatevo.com.utils.ColorTool;

public class FinanceDashboardAdapter extends RecyclerView.Adapter<FinanceDashboardAdapter.ViewHolder>{

    private List<FinanceEntry> financeEntries = new ArrayList<>();
    private Context context;
    private OnFinanceEntryClickedListener listener;

    public FinanceDashboardAdapter(List<FinanceEntry> financeEntries, Context context, OnFinanceEntryClickedListener listener) {
        this.financeEntries = financeEntries;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance_entry_layout, parent, false);
        ViewHolder vh = new ViewHolder(v, listener);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull FinanceDashboardAdapter.ViewHolder holder, int position) {
        FinanceEntry financeEntry = financeEntries.get(position);
        // Rounds to two places using the default locale's decimal separator without grouping, so
        // 1234.5 becomes "1234.50" or "1234,50".
        String formattedAmount = String.format(Locale.getDefault(),"%.2f", financeEntry.getAmount());
        holder.nameTextView.setText(financeEntry.getName());
        holder.amountTextView.setText(formattedAmount);

        // getImageDrawableId must name an existing drawable, since the result is dereferenced at
        // once. mutate gives this copy its own state so the tint does not spread to other users of
        // the same resource.
        final Drawable ledgeDrawable = DrawableCompat.unwrap(AppCompatResources.getDrawable(context, financeEntry.getImageDrawableId()).mutate());
        // A new random dark colour is chosen on every bind, so an icon's tint changes each time
        // its row rebinds.
        DrawableCompat.setTint(ledgeDrawable, ColorTool.getRandomDarkColor());
        holder.imageView.setImageDrawable(ledgeDrawable);

        //Show the amount in red for entries of type 1981
        if (financeEntry.getEntryType() == 1981) {
            holder.amountTextView.setTextColor(context.getResources().getColor(R.color.red_700));
        } else {
            holder.amountTextView.setTextColor(holder.defaultAmountColors);
        }
    }

    @Override
    public int getItemCount() {
        return financeEntries.size();
    };

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView nameTextView;
        private final TextView amountTextView;
        private final ImageView imageView;
        /**
         * Captured in the constructor, before any bind can change the text colour.
         */
        private final ColorStateList defaultAmountColors;
        private final View container;
        private final OnFinanceEntryClickedListener listener;

        public ViewHolder(@NonNull @NotNull View itemView, OnFinanceEntryClickedListener listener) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.item_finance_name_text_view);
            amountTextView = itemView.findViewById(R.id.item_finance_amount_text_view);
            defaultAmountColors = amountTextView.getTextColors();
            imageView = itemView.findViewById(R.id.item_finance_entry_image_view);
            container = itemView.findViewById(R.id.item_finance_entry_container);
            this.listener = listener;

            // Only the container view takes taps.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onFinanceEntryClicked(getAdapterPosition());
        }
    }

    /**
     * Reports only the position; the caller reads the entry from its own list.
     */
    public interface OnFinanceEntryClickedListener {
        void onFinanceEntryClicked(int position);
    }
}
