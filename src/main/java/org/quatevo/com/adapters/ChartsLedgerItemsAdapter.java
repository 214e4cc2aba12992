/*
 * Binds a list of finance entries into rows. Each row shows the entry's name, its drawable, and a
 * progress bar comparing the entry's amount to the sum of all amounts in the list. The constructor
 * stores the caller's list reference and replaces the default empty ArrayList, so later changes to
 * that list show up once the RecyclerView rebinds.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.R;
import app.db.finance.FinanceEntry;

public class ChartsLedgerItemsAdapter extends RecyclerView.Adapter<ChartsLedgerItemsAdapter.ViewHolder>{

    /**
     * Holds the caller's list itself, not a copy, after construction.
     */
    private List<FinanceEntry> entryManageables = new ArrayList<>();
    private Context context;

    public ChartsLedgerItemsAdapter(List<FinanceEntry> entryManageables, Context context) {
        this.entryManageables = entryManageables;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charts_ledger_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ChartsLedgerItemsAdapter.ViewHolder holder, int position) {
        holder.nameTextView.setText(entryManageables.get(position).getName());
        // getImageDrawableId must name an existing drawable resource, otherwise
        // Resources.getDrawable throws Resources.NotFoundException.
        holder.ledgerItemImageView.setImageDrawable(context.getResources().getDrawable(entryManageables.get(position).getImageDrawableId()));
        // The bar's maximum is the total of every amount, recomputed on each bind. For example,
        // amounts 120.5 and 79.5 give a max of 200, and the first row shows progress 120 because
        // both casts truncate toward zero.
        double max = calculateMax();
        holder.progressBar.setMax((int)max);
        holder.progressBar.setProgress((int) entryManageables.get(position).getAmount());
    }

    /**
     * Adds up every entry's amount. An empty list yields 0.
     */
    private double calculateMax() {
        double max = 0;
        for (FinanceEntry manageable: entryManageables) {
            max = max + manageable.getAmount();
        }
        return max;
    }

    @Override
    public int getItemCount() {
        return entryManageables.size();
    }

    /**
     * Looks up the row's three views once per inflated layout, so binding only sets values on
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ProgressBar progressBar;
        private final ImageView ledgerItemImageView;
        private final TextView nameTextView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ledgerItemImageView = itemView.findViewById(R.id.item_charts_ledger_image_view);
            nameTextView = itemView.findViewById(R.id.item_charts_ledger_name_text_view);
            progressBar = itemView.findViewById(R.id.item_charts_ledger_progress_bar);
        }
    }
}
